package config

import app.core.AppHolder
import toast.ToastHelper

/** What the hub's ad manager is built with: the application holder and the toast helper. */
class HubConfig(@JvmField val flags: Int, @JvmField val debug: Boolean) {
    @JvmField var applicationHolder: AppHolder? = null
    @JvmField var toastHelper: ToastHelper? = null
}

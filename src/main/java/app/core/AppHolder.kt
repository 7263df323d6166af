/*
 * Every member forwards to WeaponApplication and nothing is stored here: the application calls
 * return WeaponApplication.instance and the scope calls return WeaponApplication.appScope, so each
 * call reads the current value. The many names are aliases with the same results.
 */
package app.core

import android.content.Context
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Hands out the running application and its app-wide scope. WeaponApplication's companion is one.
 */
open class AppHolder {
    companion object {
        @JvmStatic val currentApplication: WeaponApplication get() = WeaponApplication.instance
        @JvmStatic fun getInstance(): WeaponApplication = WeaponApplication.instance
        @JvmStatic fun currentApplication(): WeaponApplication = WeaponApplication.instance
        @JvmStatic fun application(): WeaponApplication = WeaponApplication.instance
        @JvmStatic fun getApplication(): WeaponApplication = WeaponApplication.instance
        @JvmStatic fun getApp(): WeaponApplication = WeaponApplication.instance
        /**
         * The same object as getInstance, only typed as Context.
         */
        @JvmStatic fun getContext(): Context = WeaponApplication.instance
        @JvmStatic fun appContext(): Context = WeaponApplication.instance
        @JvmStatic val appScope: CoroutineScope get() = WeaponApplication.appScope
        @JvmStatic fun appScope(): CoroutineScope = WeaponApplication.appScope
        @JvmStatic fun applicationScope(): CoroutineScope = WeaponApplication.appScope
        @JvmStatic fun getScope(): CoroutineScope = WeaponApplication.appScope
    }
}

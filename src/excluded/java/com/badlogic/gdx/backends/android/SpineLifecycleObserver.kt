/*
 * On lifecycle destroy, clears the host's items, removes every child view from its container and
 * drops that reference, then disposes the state controller's state.
 */
package com.badlogic.gdx.backends.android

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.SpineStateController
import backend.SpineViewHost

class SpineLifecycleObserver(
    val controller: SpineViewHost,
    val stateController: SpineStateController,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        controller.items.clear()
        val container: ViewGroup? = controller.camera
        container?.removeAllViews()
        controller.camera = null
        stateController.state.dispose()
    }
}

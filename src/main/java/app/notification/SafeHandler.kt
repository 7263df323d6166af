/*
 * Main-looper Handler that holds its context only weakly and drops messages once that context is
 * collected or its activity is finishing or destroyed. It registers itself with AnimationUtil for
 * the owner's lifecycle, and dispose clears every queued callback and message.
 */
package app.notification

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.anim.AnimationUtil
import app.ui2.LifecycleStateListener
import java.lang.ref.WeakReference

class SafeHandler(
    context: Context,
    owner: LifecycleOwner? = context as? LifecycleOwner,
    callback: Callback? = null
) : Handler(context.mainLooper, callback), LifecycleStateListener {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    init {
        AnimationUtil.attachOwner(this, owner)
    }

    override fun dispose() {
        // A null token matches every pending callback and message on this handler.
        removeCallbacksAndMessages(null)
    }

    override fun dispatchMessage(msg: Message) {
        // Messages are dropped once the context is gone or its activity is finishing.
        val ctx = contextRef.get()
        // A context that is not an Activity passes this check and is dispatched to while it is
        // still reachable.
        if (ctx != null) {
            val activity = ctx as? Activity
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        }
        if (contextRef.get() == null) return
        super.dispatchMessage(msg)
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
        AnimationUtil.onLifecycleChanged(owner, state)
    }
}

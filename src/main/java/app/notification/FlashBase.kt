/*
 * Base for flash effects that gives subclasses a main-thread SafeHandler and a shared offTask
 * runnable, and registers itself with AnimationUtil so that lifecycle changes of the context's
 * owner are forwarded there.
 */
package app.notification

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.anim.AnimationUtil
import runnables.IndexedRunnable
import app.ui2.LifecycleStateListener

abstract class FlashBase(protected val context: Context) : LifecycleStateListener {

    protected val handler: SafeHandler
    protected val offTask: Runnable

    init {
        val owner = context as? LifecycleOwner
        // The owner is null when the context is not a LifecycleOwner; the handler is still created
        // on the context's main looper.
        handler = SafeHandler(context, owner, null)
        AnimationUtil.attachOwner(this, owner)
        this.offTask = IndexedRunnable(this, 11)
    }

    /**
     * Overrides inherit these defaults, so a bare turnOn() call passes delay 100 and delayed true.
     */
    abstract fun turnOn(delay: Long = 100L, delayed: Boolean = true)
    abstract fun turnOff()

    override fun dispose() {
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
        AnimationUtil.onLifecycleChanged(owner, state)
    }
}

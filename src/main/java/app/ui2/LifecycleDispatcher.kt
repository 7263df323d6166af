package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// kind 0 forwards to a LifecycleStateListener
class LifecycleDispatcher(private val target: Any, private val kind: Int) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // For kind 0, a DESTROYED event disposes the listener first and then still reports the
            // state change.
            0 -> (target as LifecycleStateListener).apply {
                //当Lifecycle的状态被销毁时将自动执行dispose
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    dispose()
                }
                //回调事件
                onLifecycleChanged(source, event.targetState)
            }
        }
    }
}

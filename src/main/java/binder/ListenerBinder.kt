/*
 * Passes a listener to the adapter's setOnItemClickListener; nothing is stored here between calls.
 */
package binder

import com.chad.library.adapter4.BaseQuickAdapter

/** Sets a list's item-click listener. */
object ListenerBinder {
    @JvmStatic
    fun <T : Any> bind(adapter: BaseQuickAdapter<T, *>, listener: BaseQuickAdapter.OnItemClickListener<T>) {
        adapter.setOnItemClickListener(listener)
    }
}

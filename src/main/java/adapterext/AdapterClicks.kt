package adapterext

import app.listener.ItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter

object AdapterClicks {
    /** Sends the adapter's item taps to the listener. */
    @JvmStatic
    fun <T : Any> setOnItemClick(adapter: BaseQuickAdapter<T, *>, listener: ItemClickListener) {
        adapter.setOnItemClickListener { a, view, position -> listener.onItemClick(a, view, position) }
    }
}

package app.listener

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** A tap on an item of a list; adapterext.AdapterClicks sets it on an adapter. */
interface ItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int)
}

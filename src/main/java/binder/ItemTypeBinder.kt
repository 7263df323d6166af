package binder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * One item type of a BaseMultiItemAdapter, in the short form the binders write: onCreate builds
 * the holder and onBind fills it with the item (null when the list has none there).
 */
interface ItemTypeBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any?, RecyclerView.ViewHolder> {
    fun onCreate(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    fun onBind(holder: RecyclerView.ViewHolder, item: Any?)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = onCreate(context, parent)

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) = onBind(holder, item)
}

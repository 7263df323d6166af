package itemdelegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * One item type of a BaseMultiItemAdapter with every holder hook: creation, binding (with or
 * without payloads), attach, detach and recycling.
 */
interface ItemDelegate : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any?, RecyclerView.ViewHolder> {
    fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    fun bindItem(holder: RecyclerView.ViewHolder, item: Any?)

    fun bindItemWithPayloads(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: MutableList<Any>?)

    fun onViewAttached(holder: RecyclerView.ViewHolder)

    fun onViewDetached(holder: RecyclerView.ViewHolder)

    /** The delegate's own recycling hook; the adapter has no matching call. */
    fun onViewRecycling(holder: RecyclerView.ViewHolder)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = createViewHolder(context, parent)

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) = bindItem(holder, item)

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: List<Any>) =
        bindItemWithPayloads(holder, position, item, payloads.toMutableList())

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = onViewAttached(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = onViewDetached(holder)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder)
}

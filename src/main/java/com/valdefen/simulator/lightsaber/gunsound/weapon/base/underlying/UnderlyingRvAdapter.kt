/*
 * RecyclerView adapter base that holds the item list, binds rows through UnderlyingRvViewHolder,
 * forwards row clicks to itemListener and tracks one selected item. setSelectedItem notifies rows
 * with a String payload so that only setSelectedState runs on them; other or missing payloads fall
 * back to the full bind, which calls bindData and, once selection is on, setSelectedState.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
abstract class UnderlyingRvAdapter<B, VH : UnderlyingRvViewHolder<B, *>> :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items = ArrayList<B>()
		private set
	/**
	 * Turned on by setSelectedItem and never turned off in this class; until then full binds skip
	 * setSelectedState.
	 */
	private var selectable = false
	private var selectedItem: B? = null
	/**
	 * Invoked with the clicked item and its view holder.
	 */
	open var itemListener: ((B, Any?) -> Unit)? = null

	private fun isValidPosition(position: Int): Boolean {
		return position >= 0 && position < items.size
	}

	fun getItem(position: Int): B? {
		return when {
			isValidPosition(position) -> items[position]
			else -> null
		}
	}

	protected fun isSelected(data: B): Boolean {
		return selectedItem?.equals(data) ?: false
	}
	
	abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

	final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val holder = createItemViewHolder(parent, viewType)
		holder.itemView.setOnClickListener { view ->
			val position = holder.bindingAdapterPosition
			// bindingAdapterPosition is -1 while the row has no adapter position, so getItem
			// returns null and the click is dropped.
			val item = getItem(position) ?: return@setOnClickListener
			itemListener?.invoke(item, holder)
		}
		return holder
	}

	@CallSuper
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    	@Suppress("UNCHECKED_CAST")
        val holder = (holder as UnderlyingRvViewHolder<B, *>)
    // Only the first payload is looked at; an empty list, as in a full rebind, goes straight to
    // the fallback.
    val payload = payloads.firstOrNull()
    when (payload) {
    // case for Bundle payload
    is Bundle -> {
    // Every key is tried; if any one is handled the full bind is skipped, and unhandled keys are
    // ignored.
    val changePayloads = payload.keySet().filter { handlePayload(holder, position, it) }
    if (changePayloads.isNotEmpty()) {
    return
    }
    }
    // case for String payload
    is String -> {
    if (handlePayload(holder, position, payload)) {
    return
    }
    }
    }

    // payload not handled: fall back to the full bind
    super.onBindViewHolder(holder, position, payloads)
    }

    private fun handlePayload(
    holder: UnderlyingRvViewHolder<B, *>,
    position: Int,
    payload: String
    ): Boolean {
    return when (payload) {
    UPDATE_VIEW_SELECTED_STATE_PAYLOAD_KEY -> {
    holder.setSelectedState(isSelected(items[position]))
    true
    }
    else -> false
    }
    }

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		@Suppress("UNCHECKED_CAST")
		onBindViewHolder(holder as VH, position)
	}

	open fun onBindViewHolder(holder: VH, position: Int) {
		getItem(position)?.let {
			holder.bindData(it)
			when {
				selectable -> holder.setSelectedState(isSelected(it))
			}
		}
	}

    fun setItems(dataList: ArrayList<B>) {
    	// The passed list is kept itself, not copied. Example: 5 items replaced by 3 notifies rows
    	// 0-2 changed and rows 3-4 removed; 3 replaced by 5 notifies rows 0-2 changed and 2 rows
    	// inserted at 3.
    	val previous = itemCount
        items = dataList
		val current = itemCount
		if (previous < 1) {
			notifyItemRangeInserted(0, current)
		} else {
			when {
				previous < current -> {
					notifyItemRangeChanged(0, previous)
					notifyItemRangeInserted(previous,current - previous)
				}
				else -> {
					if (current > 0) {
						notifyItemRangeChanged(0, current)
					}
					if(previous > current){
						notifyItemRangeRemoved(current, previous - current)
					}
				}
			}
		}
    }

    fun setSelectedItem(item: B?) {
    	selectable = true
        // Positions come from indexOf, which uses equals and finds the first match, so with
        // duplicates only the first equal row is refreshed, although isSelected marks every equal
        // item.
        val oldSelectedPosition = selectedItem?.run{ items.indexOf(this) } ?: -1
        selectedItem = item
        val selectedPosition = selectedItem?.run{ items.indexOf(this) } ?: -1
        // Re-selecting the same item still refreshes its row; -1 on both sides, when neither item
        // is in the list, notifies nothing.
        if (oldSelectedPosition == selectedPosition) {
            if (isValidPosition(oldSelectedPosition)) {
            	selectedItem?.run{ isSelected(this) }
                notifyItemRangeChanged(oldSelectedPosition, 1, UPDATE_VIEW_SELECTED_STATE_PAYLOAD_KEY)
            }
        } else {
	        if (isValidPosition(oldSelectedPosition)) {
		        notifyItemRangeChanged(oldSelectedPosition, 1, UPDATE_VIEW_SELECTED_STATE_PAYLOAD_KEY)
	        }
	        if (isValidPosition(selectedPosition)) {
		        notifyItemRangeChanged(selectedPosition, 1, UPDATE_VIEW_SELECTED_STATE_PAYLOAD_KEY)
	        }
        }
    }

    companion object {
        /** the payload key for update view selected state  */
        const val UPDATE_VIEW_SELECTED_STATE_PAYLOAD_KEY = "UnderlyingViewHolder_UpdateViewSelectedState"
    }

	final override fun getItemCount(): Int = items.size
}

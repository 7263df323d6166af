package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Registers a binder (ItemTypeBinder, ItemDelegate), which takes items of any type, as one item
 * type of an adapter whose item type is fixed.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> BaseMultiItemAdapter<T>.addItemType(
    itemViewType: Int,
    binder: BaseMultiItemAdapter.OnMultiItemAdapterListener<Any?, RecyclerView.ViewHolder>,
): BaseMultiItemAdapter<T> =
    addItemType(itemViewType, binder as BaseMultiItemAdapter.OnMultiItemAdapterListener<T, RecyclerView.ViewHolder>)

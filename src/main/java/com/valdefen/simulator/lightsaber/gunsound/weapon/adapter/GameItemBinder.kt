/*
 * Binds plain GameItem rows for RvGameAdapter. onCreate inflates the item layout and stores its
 * binding in an ItemGameViewVH. onBind fills in the title, loads the thumbnail with Glide and sets
 * the bubble from the negated bubbleFlag.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weapon.parcel.GameItem
import com.bumptech.glide.Glide
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGameBinding
import binder.ItemTypeBinder
import viewext.updateVisibility

class GameItemBinder(
    val gameAdapter: RvGameAdapter
) :
    ItemTypeBinder {


    override fun onBind(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        val itemHolder = holder as RvGameAdapter.ItemGameViewVH
        val data = item as GameItem?
        data?.let { item ->
            itemHolder.binding.apply {
                tvGameTitle.text = item.title
                // Glide is tied to the context of the adapter's RecyclerView, so the adapter must
                // be attached to a RecyclerView when rows bind.
                Glide.with(gameAdapter.recyclerView.context).load(data.thumbnail).into(ivGameThumb)
                ivGameTpBubble.updateVisibility(!item.bubbleFlag)
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = ItemRvGameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // binding is lateinit, so it is set here before any onBind reads it.
        return RvGameAdapter.ItemGameViewVH(itemBinding.root).apply {
            binding = itemBinding
        }
    }
}

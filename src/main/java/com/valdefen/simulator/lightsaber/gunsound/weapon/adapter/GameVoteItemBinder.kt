/*
 * Binds vote-type GameItem rows for RvGameAdapter in the same way as plain game rows, but with no
 * bubble. onCreate inflates the vote layout into an ItemGameVoteViewVH and stores its binding, and
 * onBind sets the title and the Glide thumbnail.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weapon.parcel.GameItem
import com.bumptech.glide.Glide
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGameVoteBinding
import binder.ItemTypeBinder

class GameVoteItemBinder(
    val gameAdapter: RvGameAdapter
) : ItemTypeBinder {
    override fun onBind(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        val itemHolder = holder as RvGameAdapter.ItemGameVoteViewVH
        // With a null item nothing is updated, so the row keeps the content it was last bound
        // with.
        val data = item as GameItem?
        data?.let { item ->
            itemHolder.binding.apply {
                tvGameTitle.text = item.title
                Glide.with(gameAdapter.recyclerView.context).load(item.thumbnail).into(ivGameThumb)
            }
        }


    }

    override fun onCreate(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = ItemRvGameVoteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RvGameAdapter.ItemGameVoteViewVH(itemBinding.root).apply {
            binding = itemBinding
        }
    }
}

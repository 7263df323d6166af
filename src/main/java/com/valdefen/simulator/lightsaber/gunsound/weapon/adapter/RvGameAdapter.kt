/*
 * Lists GameItem entries in two layouts chosen by each item's type field: 1 goes to GameItemBinder
 * and 2 goes to GameVoteItemBinder. Both binders receive this adapter so they can reach its
 * RecyclerView context for Glide. onBindViewHolder only forwards to the base class.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weapon.parcel.GameItem
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGameBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemRvGameVoteBinding

class RvGameAdapter : BaseMultiItemAdapter<GameItem>() {

    init {
        addItemType(1, GameItemBinder(this))
        addItemType(2, GameVoteItemBinder(this))
        onItemViewType { position, list -> list[position].type }
    }

    class ItemGameViewVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by GameItemBinder.onCreate right after the holder is built.
         */
        lateinit var binding: ItemRvGameBinding
    }

    class ItemGameVoteViewVH(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ItemRvGameVoteBinding
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: GameItem?
    ) {
        super.onBindViewHolder(holder, position, item)
    }

}

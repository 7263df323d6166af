/*
 * Binds LightSaber items for RvGunDisplayAdapter. onCreate builds a LightSaberViewHolder through
 * its inflating constructor. onBind asks WeaponLocks whether the weapon is locked. If it is, it
 * shows the lock group with an icon chosen by nameId; if not, it hides the group and shows the
 * weapon's own thumbnail.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import app.unlock.WeaponLocks
import binder.ItemTypeBinder

class LightSaberItemBinder() : ItemTypeBinder {

    override fun onBind(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        val itemHolder = holder as RvGunDisplayAdapter.LightSaberViewHolder

        val data = item as Weapon?
        data?.let { weapon ->
            if (WeaponLocks.isLocked(data)) {
                // Both branches set the lock group's visibility, so a recycled holder does not
                // keep the lock state of its previous item.
                itemHolder.binding.groupLock.visibility = View.VISIBLE
                // Locked lightsabers show an icon picked by their name resource
                val iconRes =
                    when (data.nameId) {
                        2131820803 -> 2131231057
                        2131820812 -> 2131231068
                        else -> 2131231065
                    }
                itemHolder.binding.ivGun.setImageResource(iconRes)
            } else {
                itemHolder.binding.groupLock.visibility = View.GONE
                itemHolder.binding.ivGun.setImageResource(weapon.thumbnailId)
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = RvGunDisplayAdapter.LightSaberViewHolder(parent)


        return itemBinding
    }
}

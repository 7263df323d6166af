package com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemWeaponActiveScreenBinding

/**
 * Scene list of the weapon screens' action bar. Each item is a scene's drawable id; a tap hands
 * the item and its view holder to listener, and selectItem marks the chosen scene.
 */
class WeaponActionGroupViewHolderMAdapter : BaseAdapter<Int, BaseAdapter.BaseViewHolder<Int, *>>() {
    var listener: ((Any?, Any?) -> Any?)? = null

    var selectedItem: Int? = null
        private set

    init {
        itemListener = { item, holder -> listener?.invoke(item, holder) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Int, *> =
        WeaponActionGroupViewHolder.ScreenViewHolder(
            ItemWeaponActiveScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BaseViewHolder<Int, *>

    fun setItems(list: List<Int>) = setItems(ArrayList(list))

    fun selectItem(item: Int) {
        selectedItem = item
        setSelectedItem(item)
    }

    fun select(item: Int) = selectItem(item)
}

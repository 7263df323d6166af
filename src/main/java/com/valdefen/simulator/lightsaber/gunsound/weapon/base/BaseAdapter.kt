/*
 * Base RecyclerView adapter whose holder type must be a BaseViewHolder for the same item type B,
 * so items and holders stay matched; both only extend the underlying adapter and holder classes.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder

@StabilityInferred(parameters = 0)
abstract class BaseAdapter<B, VH : BaseAdapter.BaseViewHolder<B, *>> : UnderlyingRvAdapter<B, VH>() {
    @StabilityInferred(parameters = 0)
    open class BaseViewHolder<T, VB : ViewBinding>(binding: VB) :
        UnderlyingRvViewHolder<T, VB>(binding)
}

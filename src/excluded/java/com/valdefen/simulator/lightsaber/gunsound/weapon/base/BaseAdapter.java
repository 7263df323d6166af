/*
 * Adapter base whose view holders must be BaseViewHolder for the same item type B with any binding
 * type; BaseViewHolder only forwards its binding to UnderlyingRvViewHolder.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base;

import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder;

public abstract class BaseAdapter<B, VH extends BaseAdapter.BaseViewHolder<B, ?>> extends UnderlyingRvAdapter<B, VH> {

    public static class BaseViewHolder<T, VB extends ViewBinding> extends UnderlyingRvViewHolder<T, VB> {
        public BaseViewHolder(VB mViewBinding) {
            super(mViewBinding);
        }
    }
}

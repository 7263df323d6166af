/*
 * Base view holder built around a ViewBinding whose root is the item view; the adapter's full bind
 * calls bindData, then setSelectedState when selection is on, and click and lifecycle callbacks
 * are passed on to AnimationUtil.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import app.ui2.ClickActionListener
import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.anim.AnimationUtil

@StabilityInferred(parameters = 0)
abstract class UnderlyingRvViewHolder<T, VB:ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root),
    ClickActionListener {
    private val context: Context = itemView.context

    init {
    	// The context is passed as a LifecycleOwner only if it is one; otherwise null is passed.
    	AnimationUtil.attachOwner(this, context as? LifecycleOwner)
    }

    open fun bindData(data: T) {
    }

    open fun setSelectedState(isSelected: Boolean) {
        // Setting isSelected updates the view's drawable state, so selector backgrounds follow the
        // selection.
        itemView.isSelected = isSelected
    }
    final override fun bindClick(view: View, k: (View.() -> Unit)?) {
        AnimationUtil.bindClick(this,view,k)
    }

    final override fun dispose() {
    }

    final override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
        AnimationUtil.onLifecycleChanged(owner, state)
    }

    final override fun onClickView(view: View) {
        AnimationUtil.onClick(view)
    }
}

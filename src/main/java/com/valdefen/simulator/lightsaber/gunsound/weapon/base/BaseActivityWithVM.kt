/*
 * Adds a ViewModel, of the class a subclass names, to an UnderlyingActivity with view binding.
 * onCreate fetches it from a ViewModelProvider scoped to this activity and calls setupViewModel
 * before super.onCreate. Code run by the superclass's onCreate can therefore already use
 * mViewModel.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import app.notification.SafeHandler

@StabilityInferred(parameters = 0)
abstract class BaseActivityWithVM<VB : ViewBinding, VM : ViewModel> : UnderlyingActivity<VB>() {
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModelProvider = ViewModelProvider(this)
        // The unchecked cast relies on getViewModelClass returning VM or a subclass, which its
        // Class<out VM> type ensures.
        mViewModel = viewModelProvider.get(getViewModelClass() as Class<VM>)
        setupViewModel()
        super.onCreate(savedInstanceState)
    }

    abstract fun getViewModelClass(): Class<out VM>

    abstract fun setupViewModel()

    /** The same view model and binding under the short names the Spine screens use. */
    val viewModel: VM
        get() = mViewModel

    fun B(): VM = mViewModel

    fun y(): VB = viewBinding

    fun A(): Boolean = isViewBindingInitialized()

    fun s(): SafeHandler = store
}

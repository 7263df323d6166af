/*
 * Fragment base that also names a ViewModel class; viewModel is fetched lazily from a
 * ViewModelProvider scoped to this fragment, so it is created on first access and kept per
 * fragment.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

@StabilityInferred(parameters = 0)
abstract class BaseFragmentWithVM<A : AppCompatActivity, VB : ViewBinding, VM : ViewModel> :
    BaseFragment<A, VB>() {
    abstract fun getViewModelClass(): Class<out VM>

    @Suppress("unused")
    private val viewModel by lazy {
        ViewModelProvider(this).get(getViewModelClass())
    }
}

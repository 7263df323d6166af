/*
 * Base activity that, inside launchTask, runs the superclass onCreate, inflates the layout named
 * by getLayoutId and hands it to initContentView, which sets it as content and only then creates
 * the binding.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import coroutine.launchTask

/**
 * The layout is inflated lazily inside [launchTask] and then bound with [createViewBinding].
 */
@StabilityInferred(parameters = 0)
abstract class AsyncUnderlyingActivity<VB : ViewBinding> : BaseActivity() {

	lateinit var viewBinding: VB

	final override fun onCreate(savedInstanceState: Bundle?) {
		launchTask {
			super.onCreate(savedInstanceState)
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied.
			initContentView(layoutInflater.inflate(getLayoutId(), null))
		}
	}

	override fun initContentView(view: View?) {
		if (view == null) {
			return
		}
		setContentView(view)
		viewBinding = createViewBinding()
	}

	abstract fun createViewBinding(): VB
	abstract fun getLayoutId(): Int
}

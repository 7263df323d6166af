package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import coroutine.launchTask
import ui.AnimationUtil

@StabilityInferred(parameters = 0)
abstract class UnderlyingActivity<VB : ViewBinding> : BaseActivity() {

	lateinit var mViewBinding: VB

	/**
	 * Lets callers check before touching `mViewBinding`, which stays unset until `initContentView`
	 * runs.
	 */
	val isViewBindingInitialized
		get() = ::mViewBinding.isInitialized

	override fun onCreate(savedInstanceState: Bundle?) {
		launchTask {
			super.onCreate(savedInstanceState)
		}
	}

	override fun initContentView(view: View?) {
		// The binding must exist first, because its root becomes the content view. The content
		// config is applied after the content is set.
		mViewBinding = createViewBinding()
		setContentView(mViewBinding.root)
		AnimationUtil.applyContentConfig(this, contentConfig())
	}

	abstract fun createViewBinding(): VB

}

package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import app.coroutine.launchTask
import app.anim.AnimationUtil

@StabilityInferred(parameters = 0)
abstract class UnderlyingActivity<VB : ViewBinding> : BaseActivity() {

	lateinit var viewBinding: VB

	/**
	 * Lets callers check before touching `viewBinding`, which stays unset until `initContentView`
	 * runs.
	 */
	fun isViewBindingInitialized() = ::viewBinding.isInitialized

	/** The same binding, under the name the screens' helpers read. */
	val binding: VB
		get() = viewBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		launchTask {
			super.onCreate(savedInstanceState)
		}
	}

	override fun initContentView(view: View?) {
		// The binding must exist first, because its root becomes the content view. The click
		// views are bound after the content is set.
		viewBinding = createViewBinding()
		setContentView(viewBinding.root)
		AnimationUtil.attachAnchors(this, viewsToRefresh)
	}

	abstract fun createViewBinding(): VB

}

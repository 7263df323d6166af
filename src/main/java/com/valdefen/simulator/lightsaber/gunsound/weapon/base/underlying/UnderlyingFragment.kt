package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import app.ui2.ClickActionListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.AtyAction
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.PermissionAction
import app.anim.AnimationUtil

@StabilityInferred(parameters = 0)
abstract class UnderlyingFragment<A : AppCompatActivity, VB : ViewBinding> : Fragment(),
	ClickActionListener {

    lateinit var hostActivity: A

	/**
	 * 是否在onResume之后回调
	 */
	protected var hasResumed = false

	private var dataLoaded = false

	/**
	 * Whether the fragment is currently resumed
	 */
	private var isResumed = false

	private var rootView: View? = null

	lateinit var mViewBinding: VB


	final override fun onAttach(context: Context) {
		super.onAttach(context)
		// `A` is erased, so at runtime the cast checks only `AppCompatActivity`. A mismatch with
		// `A` surfaces where `hostActivity` is used.
		hostActivity = context as A
	}

	/**
	 * The root view is cached and reused when the view is created again.
	 */
	final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// The binding and root are created once per fragment instance. Later `onCreateView` calls
		// reuse them, so `mViewBinding` outlives view destruction.
		if (rootView == null) {
			mViewBinding = createViewBinding()
			rootView = mViewBinding.root
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		val parent = rootView?.parent
		if (parent != null) {
			if (parent is ViewGroup) {
				parent.removeView(rootView)
			}
		}
		// `initView` runs on every `onCreateView`, including reuse of the cached root, so it must
		// tolerate repeated calls on the same views.
		initView()
		return rootView
	}

	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// `dataLoaded` becomes true once the view exists and a resume has happened. Nothing in
		// this class resets it to false.
		if (hasResumed.not()) {
			if (isResumed && dataLoaded.not()) {
				dataLoaded = true
			}
		} else {
			//如果在onViewCreated时，onResume已经调用过了，就认为是第一次显示了
			if (dataLoaded.not()) {
				dataLoaded = true
			}
		}
	}

	/**
	 * Creates the view binding of the root view
	 */
	abstract fun createViewBinding(): VB

	/**
	 * 控件初始化
	 */
	abstract fun initView()

	override fun onResume() {
		super.onResume()
		hasResumed = true
		// `hasResumed` stays true after `onPause`, while `isResumed` is cleared there.
		isResumed = true
		// If resume comes before the view exists, `onViewCreated` sets `dataLoaded` later.
		if (rootView == null) {
			return
		}
		if (dataLoaded.not()) {
			dataLoaded = true
		}
	}

	final override fun onPause() {
		super.onPause()
		isResumed = false
	}

	final override fun bindClick(view: View, k: (View.() -> Unit)?)
	{
		AnimationUtil.bindClick(this, view, k)
	}

	/**
	 * Both helpers are built during construction, before `onAttach`.
	 */
	private val atyAction = AtyAction(this)

	private val permissionAction = PermissionAction(this)

	init {
		// Lazy value bound to this fragment; it is never read in this class
		lazy(LazyThreadSafetyMode.PUBLICATION) { this }
	}

	@CallSuper
	final override fun dispose()
	{
	}

	@CallSuper
	final override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State)
	{
		AnimationUtil.onLifecycleChanged(owner,state)
	}

	@CallSuper
	final override fun onClickView(view: View)
	{
		AnimationUtil.onClick(view)
	}

	/**
	 * Returns `hostActivity`, so calling this before `onAttach` throws
	 * `UninitializedPropertyAccessException`.
	 */
	final override fun getContext(): Context
	{
		return hostActivity
	}

	@CallSuper
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		super.onActivityResult(requestCode, resultCode, data)
		atyAction.handleActivityResult(requestCode, resultCode, data)
	}

	@CallSuper
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		permissionAction.dispatchPermissionResult(requestCode, permissions, grantResults)
	}

}

/*
 * Base screen that hands activity results and permission results to AtyAction and PermissionAction
 * and runs subclass setup inside onCreate. Both helpers are created as fields, so they observe
 * this activity's lifecycle before onCreate and register their launchers at ON_CREATE. onCreate
 * then calls initContentView, initData and onDefaultResult in that order. The legacy
 * onActivityResult and onRequestPermissionsResult callbacks are forwarded to the helpers.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import activityhelper.ActivityHelper

import adcore.AdCallback
import app.ads.LoadedAd
import app.result.ResultBase

import app.ui2.ClickActionListener

import app.notification.SafeHandler

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityOptionsCompat

import kotlinx.coroutines.runBlocking

@StabilityInferred(parameters = 0)
abstract class BaseActivity : AppCompatActivity(), ClickActionListener,
    AdCallback {

    private val tag = javaClass.simpleName
    private val atyAction = AtyAction(this)
    private val permissionAction = PermissionAction(this)
    /**
     * The helper is built lazily without locking, for main-thread use. The SafeHandler store uses
     * PUBLICATION, so concurrent first reads may build more than one, but all of them see the same
     * stored instance.
     */
    private val lazyHelper = lazy(LazyThreadSafetyMode.NONE) { ActivityHelper() }
    private val lazyStore = lazy(LazyThreadSafetyMode.PUBLICATION) { SafeHandler(this) }

    val store: SafeHandler
        get() = lazyStore.value

    val helper: ActivityHelper
        get() = lazyHelper.value

    // A screen handed to an ad as its listener does nothing on load or failure by default.
    override fun onAdLoaded(ad: LoadedAd) {
    }

    override fun onAdFailed(error: ResultBase) {
    }

    open val viewsToRefresh: Array<View>?
        get() = null

    private var firstFocus = true

    abstract fun initContentView(savedInstanceState: View?)

    abstract suspend fun initData()

    open suspend fun onDefaultResult() {
    }

    /**
     * Every request code is forwarded, so results that atyAction did not start reach its callback
     * as RESULT_CANCELED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        atyAction.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so that lifecycle observers have registered; the content view
        // must exist before initData. onCreate does not return until initData finishes.
        runBlocking {
            super.onCreate(savedInstanceState)
            // initContentView always receives null here, not the saved state.
            initContentView(null)
            initData()
            onDefaultResult()
        }
    }

    /**
     * Final so that permission results always reach permissionAction.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionAction.dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // firstFocus turns false on the first focus gain and is never set true again.
        if (firstFocus && hasFocus) {
            firstFocus = false
        }
    }

    fun launchActivityForResult(
        intent: Intent,
        callback: ActivityResultCallback<ActivityResult>,
        options: ActivityOptionsCompat? = null,
    ) {
        atyAction.launchActivity(intent, callback, options)
    }
}

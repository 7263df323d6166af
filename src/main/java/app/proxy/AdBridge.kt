/*
 * Wraps one target object chosen at construction and routes ad and controller calls to it. The
 * single-int constructor stores whatever the settings store loads, the (type, flag) form leaves
 * target null, and the (obj, type) form stores any object. isLoaded and show delegate to the
 * target as a ShowableAd. Native-ad calls go to the DelegatingWrapper singleton, and getInstance
 * lazily builds one shared type-0 instance.
 */
package app.proxy

import adcore.AdCallback
import app.weapon.coroutine.spineGunSetup

import controller.ControllerViewListener
import app.media.SpineStateController

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

import app.ads.Sdk

import settings.SettingsStore

import kotlinx.coroutines.launch

class AdBridge : ShowableAd, ControllerViewListener {

    @JvmField
    var type: Int = 0

    @JvmField
    var target: Any? = null

    // 单例实现
    companion object {
        @JvmField
        @Volatile
        var instance: AdBridge? = null

        @JvmStatic
        fun getInstance(): AdBridge {
            // The outer check skips locking once the instance exists, and the inner check under
            // the class lock lets only one thread construct it.
            if (instance == null) {
                synchronized(AdBridge::class.java) {
                    if (instance == null) {
                        instance = AdBridge(0)
                    }
                }
            }
            return instance!!
        }
    }

    // 构造函数
    constructor(type: Int) {
        // Any type loads the settings store.
        this.type = type
        // The when has only an else branch, so every type value loads the settings store.
        when (type) {
            else -> target = (Sdk.INSTANCE.getSettings() as SettingsStore).load()
        }
    }

    /**
     * The flag is never read and target stays null, so isLoaded returns false and show reports
     * failure.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(obj: Any, type: Int) {
        this.type = type
        this.target = obj
    }

    override fun isLoaded(): Boolean {
        // A null target yields false instead of throwing.
        return (target as ShowableAd?)?.isLoaded() ?: false
    }

    override fun show(activity: MainActivity, callback: AdCallback) {
        val ad = target as ShowableAd?
        if (ad != null) {
            ad.show(activity, callback)
        } else {
            // With no target, the callback still gets false, so the caller is not left waiting.
            callback.onAdFinished(false)
        }
    }

    // The spine gun screen's reload-dialog native ad: loaded, paused, resumed and destroyed through
    // the app's ad loader.
    fun loadNativeAd(activity: android.app.Activity, container: android.view.ViewGroup, unit: app.hub.MultiTypeHolder?, placement: String, callback: AdCallback) =
        app.model.DelegatingWrapper.getInstance().loadNativeAd(activity, container, null, unit, placement, object : app.model.AdLoadCallback2 {
            override fun onAdLoaded(ad: app.ads.LoadedAd?) = callback.onAdLoaded(ad)
            override fun onAdFailed(error: app.result.ResultBase?) = callback.onAdFailed(error)
            override fun createStore(list: MutableList<Any?>?): app.listeners.ItemStore? = null
        })

    fun pause(group: android.view.ViewGroup?) = app.model.DelegatingWrapper.getInstance().pauseAd(group)

    fun resume(group: android.view.ViewGroup?) = app.model.DelegatingWrapper.getInstance().resumeAd(group)

    fun destroy(group: android.view.ViewGroup?) = app.model.DelegatingWrapper.getInstance().destroyAd(group)

    // 控制器就绪后启动协程
    override fun onControllerView(controller: SpineStateController, view: View?) {
        // Works only when target is a SpineGunActivity, as set through the (obj, type)
        // constructor; view must be non-null.
        val activity = target as SpineGunActivity
        // The setup coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch { spineGunSetup(activity, controller, view!!) }
    }
}

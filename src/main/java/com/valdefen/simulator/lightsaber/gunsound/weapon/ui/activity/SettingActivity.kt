/*
 * Runs the weapon simulator's settings screen. During initData it sets up the title bar and a
 * two-column grid of effect choices, and starts a restore coroutine. It then checks the switches
 * that match the current weapon's stored flags on the application object, chosen by weapon type
 * and name resource. Only after that does it attach change listeners, so the initial checks do not
 * reach them. Clicks on the views listed in viewsToRefresh are handled in onClickView, which opens
 * share, rate, privacy, store and mail flows. The banner ad container is paused, resumed and
 * destroyed along with the activity lifecycle.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import app.ads.BannerRefreshTask
import app.analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvShootEffectAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySettingBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog
import app.weapon.coroutine.EffectSelectListener
import app.weapon.coroutine.SettingRestoreCoroutine
import app.weapon.coroutine.SettingSwitchListener
import app.weapon.coroutine.SettingToggleListener
import app.dialogs.PolicyDialog
import app.dialogs.PolicyDialogBuilder
import app.common.ExecutorHolder
import app.dialogs.WeaponInitializer
import app.core.AppHolder
import kotlinx.coroutines.launch
import app.model.DelegatingWrapper
import app.notification.WeaponCatalog
import app.dialogs.NegativeClickListener
import app.dialogs.PositiveClickListener
import app.dialogs.PrivacyPolicyView
import app.view.ViewUtils
import app.notification.SoundResources as soundResources
import app.weapon.ui.WeaponPanelHolder

class SettingActivity : UnderlyingActivity<ActivitySettingBinding>() {

    /**
     * Lazy with no synchronization, so it must only be read from the main thread; the when block
     * in initData casts it again in each branch because a delegated property cannot be smart-cast.
     */
    val weapon : Weapon by lazy(LazyThreadSafetyMode.NONE, WeaponInitializer(this, 8))
    /**
     * PUBLICATION mode lets concurrent first reads each run the initializer, but only one result
     * is stored; the value produced by invoking the holder is cast to the adapter type.
     */
    val effectAdapter : RvShootEffectAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) { ExecutorHolder(16)() as RvShootEffectAdapter }


    // Shows the gun settings group and checks the switches that are enabled.
    fun applySwitches(
        sound: Boolean,
        haptic: Boolean,
        flash: Boolean,
        screenFlash: Boolean,
        bulletDrop: Boolean,
        effect: Boolean,
        effectType: String
    ) {
        // Making the group visible happens on every call, even when all flags are false. Switches
        // are only ever set to checked here, never unchecked, so a false flag leaves the switch in
        // its layout state.
        viewBinding.groupGunSetting.visibility = View.VISIBLE
        if (sound) {
            viewBinding.swSound.isChecked = true
        }
        if (haptic) {
            viewBinding.swHaptic.isChecked = true
        }
        if (flash) {
            viewBinding.swFlash.isChecked = true
        }
        if (screenFlash) {
            viewBinding.swScreenFlash.isChecked = true
        }
        if (bulletDrop) {
            viewBinding.swBulletDrop.isChecked = true
        }
        if (effect) {
            viewBinding.swEffect.isChecked = true
            // effectType only matters when effect is true: "REAL" selects resourceIds[0] and
            // "ANIME" selects resourceIds[1]. For example, effect=true with "ANIME" checks
            // swEffect and selects the second entry; any other string leaves the current selection
            // untouched.
            if (effectType == "REAL") {
                effectAdapter.setSelectedItem(soundResources.resourceIds[0])
            } else if (effectType == "ANIME") {
                effectAdapter.setSelectedItem(soundResources.resourceIds[1])
            }
        }
    }

    /**
     * Rebinds every grid item first, then reapplies the same REAL/ANIME-to-index mapping as
     * applySwitches; with effectOn false the items are only rebound and nothing is reselected.
     */
    fun refreshEffects(effectType: String, effectOn: Boolean) {
        effectAdapter.notifyDataSetChanged()
        if (effectOn) {
            if (effectType == "REAL") {
                effectAdapter.setSelectedItem(soundResources.resourceIds[0])
            } else if (effectType == "ANIME") {
                effectAdapter.setSelectedItem(soundResources.resourceIds[1])
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super, because super finishes the activity and the result must
        // be in place before finishing.
        setResult(RESULT_OK)
        super.onBackPressed()
        finish()
    }

    override fun onClickView(view: View) {
        super.onClickView(view)
        // Clicks are matched by reference identity against the bound views, so only the exact view
        // objects from viewsToRefresh reach these branches.
        if (view === viewBinding.layoutMainTitle.ivBack) {
            setResult(RESULT_OK)
            finish()
            onBackPressed()
        } else if (view === viewBinding.llShare) {
            Analytics.logEvent("setting_page_click", "share")
            // The share text is the localized share string followed by the store listing address,
            // built from this app's packageName.
            val appName = getString(R.string.menu_share_text)
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.app_name)
                )
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "\n$appName\n\nhttps://play.google.com/store/apps/details?id=$packageName \n\n"
                )
                // Any failure while building or starting the chooser is only logged, so the user
                // sees nothing happen.
                startActivity(Intent.createChooser(intent, "Share to"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (view === viewBinding.llRateUs) {
            Analytics.logEvent("setting_page_click", "rate")
            RateDialog().apply {
                setParams(this@SettingActivity, true, "settings")
            }.show(supportFragmentManager, "settings")
        } else if (view === viewBinding.llPrivacyPolicy) {
            Analytics.logEvent("setting_page_click", "policy")
            // Below API 23 the policy view is built on a context created from a fresh default
            // Configuration instead of the activity itself.
            val content = PrivacyPolicyView(if (Build.VERSION.SDK_INT < 23) createConfigurationContext(
                Configuration()
            ) else this)
            val builder = PolicyDialogBuilder(this)
            // A builder cannot have both text content and a custom view, so a non-null content
            // here aborts with an exception before the view is attached.
            if (builder.content != null) {
                throw IllegalStateException("You cannot use customView() when you have content set.")
            }
            // A view can have only one parent, so it is detached from any previous ViewGroup
            // before it is handed to the builder.
            if (content.parent != null && content.parent is ViewGroup) {
                (content.parent as ViewGroup).removeView(content)
            }
            builder.customView = content
            val closeText = R.string.cm_close
            // A resource id of 0 means no resource, so the title is only set for a real id; here
            // the close string is what the dialog shows as its title.
            if (closeText != 0) {
                builder.title = getText(closeText)
            }
            // Both button listeners receive the content view and the same index 0.
            builder.positiveListener = PositiveClickListener(content, 0)
            builder.negativeListener = NegativeClickListener(content, 0)
            // Back presses and taps outside the dialog do not dismiss it, so it is closed only
            // through its buttons.
            builder.cancelable = false
            builder.canceledOnTouchOutside = false
            PolicyDialog(builder)
                .apply {
                    // The message text and window background are forced to black on white,
                    // whatever the current theme is.
                    messageView.setTextColor(Color.BLACK)
                    window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                }
                .show()
        } else if (view === viewBinding.llMoreOurApps) {
            Analytics.logEvent("setting_page_click", "more_app")
            try {
                // The market scheme opens a publisher search in the store app; when no installed
                // app handles that scheme, ActivityNotFoundException is caught and a toast asks
                // the user to install the store.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample Studio")
                    )
                )
            } catch (noGPlay: ActivityNotFoundException) {
                Toast.makeText(this, R.string.install_google_play, Toast.LENGTH_LONG).show()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else if (view === viewBinding.llFeedback) {
            val mailIntent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
            mailIntent.data = Uri.parse("mailto:support@samplestudio.example")
            var verName: String? = ""
            try {
                // If the package lookup fails, the version falls back to an empty string. A null
                // versionName would appear in the text as the word null through string
                // concatenation.
                verName = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                verName = ""
            }
            val body =
                "Feedback for " + resources.getString(R.string.app_name) + ", app ver is " + verName +
                        " :"
            // The whole feedback line, app name plus version, is placed in the subject; no body
            // text is set.
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, body)
            try {
                // Any failure to start a mail app, including none being installed, is shown to the
                // user as the no-email toast.
                startActivity(mailIntent)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.cm_no_email), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy, while the binding and its container are
        // still usable.
        DelegatingWrapper.getInstance().destroyAd(viewBinding.layoutBannerAd.clAd)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        DelegatingWrapper.getInstance().pauseAd(viewBinding.layoutBannerAd.clAd)
        // The native banner is hidden on pause, and onResume does not show it again here.
        ViewUtils.hide(viewBinding.layoutBannerAd.clNativeBannerAd)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the same container that onPause paused.
        DelegatingWrapper.getInstance().resumeAd(viewBinding.layoutBannerAd.clAd)
    }

    /**
     * The getter builds a new array on each read; every view in it is handled by a branch of
     * onClickView.
     */
    override val viewsToRefresh: Array<View>
        get() = arrayOf(
            viewBinding.layoutMainTitle.ivBack,
            viewBinding.llShare,
            viewBinding.llRateUs,
            viewBinding.llPrivacyPolicy,
            viewBinding.llMoreOurApps,
            viewBinding.llFeedback
        )

    override suspend fun initData() {
        // The settings icon is hidden and the back arrow shown, so ivBack is the only navigation
        // control in the title bar.
        viewBinding.layoutMainTitle.ivTitleSetting.visibility = View.GONE
        viewBinding.layoutMainTitle.tvTitle.text = getString(R.string.home_setting)
        viewBinding.layoutMainTitle.ivBack.visibility = View.VISIBLE

        effectAdapter.setItems(soundResources.resourceIds)
        // A vertical grid with two columns holds the effect items set just above.
        viewBinding.rvEffect.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        viewBinding.rvEffect.adapter = effectAdapter
        // launch returns at once, so initData goes on without waiting; the coroutine is cancelled
        // with the activity's lifecycle.
        lifecycleScope.launch(block = SettingRestoreCoroutine(this@SettingActivity))


        val intent = intent
        // The extra defaults to false. When it is set, the machine flags are used for every weapon
        // type, bullet drop is forced off, and the type-based block below is skipped.
        if(intent.getBooleanExtra("IsFromRussianRoulette",false)){
            Analytics.logEvent("setting_page_display", "russian_roulette")
            AppHolder.application().run {
                applySwitches(
                    switchMachineSound2,
                    switchMachineHaptic2,
                    switchMachineFlash2,
                    switchMachineScreenFlash2,
                    false,
                    switchMachineEffect2,
                    machineEffectType2
                )
            }
        }else {
            AppHolder.application().run {
                // Exactly one branch applies per weapon. A weapon matching none of these types
                // gets no switches checked and no display event logged.
                when (weapon) {
                    is MechanicalGun -> when ((weapon as MechanicalGun).nameId) {
                        // The machine branch checks five switches but never the effect switch, and
                        // it does not make groupGunSetting visible; only applySwitches does that.
                        R.string.weapon_machine -> {
                            Analytics.logEvent("setting_page_display", "machine")
                            if (switchMachineSound2) {
                                viewBinding.swSound.isChecked = true
                            }
                            if (switchMachineHaptic2) {
                                viewBinding.swHaptic.isChecked = true
                            }
                            if (switchMachineFlash2) {
                                viewBinding.swFlash.isChecked = true
                            }
                            if (switchMachineScreenFlash2) {
                                viewBinding.swScreenFlash.isChecked = true
                            }
                            if (switchMachineBulletDrop2) {
                                viewBinding.swBulletDrop.isChecked = true
                            }
                        }

                        // Swat and shotgun share identical handling: only sound, haptic and flash
                        // are restored.
                        R.string.weapon_swat -> {
                            Analytics.logEvent("setting_page_display", "machine_use")
                            if (switchMachineSound2) {
                                viewBinding.swSound.isChecked = true
                            }
                            if (switchMachineHaptic2) {
                                viewBinding.swHaptic.isChecked = true
                            }
                            if (switchMachineFlash2) {
                                viewBinding.swFlash.isChecked = true
                            }
                        }

                        R.string.weapon_shotgun -> {
                            Analytics.logEvent("setting_page_display", "machine_use")
                            if (switchMachineSound2) {
                                viewBinding.swSound.isChecked = true
                            }
                            if (switchMachineHaptic2) {
                                viewBinding.swHaptic.isChecked = true
                            }
                            if (switchMachineFlash2) {
                                viewBinding.swFlash.isChecked = true
                            }
                        }

                        // Sniper is the only machine name that also restores the home-button sound
                        // switch.
                        R.string.weapon_sniper -> {
                            Analytics.logEvent("setting_page_display", "game")
                            if (switchHomeBottomSound2) {
                                viewBinding.swHomeButtonSound.isChecked = true
                            }
                            if (switchMachineSound2) {
                                viewBinding.swSound.isChecked = true
                            }
                            if (switchMachineHaptic2) {
                                viewBinding.swHaptic.isChecked = true
                            }
                            if (switchMachineFlash2) {
                                viewBinding.swFlash.isChecked = true
                            }
                            if (switchMachineScreenFlash2) {
                                viewBinding.swScreenFlash.isChecked = true
                            }
                            if (switchMachineBulletDrop2) {
                                viewBinding.swBulletDrop.isChecked = true
                            }
                        }

                        else -> {
                            Analytics.logEvent("setting_page_display", "machine_use")
                            // Any other machine name goes through applySwitches, which also shows
                            // the gun settings group and restores the effect selection.
                            applySwitches(
                                switchMachineSound2,
                                switchMachineHaptic2,
                                switchMachineFlash2,
                                switchMachineScreenFlash2,
                                switchMachineBulletDrop2,
                                switchMachineEffect2,
                                machineEffectType2
                            )
                        }
                    }

                    is TechnologyGun -> {
                        // Laser and rocket reuse the machine flags through applySwitches instead
                        // of the tech flags, and this path logs no display event.
                        if ((weapon as TechnologyGun).nameId == R.string.weapon_laser || (weapon as TechnologyGun).nameId == R.string.weapon_rocket) {
                            applySwitches(
                                switchMachineSound2,
                                switchMachineHaptic2,
                                switchMachineFlash2,
                                switchMachineScreenFlash2,
                                switchMachineBulletDrop2,
                                switchMachineEffect2,
                                machineEffectType2
                            )
                        } else {
                            // Lightning logs its own event; every other tech name logs the generic
                            // use event.
                            if ((weapon as TechnologyGun).nameId == R.string.weapon_lightning) {
                                Analytics.logEvent("setting_page_display", "sci_fi")
                            } else {
                                Analytics.logEvent("setting_page_display", "sci_fi_use")
                            }
                            if (switchTechSound2) {
                                viewBinding.swSound.isChecked = true
                            }
                            if (switchTechHaptic2) {
                                viewBinding.swHaptic.isChecked = true
                            }
                            if (switchTechFlash2) {
                                viewBinding.swFlash.isChecked = true
                            }
                            if (switchTechScreenFlash2) {
                                viewBinding.swScreenFlash.isChecked = true
                            }
                            if (switchTechEffect2) {
                                viewBinding.swEffect.isChecked = true
                            }
                            // Names listed in WeaponCatalog.resourceIds also hide the screen flash
                            // row, on top of restoring the tech flags.
                            if (WeaponCatalog.resourceIds.contains((weapon as TechnologyGun).nameId)) {
                                viewBinding.llScreenFlash.visibility = View.GONE
                            }
                        }
                    }

                    is Bomb -> {
                        // Time bomb logs its own event; other bombs log the use event. All bombs
                        // restore only sound, haptic and flash from the machine flags.
                        if ((weapon as Bomb).nameId == R.string.weapon_time_bomb) {
                            Analytics.logEvent("setting_page_display", "timebomb")
                        } else {
                            Analytics.logEvent("setting_page_display", "timebomb_use")
                        }
                        if (switchMachineSound2) {
                            viewBinding.swSound.isChecked = true
                        }
                        if (switchMachineHaptic2) {
                            viewBinding.swHaptic.isChecked = true
                        }
                        if (switchMachineFlash2) {
                            viewBinding.swFlash.isChecked = true
                        }
                    }

                    is LightSaber -> {
                        // The light saber reads its own flags, with shake sound taken from the
                        // flag suffixed 2 and sound and haptic from the unsuffixed ones.
                        if (switchLightSaberShakeSound2) {
                            viewBinding.swShakeSound.isChecked = true
                        }
                        if (switchLightSaberSound) {
                            viewBinding.swSound.isChecked = true
                        }
                        if (switchLightSaberHaptic) {
                            viewBinding.swHaptic.isChecked = true
                        }
                    }

                    is StunGun -> {
                        // The stun gun always hides the screen flash row, whatever its flags say.
                        viewBinding.llScreenFlash.visibility = View.GONE
                        if (switchStunGunShakeSound) {
                            viewBinding.swShakeSound.isChecked = true
                        }
                        if (switchStunGunSound) {
                            viewBinding.swSound.isChecked = true
                        }
                        if (switchStunGunHaptic) {
                            viewBinding.swHaptic.isChecked = true
                        }
                        if (switchStunGunFlash) {
                            viewBinding.swFlash.isChecked = true
                        }
                    }
                }
            }
        }
        WeaponPanelHolder(this, viewBinding.layoutBannerAd, this)
        // post queues the task on the view's message queue, so it runs after the current pass
        // rather than inside initData.
        viewBinding.layoutBannerAd.clAd.post(BannerRefreshTask(this, 14))
        AppHolder.application().run {
            // Listeners are attached only after the switches above are pre-checked, so those
            // initial isChecked changes never reach them. Each index is used once per listener
            // class: toggles use 0 to 5, and switch listeners use 0 to 2.
            viewBinding.swHomeButtonSound.setOnCheckedChangeListener(SettingToggleListener(this, 2))
            // Effect grid selections go to a listener holding both the activity and the
            // application object.
            effectAdapter.itemListener = EffectSelectListener(this@SettingActivity, this, 1)
            viewBinding.swSound.setOnCheckedChangeListener(SettingToggleListener(this, 3))
            viewBinding.swHaptic.setOnCheckedChangeListener(SettingToggleListener(this, 4))
            // Flash, bullet drop and effect use the listener that also receives the activity,
            // unlike the simple toggles.
            viewBinding.swFlash.setOnCheckedChangeListener(SettingSwitchListener(this@SettingActivity, this, 1))
            viewBinding.swScreenFlash.setOnCheckedChangeListener(SettingToggleListener(this, 5))
            viewBinding.swBulletDrop.setOnCheckedChangeListener(SettingSwitchListener(this@SettingActivity, this, 2))
            viewBinding.swEffect.setOnCheckedChangeListener(SettingSwitchListener(this@SettingActivity, this, 0))
            viewBinding.swEffectAfterExplosion.setOnCheckedChangeListener(SettingToggleListener(this, 0))
            viewBinding.swShakeSound.setOnCheckedChangeListener(SettingToggleListener(this, 1))
        }
    }

    override fun createViewBinding(): ActivitySettingBinding {
        // Inflated from the activity's own layoutInflater; the base class uses the returned
        // binding as viewBinding.
        return ActivitySettingBinding.inflate(layoutInflater)
    }
}

/*
 * Sets up a Spine gun screen in a fixed order. Screen-derived scale factors and per-weapon
 * reference values are written to shared WeaponCatalog fields, and a loading coroutine is
 * launched. The Spine data is then loaded and applied, and only after that are the view holders,
 * the background surface, the ad container and the system bars set up. The scale is stored on both
 * the view model and the activity, and setup stops after loading when no Spine data comes back.
 */
package app.weapon.coroutine

import androidx.lifecycle.lifecycleScope
import app.notification.WeaponCatalog
import app.core.AppHolder
import app.ads.BannerRefreshTask as ActivityRunnable
import app.weapon.ui.WeaponBulletsHolder
import app.weapon.ui.WeaponPanelHolder
import app.util.CoroutineUtils as ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity.Companion.initSpineAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The app's context, for the weapon-name strings below. */
private object AppContext {
    /**
     * This is a getter, so the context is fetched from AppHolder on every access rather than
     * cached.
     */
    val context get() = AppHolder.getContext()
}

/**
 * Initialization sequence of [SpineGunActivity]:
 * screen scaling coefficients, per-weapon reference values, loading coroutine,
 * Spine data, view holders, background, ad container, and system bars.
 */
class SpineGunInitCoroutine(private val activity: SpineGunActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The second argument is ignored; this form only builds the same instance.
     */
    constructor(activity: SpineGunActivity, unused: Any?) : this(activity)

    /**
     * The coroutine scope passed in is not used; invoking simply runs run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Compute per-screen coordinate scaling factors
        WeaponCatalog.fadeIn = ScreenUtils.getScreenSize(activity).x / 1080f
        WeaponCatalog.fadeOut = (ScreenUtils.getScreenSize(activity).y - ScreenUtils.dpToPx(65f)) / 1725f

        // Compute Spine scale relative to the device's aspect ratio
        val ratio = ScreenUtils.getScreenSize(activity).y.toFloat() / ScreenUtils.getScreenSize(activity).x
        // Example: 1080 × 2340 gives a ratio of about 2.17, which is at least 16/9 ≈ 1.78, so
        // scale = 1080 / 1080 = 1.0; 1440 × 2000 gives a ratio of about 1.39, so scale = 2000 /
        // 1920 ≈ 1.04.
        val scale = if (ratio >= 16f / 9f) {
            // 16:9 and taller screens anchor to width
            ScreenUtils.getScreenSize(activity).x / 1080f
        } else {
            // Screens shorter than 16:9 anchor to height
            ScreenUtils.getScreenSize(activity).y / 1920f
        }
        activity.viewModel.scale = scale
        activity.spineScale = scale

        // Weapon-specific reference values
        when (activity.weapon.name) {
            // Each branch compares the weapon name with a string resource, and the first match
            // wins; the when has no else, so an unmatched name keeps whatever pitch and sysTime
            // were last written to WeaponCatalog.
            AppContext.context.getString(2131821257) -> { WeaponCatalog.pitch = 466.9f; WeaponCatalog.sysTime = 717f }
            AppContext.context.getString(2131821258) -> { WeaponCatalog.pitch = 516.08f; WeaponCatalog.sysTime = 693f }
            AppContext.context.getString(2131821255) -> { WeaponCatalog.pitch = 433.5f; WeaponCatalog.sysTime = 733f }
            AppContext.context.getString(2131821256) -> { WeaponCatalog.pitch = 461.5f; WeaponCatalog.sysTime = 735f }
            AppContext.context.getString(2131820807) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 297f }
            AppContext.context.getString(2131820813) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 298f }
            AppContext.context.getString(2131820811) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 303f }
            AppContext.context.getString(2131820805) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 784f }
            AppContext.context.getString(2131820804) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 303f }
            AppContext.context.getString(2131820809) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 368f }
            AppContext.context.getString(2131820808) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 278f }
            AppContext.context.getString(2131820802) -> { WeaponCatalog.pitch = 539f; WeaponCatalog.sysTime = 318f }
            AppContext.context.getString(2131820806) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 785f }
            AppContext.context.getString(2131820810) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 278f }
            AppContext.context.getString(2131820803) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 780f }
            AppContext.context.getString(2131820812) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 299f }
            AppContext.context.getString(2131820784) -> { WeaponCatalog.pitch = 659f; WeaponCatalog.sysTime = 744f }
            AppContext.context.getString(2131820785) -> { WeaponCatalog.pitch = 533f; WeaponCatalog.sysTime = 712f }
            AppContext.context.getString(2131820786) -> { WeaponCatalog.pitch = 463f; WeaponCatalog.sysTime = 712f }
            AppContext.context.getString(2131820787) -> { WeaponCatalog.pitch = 533f; WeaponCatalog.sysTime = 730f }
            AppContext.context.getString(2131820788) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 743f }
            AppContext.context.getString(2131820789) -> { WeaponCatalog.pitch = 450f; WeaponCatalog.sysTime = 717f }
            AppContext.context.getString(2131820790) -> { WeaponCatalog.pitch = 503f; WeaponCatalog.sysTime = 745f }
            AppContext.context.getString(2131820791) -> { WeaponCatalog.pitch = 534f; WeaponCatalog.sysTime = 774f }
        }

        // Launch the loading coroutine alongside the data load
        activity.lifecycleScope.launch { SpineGunLoadingCoroutine(activity).run() }

        // Load the Spine data map; stop when there is none
        val spineMap = activity.viewModel.loadSpineMap(activity, activity.weapon)
            ?: return

        // Apply the loaded Spine data
        activity.initSpineAsync(spineMap)

        // Reached only when loadSpineMap returned a map and initSpineAsync has run. On null the
        // method returned early, so these holders, the surface, the ad container and the system
        // bars stay unset while the loading coroutine launched above keeps running.
        activity.mViewHolderReload = WeaponBulletsHolder(
            activity.weapon, activity.viewBinding.root, activity
        )
        activity.mViewHolderBullets = WeaponPanelHolder(
            activity.weapon, activity.viewBinding.root, activity
        )

        // runBlocking holds the current thread until the surface setup finishes, so the setup is
        // complete before the ad container steps below.
        runBlocking {
            // The drawable id depends on the weapon type, checked in order: StunGun or
            // TechnologyGun first, then LightSaber, then any other weapon.
            SpineGunSurfaceSetup(
                activity,
                when (activity.weapon) {
                    is StunGun, is TechnologyGun -> 2131231578
                    is LightSaber -> 2131231576
                    else -> 2131231577
                }
            ).run()
        }

        WeaponPanelHolder(activity, activity.viewBinding.layoutAdParent, activity)
        // Posting puts BannerRefreshTask on clAd's message queue, so it runs later from that queue
        // rather than inline here.
        activity.viewBinding.layoutAdParent.clAd.post(ActivityRunnable(activity, 15))

        // Configure system bars
        val h = ImmersionBar.with(activity)
        // ImmersionBar collects the settings first and init() applies them, so init() must stay
        // the last call.
        h.transparentStatusBar()
        h.init()
    }
}

/*
 * Performs one step of the Russian roulette screen, picked by the action code given at
 * construction, against the activity it holds. Codes 0 to 5 load the adaptive native banner, reset
 * and unload the six chambers with reload animations, play the spin sound, mark the screen shown
 * and log it, hide the effect surface and stop vibration, and start the shoot-warning animation.
 * Any other code adds a spine effect layer once the sound mode has changed. Every step reads and
 * writes the activity's public fields directly.
 */
package app.weapon.coroutine;

import android.os.Vibrator;
import android.view.SurfaceView;

import app.ads.BannerType;
import app.analytics.Analytics;
import app.util.CoroutineUtils;
import backend.SkeletonEntry;
import app.media.SpineStateController;
import app.model.DelegatingWrapper;
import vibration.VibrationSettings;
import app.notification.WeaponCatalog;
import kotlin.Lazy;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import java.util.Iterator;

public final class RouletteTask implements Runnable {

    /**
     * Selects the switch branch in run, and values outside 0 to 5 fall to the default branch.
     */
    public final int action;

    public final RussianRouletteActivity coroutine_activity;

    public RouletteTask(RussianRouletteActivity russianRouletteActivity, int i) {

        this.action = i;

        this.coroutine_activity = russianRouletteActivity;

    }


    @Override

    public final void run() {

        Object next;

        boolean anyLoaded = false;


        RussianRouletteActivity russianRouletteActivity = coroutine_activity;

        switch (action) {

            case 0:

                int marker = RussianRouletteActivity.companionId;

                DelegatingWrapper bannerAdHandler = DelegatingWrapper.getInstance();

                UnderlyingActivity underlyingActivity = this.coroutine_activity;

                // The banner goes into the ad container inside layoutAdParent, with that parent's
                // root passed alongside it and a callback built for this activity.
                bannerAdHandler.loadNativeAd(underlyingActivity, ((ActivityRussianRouletteBinding) underlyingActivity.getViewBinding()).layoutAdParent.clAd,
                        ((ActivityRussianRouletteBinding) underlyingActivity.getViewBinding()).layoutAdParent.getRoot(), BannerType.ADAPTIVE,
                        "Adaptive_RussianRoulette", new BannerAdCallback(underlyingActivity, 1));

                break;

            case 1:

                // Play the reload sound when at least one bullet is loaded
                Iterator it = russianRouletteActivity.loadedBullets.iterator();

                while (it.hasNext()) {

                    next = it.next();

                    if (((Boolean) next).booleanValue()) {

                        anyLoaded = true;

                        break;

                    }

                }

                if (anyLoaded) {

                    russianRouletteActivity.playSound(russianRouletteActivity.reloadSoundId);

                }

                // Clears the fired and checked flags for all six chambers. Each list must hold at
                // least six entries or set throws IndexOutOfBoundsException. Example: loaded
                // [false, true, false, false, false, false] plays bullet2 with 32 and reload step
                // 2, then leaves every chamber empty.
                for (int i = 0; i < 6; i++) {

                    Boolean bool = Boolean.FALSE;

                    russianRouletteActivity.firedBullets.set(i, bool);

                    russianRouletteActivity.checkedBullets.set(i, bool);

                    if (((Boolean) russianRouletteActivity.loadedBullets.get(i)).booleanValue()) {

                        SpineStateController spineStateController = russianRouletteActivity.spineController;

                        if (spineStateController != null) {

                            // The numeric argument is the index plus 31, so chambers 1 to 6 pass
                            // 31 to 36.
                            spineStateController.playAnimation("bullet" + (i + 1), i + 31, "xiadan", false);

                        }

                        SpineStateController spineStateController2 = russianRouletteActivity.spineController;

                        if (spineStateController2 != null) {

                            spineStateController2.play("reload", String.valueOf(i + 1));

                        }

                        russianRouletteActivity.loadedBullets.set(i, bool);

                    }

                }

                // Cleared only after every chamber has been processed.
                russianRouletteActivity.isReloading = false;

                break;

            case 2:

                russianRouletteActivity.playSound(russianRouletteActivity.spinSoundId);

                break;

            case 3:

                // isDisplayed is set before logging, and displaySource is sent in its string form.
                russianRouletteActivity.isDisplayed = true;

                Analytics.logEvent("russian_roulette_display", String.valueOf(russianRouletteActivity.displaySource));

                break;

            case 4:

                SurfaceView surfaceView = russianRouletteActivity.effectSurface;

                if (surfaceView != null) {

                    // 4 is View.INVISIBLE, which hides the surface while keeping its layout space.
                    surfaceView.setVisibility(4);

                }

                Vibrator vibrator = null;

                // The Lazy vibrator is only resolved when vibration is enabled, so this branch
                // does not create it otherwise.
                if (VibrationSettings.isEnabled()) {

                    vibrator = (Vibrator) ((Lazy) russianRouletteActivity.vibrator).getValue();

                }

                if (vibrator != null) {

                    try {

                        vibrator.cancel();

                    } catch (Throwable th) {

                        // A failure from cancel is wrapped and dropped, so run carries on to the
                        // break.
                        CoroutineUtils.createFailure(th);

                    }

                }

                break;

            // Shows the warning view (0 is View.VISIBLE), requests a relayout, starts its
            // animation, then attaches the activity's shootWarnListener.
            case 5:

                ((ActivityRussianRouletteBinding) russianRouletteActivity.getViewBinding()).lavShootWarn.setVisibility(0);

                ((ActivityRussianRouletteBinding) russianRouletteActivity.getViewBinding()).lavShootWarn.requestLayout();

                ((ActivityRussianRouletteBinding) russianRouletteActivity.getViewBinding()).lavShootWarn.playAnimation();

                ((ActivityRussianRouletteBinding) russianRouletteActivity.getViewBinding()).lavShootWarn.addAnimatorListener(russianRouletteActivity.shootWarnListener);

                break;

            default:

                // The flag is cleared after the layer is added, and also when spineController is
                // null, so one mode change adds at most one effect layer.
                if (WeaponCatalog.soundModeChanged) {

                    SpineStateController spineStateController3 = russianRouletteActivity.spineController;

                    if (spineStateController3 != null) {

                        // A random UUID gives each added layer a distinct id.
                        String effectId = java.util.UUID.randomUUID().toString();

                        // Centers the layer: a 1080 by 1920 screen gives 540 by 960.
                        float centerX = CoroutineUtils.getScreenSize(russianRouletteActivity).x / 2.0f;

                        float centerY = CoroutineUtils.getScreenSize(russianRouletteActivity).y / 2.0f;

                        StringBuilder sb = new StringBuilder();

                        sb.append("spine/russian_roulette/");

                        sb.append(WeaponCatalog.soundMode);

                        sb.append(".atlas");

                        // With soundMode set to mode, the paths become
                        // spine/russian_roulette/mode.atlas and spine/russian_roulette/mode.skel.
                        String atlasPath = sb.toString();

                        StringBuilder sb2 = new StringBuilder();

                        sb2.append("spine/russian_roulette/");

                        sb2.append(WeaponCatalog.soundMode);

                        sb2.append(".skel");

                        spineStateController3.addLayer(russianRouletteActivity, "effect", new SkeletonEntry(effectId, centerX, centerY, atlasPath, sb2.toString()));

                    }

                    WeaponCatalog.soundModeChanged = false;

                }

                break;

        }

    }

}

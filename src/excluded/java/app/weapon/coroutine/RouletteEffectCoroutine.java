package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import a7.CoroutineScope;
import A.AnimationUtil;
import app.media.SpineStateController;
import app.notification.WeaponCatalog;
import b.CoroutineUtils;
import H5.Function2;
import s5.Unit;
import v1.AnimationLayer;
import v1.AnimationNode;
import v1.EffectNode;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Replays the shot effect at the gun's anchor, then posts PostRunnable mode 5 to lavShootWarn.
 * That runnable runs on a later main-thread pass, not inline. The body never suspends.
 */
public final class RouletteEffectCoroutine extends SuspendLambda implements Function2 {
    public final RussianRouletteActivity activity;

    public RouletteEffectCoroutine(RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouletteEffectCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RouletteEffectCoroutine coroutine = (RouletteEffectCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        RussianRouletteActivity activity = this.activity;
        // mSpineManager is re-read and null-checked before each step, so a missing manager skips
        // that step instead of failing.
        SpineStateController spineStateController = activity.mSpineManager;
        if (spineStateController != null) {
            EffectNode effectNode = spineStateController.getEntry("effect");
            if (effectNode != null) {
                // The effect is cleared, reset, set to progress 0 and frozen at speed 0, so the
                // next play starts from its first frame.
                effectNode.clearTracks();
                effectNode.resetPose();
                effectNode.setProgress(0.0F, 10);
                effectNode.setSpeed(0.0F);
            }
        }
        SpineStateController spineStateController2 = activity.mSpineManager;
        if (spineStateController2 != null) {
            // playAnimation restarts the effect using the current WeaponCatalog.soundMode.
            AnimationUtil.playAnimation(spineStateController2, "effect", 10, WeaponCatalog.soundMode, false, 48);
        }
        SpineStateController spineStateController3 = activity.mSpineManager;
        if (spineStateController3 != null) {
            AnimationLayer state = spineStateController3.renderer.getState("qiang");
            if (state != null) {
                AnimationNode texiaoNode = state.findNode("texiao");
                if (texiaoNode != null) {
                    SpineStateController spineStateController4 = activity.mSpineManager;
                    if (spineStateController4 != null) {
                        AnimationLayer state2 = spineStateController4.renderer.getState("effect");
                        if (state2 != null) {
                            AnimationNode rootNode = state2.findNode("root");
                            if (rootNode != null) {
                                // Place the effect at the gun's effect anchor, scaled to the screen
                                float e = texiaoNode.localX;
                                float scale = activity.spineScale;
                                // The offset uses spineScale from layout: texiao at (50, -20) with
                                // scale 0.667 lands at (33.3, -13.3).
                                rootNode.localX = e * scale;
                                rootNode.localY = texiaoNode.localY * scale;
                            }
                        }
                    }
                }
            }
        }
        ((ActivityRussianRouletteBinding) activity.getBinding()).lavShootWarn.post(new PostRunnable(activity, 5));
        return Unit.INSTANCE;
    }
}

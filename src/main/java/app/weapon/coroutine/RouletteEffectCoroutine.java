/*
 * Coroutine body that restarts the effect animation on a RussianRouletteActivity and moves it to
 * the gun. It resets the effect entry and plays the effect animation. It then places the effect
 * skeleton's root at the qiang skeleton's texiao bone, scaled by spineScale, and posts a
 * RouletteTask with code 5 on the lavShootWarn view. invoke creates a fresh instance and runs
 * invokeSuspend straight away, returning Unit. invokeSuspend never suspends, and each step
 * rechecks spineController for null, so without a controller only the post happens.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlinx.coroutines.CoroutineScope;
import app.media.SpineStateController;
import app.notification.WeaponCatalog;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.AnimationState;
import app.media.SpineStateExtKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RouletteEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // The result of invokeSuspend is discarded and Unit is returned in its place.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        RussianRouletteActivity activity = this.activity;
        SpineStateController spineStateController = activity.spineController;
        if (spineStateController != null) {
            // The entry is stopped at its start before playAnimation runs: tracks cleared, pose
            // reset, progress set to 0 with the same 10 later passed to playAnimation, and speed
            // set to 0.
            AnimationState effectNode = spineStateController.getEntry("effect");
            if (effectNode != null) {
                effectNode.clearTracks();
                SpineStateExtKt.resetPose(effectNode);
                SpineStateExtKt.setProgress(effectNode, 0.0F, 10);
                SpineStateExtKt.setSpeed(effectNode, 0.0F);
            }
        }
        SpineStateController spineStateController2 = activity.spineController;
        if (spineStateController2 != null) {
            // Comes after the reset, so the animation starts from the zeroed entry rather than
            // from the point a previous run left.
            spineStateController2.playAnimation("effect", 10, WeaponCatalog.soundMode, false);
        }
        SpineStateController spineStateController3 = activity.spineController;
        if (spineStateController3 != null) {
            // A missing qiang skeleton, texiao bone, effect skeleton or effect root skips the
            // repositioning without error.
            Skeleton state = spineStateController3.renderer.getState("qiang");
            if (state != null) {
                Bone texiaoNode = state.findBone("texiao");
                if (texiaoNode != null) {
                    SpineStateController spineStateController4 = activity.spineController;
                    if (spineStateController4 != null) {
                        Skeleton state2 = spineStateController4.renderer.getState("effect");
                        if (state2 != null) {
                            Bone rootNode = state2.findBone("root");
                            if (rootNode != null) {
                                // Place the effect at the gun's effect anchor, scaled to the screen
                                float e = texiaoNode.getX();
                                // With texiao at (50, -20) and spineScale 0.6667, the effect root
                                // goes to about (33.3, -13.3), matching the root scale
                                // GuideLayoutRunnable mode 0 applies.
                                float scale = activity.spineScale;
                                rootNode.setX(e * scale);
                                rootNode.setY(texiaoNode.getY() * scale);
                            }
                        }
                    }
                }
            }
        }
        ((ActivityRussianRouletteBinding) activity.getBinding()).lavShootWarn.post(new RouletteTask(activity, 5));
        // The RouletteTask posted just above runs later on the view's message queue, after this
        // body has returned.
        return Unit.INSTANCE;
    }
}

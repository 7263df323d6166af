/*
 * Coroutine body that starts the taser's fire animation for the current weapon. It shows the
 * effect slots, then stops if strength is below 1. Otherwise it clears TASER tracks 0 and 2 and
 * starts the model-specific animation. Finally it makes sure the looping "General effect" runs on
 * TASER_EFFECT track 1. It never suspends, and every path returns Unit.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.anim.AnimationUtil;
import app.media.SpineStateController;
import kotlin.ResultKt;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.esotericsoftware.spine.AnimationState;
import app.media.SpineStateExtKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TaserEffectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaserGunEffect $host;

    public TaserEffectJob(TaserGunEffect taserGunEffect, Continuation continuation) {
        super(2, continuation);
        this.$host = taserGunEffect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TaserEffectJob(this.$host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaserEffectJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TaserGunEffect host = this.$host;
        SpineStateController animationState = host.animationState;
        if (animationState != null) {
            // Slots are shown before the strength check, so they appear even when nothing plays.
            animationState.showSlots("TASER_EFFECT");
        }
        // A strength of 0 or less leaves the slots visible and starts no animation.
        if (host.strength < 1) {
            return Unit.INSTANCE;
        }
        AnimationState.TrackEntry effectParam = null;
        // The field is read a second time, and every later null check uses this copy.
        SpineStateController spineStateController = host.animationState;
        AnimationState entry = spineStateController == null ? null : spineStateController.getEntry("TASER");
        if (entry != null) {
            // Both tracks are cleared with zero mix time, so the last model's animation cannot
            // carry over into the new one.
            SpineStateExtKt.setEmptyTrack(entry, 0.0f, 0);
        }
        if (entry != null) {
            SpineStateExtKt.setEmptyTrack(entry, 0.0f, 2);
        }
        Weapon weapon = host.weapon;
        String name = weapon.getName();
        // A weapon with a null name throws NullPointerException here, because a Java string switch
        // rejects null.
        switch (name) {
            case "taser03":
            case "taser04": {
                // These models play an appear animation on track 0 and loop on track 2.
                AnimationState taserEntry = spineStateController == null ? null : spineStateController.getEntry("TASER");
                if (taserEntry != null) {
                    // Track 2 is cleared again here, just before the loop is started on it.
                    SpineStateExtKt.setEmptyTrack(taserEntry, 0.0f, 2);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffect(spineStateController, "TASER", 0, weapon.getName() + "_appear", false);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffect(spineStateController, "TASER", 2, weapon.getName() + "_circulation", true);
                }
                break;
            }
            // taser08 skips the appear step and loops the circulation animation on track 0.
            case "taser08":
                if (spineStateController != null) {
                    AnimationUtil.startEffect(spineStateController, "TASER", 0, weapon.getName() + "_circulation", true);
                }
                break;
            // Other models play a single non-repeating animation named after the weapon, on track
            // 0.
            default:
                if (spineStateController != null) {
                    AnimationUtil.startEffect(spineStateController, "TASER", 0, weapon.getName(), false);
                }
                break;
        }
        if (spineStateController != null) {
            AnimationState effectNode = spineStateController.getEntry("TASER_EFFECT");
            if (effectNode != null) {
                effectParam = effectNode.getCurrent(1);
            }
        }
        // The looping effect is started only if track 1 is empty, so an effect that is already
        // running is not restarted twice.
        if (effectParam == null && spineStateController != null) {
            AnimationUtil.startEffect(spineStateController, "TASER_EFFECT", 1, "General effect", true);
        }
        if (spineStateController != null) {
            // startEffectAnimation runs on every pass, whether or not the branch above started the
            // track.
            AnimationUtil.startEffectAnimation(spineStateController, "TASER_EFFECT", 1, "General effect", true);
        }
        return Unit.INSTANCE;
    }
}

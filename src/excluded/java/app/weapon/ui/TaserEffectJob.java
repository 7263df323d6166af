package app.weapon.ui;

import a7.CoroutineScope;
import androidx.compose.foundation.gestures.b_2;
import app.anim.AnimationUtil;
import app.media.SpineStateController;
import b.a_2;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import H5.Function2;
import s5.Unit;
import v1.EffectNode;
import v1.EffectParam;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that shows the taser effect slots and starts the taser animation chosen by the
 * weapon name; it never suspends.
 */
public final class TaserEffectJob extends SuspendLambda implements Function2 {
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
        a_2.P(obj);
        // The effect slots are shown before the strength check, so they stay visible even when no
        // animation is started.
        TaserGunEffect host = this.$host;
        SpineStateController animationState = host.animationState;
        if (animationState != null) {
            animationState.showSlots("TASER_EFFECT");
        }
        // A strength below 1 returns here, leaving every track as it was.
        if (host.strength < 1) {
            return Unit.INSTANCE;
        }
        EffectParam effectParam = null;
        SpineStateController spineStateController = host.animationState;
        EffectNode entry = spineStateController == null ? null : spineStateController.getEntry("TASER");
        // Tracks 0 and 2 are faded to zero before any new animation starts, so a loop left on
        // track 2 by an earlier model does not stay visible.
        if (entry != null) {
            entry.setLayerAlpha(0.0f, 0);
        }
        if (entry != null) {
            entry.setLayerAlpha(0.0f, 2);
        }
        Weapon weapon = host.weapon;
        String name = weapon.getName();
        // Names must match exactly; any other name is played once on track 0 as an animation of
        // the same name.
        switch (name) {
            case "taser03":
            case "taser04": {
                // These models play an appear animation on track 0 and loop on track 2.
                EffectNode taserEntry = spineStateController == null ? null : spineStateController.getEntry("TASER");
                if (taserEntry != null) {
                    taserEntry.setLayerAlpha(0.0f, 2);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffect$default(spineStateController, "TASER", 0, b_2.s(weapon.getName(), "_appear"), false, 56);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffect$default(spineStateController, "TASER", 2, b_2.s(weapon.getName(), "_circulation"), true, 48);
                }
                break;
            }
            // This model has no appear step and loops straight away on track 0.
            case "taser08":
                if (spineStateController != null) {
                    AnimationUtil.startEffect$default(spineStateController, "TASER", 0, b_2.s(weapon.getName(), "_circulation"), true, 48);
                }
                break;
            default:
                if (spineStateController != null) {
                    AnimationUtil.startEffect$default(spineStateController, "TASER", 0, weapon.getName(), false, 56);
                }
                break;
        }
        if (spineStateController != null) {
            EffectNode effectNode = spineStateController.getEntry("TASER_EFFECT");
            if (effectNode != null) {
                effectParam = effectNode.getParam(1);
            }
        }
        // The general effect on track 1 is started only when no parameter exists for that track
        // yet; the animation call below then runs every time.
        if (effectParam == null && spineStateController != null) {
            AnimationUtil.startEffect$default(spineStateController, "TASER_EFFECT", 1, "General effect", true, 48);
        }
        if (spineStateController != null) {
            AnimationUtil.startEffectAnimation$default(spineStateController, "TASER_EFFECT", 1, "General effect", true, 48);
        }
        return Unit.INSTANCE;
    }
}

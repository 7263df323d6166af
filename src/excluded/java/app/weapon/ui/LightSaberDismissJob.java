package app.weapon.ui;

import a7.CoroutineScope;
import app.anim.AnimationUtil;
import app.media.SpineStateController;
import b.a_2;
import H5.Function2;
import s5.Unit;
import v1.EffectNode;
import v1.EffectParam;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that plays the dismiss animation on as many blade layers as the saber model has.
 */
public final class LightSaberDismissJob extends SuspendLambda implements Function2 {
    public final LightSaberEffect this$0;
    public final String $name;

    public LightSaberDismissJob(LightSaberEffect lightSaberEffect, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = lightSaberEffect;
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LightSaberDismissJob(this.this$0, this.$name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LightSaberDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.P(obj);
        LightSaberEffect lightSaberEffect = this.this$0;
        // Only an existing, inactive parameter on track 10 stops the job; a missing state, entry
        // or parameter lets the dismiss animations start.
        SpineStateController animationState = lightSaberEffect.animationState;
        if (animationState != null) {
            EffectNode effectNode = animationState.getEntry("LIGHT_SABER_DISMISS");
            if (effectNode != null) {
                EffectParam param = effectNode.getParam(10);
                if (param != null && !param.isActive()) {
                    return Unit.INSTANCE;
                }
            }
        }
        // A null name would throw NullPointerException in the switch below, because Java string
        // switches do not accept null.
        String str = this.$name;
        SpineStateController spineStateController = lightSaberEffect.animationState;
        // The number of blades to dismiss depends on the saber model.
        switch (str) {
            // These two names dismiss three layers, on tracks 10, 11 and 12.
            case "LightSaber-B":
            case "LightSaber-G":
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false, 56);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS1", 11, "xiaoshi", false, 56);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS2", 12, "xiaoshi", false, 56);
                }
                return Unit.INSTANCE;
            // These names dismiss two layers, on tracks 10 and 11.
            case "LightSaber-D":
            case "LightSaber-I":
            case "LightSaber-K":
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false, 56);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS1", 11, "xiaoshi", false, 56);
                }
                return Unit.INSTANCE;
            // Any other name, including unknown ones, dismisses only the first layer on track 10.
            default:
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation$default(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false, 56);
                }
                return Unit.INSTANCE;
        }
    }
}

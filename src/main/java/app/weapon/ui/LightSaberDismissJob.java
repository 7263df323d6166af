/*
 * Coroutine body that plays the light saber's dismiss animation, once per blade, on the effect's
 * SpineStateController. If an earlier dismiss on track 10 is still running, it returns without
 * starting another. Otherwise the saber name picks how many dismiss entries start, on tracks 10,
 * 11 and 12 in turn. It never suspends and always ends with Unit.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.anim.AnimationUtil;
import app.media.SpineStateController;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.esotericsoftware.spine.AnimationState;
import app.media.SpineStateExtKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LightSaberDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        LightSaberEffect lightSaberEffect = this.this$0;
        SpineStateController animationState = lightSaberEffect.animationState;
        // The guard applies only when there is a state controller, a LIGHT_SABER_DISMISS entry and
        // a current track-10 entry. If any of these is missing, or the track has completed, the
        // animation is (re)started below.
        if (animationState != null) {
            AnimationState effectNode = animationState.getEntry("LIGHT_SABER_DISMISS");
            if (effectNode != null) {
                AnimationState.TrackEntry param = effectNode.getCurrent(10);
                // An unfinished dismiss on track 10 ends the job here, so a repeated call does not
                // restart the fade partway through.
                if (param != null && !param.isComplete()) {
                    return Unit.INSTANCE;
                }
            }
        }
        String str = this.$name;
        // The field is read again here. If it is null, every start call below is skipped, and the
        // job still returns Unit.
        SpineStateController spineStateController = lightSaberEffect.animationState;
        // The number of blades to dismiss depends on the saber model.
        switch (str) {
            // Models B and G have three blades, so three dismiss entries start, on tracks 10, 11
            // and 12, all with the same animation and the non-repeating flag.
            case "LightSaber-B":
            case "LightSaber-G":
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS1", 11, "xiaoshi", false);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS2", 12, "xiaoshi", false);
                }
                return Unit.INSTANCE;
            case "LightSaber-D":
            case "LightSaber-I":
            case "LightSaber-K":
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false);
                }
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS1", 11, "xiaoshi", false);
                }
                return Unit.INSTANCE;
            // Any other name, including an unlisted model, starts only the first dismiss entry on
            // track 10.
            default:
                if (spineStateController != null) {
                    AnimationUtil.startEffectAnimation(spineStateController, "LIGHT_SABER_DISMISS", 10, "xiaoshi", false);
                }
                return Unit.INSTANCE;
        }
    }
}

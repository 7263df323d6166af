/*
 * Coroutine body that starts the light saber's looping effect layers on a given
 * SpineStateController. First it hides the main effect entry by setting its alpha to zero, then
 * starts the main effect and the glow rectangle's two tracks. The saber name decides how many
 * extra effect and rectangle entries follow. Every branch ends by starting LIGHT_SABER on track 0,
 * using the saber name itself as the animation. It never suspends.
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

public final class LightSaberEffectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpineStateController $animationState;
    public final LightSaberEffect this$0;
    public final String $name;

    public LightSaberEffectJob(SpineStateController spineStateController, LightSaberEffect lightSaberEffect, String str, Continuation continuation) {
        super(2, continuation);
        this.$animationState = spineStateController;
        this.this$0 = lightSaberEffect;
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LightSaberEffectJob(this.$animationState, this.this$0, this.$name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LightSaberEffectJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Alpha is set to zero before the effect animation starts. If the entry is missing, the
        // start call below still runs.
        AnimationState entry = this.$animationState.getEntry("LIGHT_SABER_EFFECT");
        if (entry != null) {
            SpineStateExtKt.setAlpha(entry, 0.0f);
        }
        LightSaberEffect lightSaberEffect = this.this$0;
        // firstDelay goes in the same int slot that other calls here fill with track numbers such
        // as 5 and 6, and lastAction is used as the animation name.
        AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER_EFFECT", lightSaberEffect.firstDelay, lightSaberEffect.lastAction, true);
        // The rectangle entry gets two tracks with two different animations, 5 and 6, and the
        // extra rectangles below repeat this same pair.
        AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE", 5, "guangyun_chixu", true);
        AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE", 6, "guangzhu_chixu", true);
        String str = this.$name;
        // Multi-blade sabers need extra effect and rectangle layers.
        switch (str) {
            // Models B and G add two more effect entries, using secondDelay and thirdDelay in that
            // int slot, plus two more rectangle pairs.
            case "LightSaber-B":
            case "LightSaber-G":
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER_EFFECT1", lightSaberEffect.secondDelay, lightSaberEffect.lastAction, true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER_EFFECT2", lightSaberEffect.thirdDelay, lightSaberEffect.lastAction, true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE1", 5, "guangyun_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE1", 6, "guangzhu_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE2", 5, "guangyun_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE2", 6, "guangzhu_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER", 0, this.$name, true);
                return Unit.INSTANCE;
            case "LightSaber-D":
            case "LightSaber-I":
            case "LightSaber-K":
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER_EFFECT1", 2, lightSaberEffect.lastAction, true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE1", 5, "guangyun_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_RECTANGLE1", 6, "guangzhu_chixu", true);
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER", 0, this.$name, true);
                return Unit.INSTANCE;
            // Any other name gets only the base layers started above and the saber body.
            default:
                AnimationUtil.startEffectAnimation(this.$animationState, "LIGHT_SABER", 0, this.$name, true);
                return Unit.INSTANCE;
        }
    }
}

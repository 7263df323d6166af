/*
 * Advances three delay counters on a LightSaberEffect and sets an empty track on each of the three
 * LIGHT_SABER_EFFECT animation states. Each counter goes up by one before use, and each track call
 * gets the counter minus one, which is its value before the increment. Unlike its sibling
 * coroutines, invoke returns whatever invokeSuspend returns.
 */
package app.weapon.ui;

public final class SaberEffectCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LightSaberEffect this$0;

    public SaberEffectCoroutine(LightSaberEffect weaponController2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaberEffectCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result of invokeSuspend is returned to the caller, so the caller sees the last
        // setEmptyTrack result or null.
        return ((SaberEffectCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LightSaberEffect weaponController = this.this$0;
        // The counters rise on every run, even when animationState is null. For example,
        // firstDelay 2 becomes 3, and 2 is passed to setEmptyTrack.
        weaponController.firstDelay++;
        weaponController.secondDelay++;
        weaponController.thirdDelay++;
        app.media.SpineStateController spineState = weaponController.animationState;
        if (spineState != null) {
            com.esotericsoftware.spine.AnimationState entry = spineState.getEntry("LIGHT_SABER_EFFECT");
            if (entry != null) {
                // 0.0F and the pre-increment firstDelay are passed for the first effect state.
                app.media.SpineStateExtKt.setEmptyTrack(entry, 0.0F, weaponController.firstDelay - 1);
            }
        }
        app.media.SpineStateController spineState2 = weaponController.animationState;
        if (spineState2 != null) {
            com.esotericsoftware.spine.AnimationState entry = spineState2.getEntry("LIGHT_SABER_EFFECT1");
            if (entry != null) {
                // Uses secondDelay in the same way for LIGHT_SABER_EFFECT1, independently of
                // whether the first state existed.
                app.media.SpineStateExtKt.setEmptyTrack(entry, 0.0F, weaponController.secondDelay - 1);
            }
        }
        app.media.SpineStateController spineState3 = weaponController.animationState;
        if (spineState3 != null) {
            com.esotericsoftware.spine.AnimationState entry = spineState3.getEntry("LIGHT_SABER_EFFECT2");
            if (entry != null) {
                // Only this third call's result is returned. If this state or entry is missing,
                // the method returns null even when the first two tracks were set.
                return app.media.SpineStateExtKt.setEmptyTrack(entry, 0.0F, weaponController.thirdDelay - 1);
            }
        }
        return null;
    }
}

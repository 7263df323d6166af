/*
 * Applies one captured libGDX Color to six Spine skeletons on a LightSaberEffect. In
 * LIGHT_RECTANGLE, LIGHT_RECTANGLE1 and LIGHT_RECTANGLE2 it tints the slot named glow; in
 * LIGHT_SABER_EFFECT, LIGHT_SABER_EFFECT1 and LIGHT_SABER_EFFECT2 it tints the slot named by
 * lastAction. Every block rereads animationState and null-checks the state and the slot. A missing
 * piece therefore skips only that block's tint, and the other blocks still run.
 */
package app.weapon.ui;

public final class GlowColorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LightSaberEffect this$0;
    /**
     * Color.set copies r, g, b and a into each slot's own color, so changing this object after the
     * run does not alter slots that are already tinted.
     */
    public final com.badlogic.gdx.graphics.Color $color;

    public GlowColorCoroutine(LightSaberEffect weaponController2, com.badlogic.gdx.graphics.Color color, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = weaponController2;
        this.$color = color;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The controller and the color are carried into the new instance, so each launch tints
        // with the color given when it was built.
        return new GlowColorCoroutine(this.this$0, this.$color, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        GlowColorCoroutine glowColorCoroutine = (GlowColorCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        glowColorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LightSaberEffect weaponController = this.this$0;
        app.media.SpineStateController spineState = weaponController.animationState;
        com.badlogic.gdx.graphics.Color color = this.$color;
        if (spineState != null) {
            // If the controller has no state named LIGHT_RECTANGLE, getState returns null and only
            // this tint is skipped, leaving the other five blocks to run.
            com.esotericsoftware.spine.Skeleton layer = spineState.state.getState("LIGHT_RECTANGLE");
            if (layer != null) {
                com.esotericsoftware.spine.Slot param = layer.findSlot("glow");
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        app.media.SpineStateController spineState2 = weaponController.animationState;
        if (spineState2 != null) {
            // Same glow tint for the second rectangle skeleton, done independently of whether the
            // first one existed.
            com.esotericsoftware.spine.Skeleton layer = spineState2.state.getState("LIGHT_RECTANGLE1");
            if (layer != null) {
                com.esotericsoftware.spine.Slot param = layer.findSlot("glow");
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        app.media.SpineStateController spineState3 = weaponController.animationState;
        if (spineState3 != null) {
            // Same glow tint for the third rectangle skeleton.
            com.esotericsoftware.spine.Skeleton layer = spineState3.state.getState("LIGHT_RECTANGLE2");
            if (layer != null) {
                com.esotericsoftware.spine.Slot param = layer.findSlot("glow");
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        app.media.SpineStateController spineState4 = weaponController.animationState;
        if (spineState4 != null) {
            com.esotericsoftware.spine.Skeleton layer = spineState4.state.getState("LIGHT_SABER_EFFECT");
            if (layer != null) {
                // Here the slot name comes from lastAction, so the effect part that gets tinted
                // depends on the controller's last action. If that name is not a slot in this
                // skeleton, findSlot returns null and nothing changes.
                com.esotericsoftware.spine.Slot param = layer.findSlot(weaponController.lastAction);
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        app.media.SpineStateController spineState5 = weaponController.animationState;
        if (spineState5 != null) {
            com.esotericsoftware.spine.Skeleton layer = spineState5.state.getState("LIGHT_SABER_EFFECT1");
            if (layer != null) {
                // The same lastAction slot is tinted in the second effect skeleton, and lastAction
                // is reread from the controller.
                com.esotericsoftware.spine.Slot param = layer.findSlot(weaponController.lastAction);
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        app.media.SpineStateController spineState6 = weaponController.animationState;
        if (spineState6 != null) {
            com.esotericsoftware.spine.Skeleton layer = spineState6.state.getState("LIGHT_SABER_EFFECT2");
            if (layer != null) {
                // The same lastAction slot is tinted in the third effect skeleton.
                com.esotericsoftware.spine.Slot param = layer.findSlot(weaponController.lastAction);
                if (param != null) {
                    param.getColor().set(color);
                }
            }
        }
        // The return value is the same whether every slot was tinted or none was found.
        return kotlin.Unit.INSTANCE;
    }
}

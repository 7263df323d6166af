package app.weapon.coroutine;

import app.base.CoroutineUtils;
import app.display.DisplayInfo;
import app.media.SpineStateController;
import app.notification.WeaponCatalog;
import app.spine.AnimationLayer;
import app.spine.AnimationNode;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once per launch to scale and place the weapon's scene layers. It never suspends, so
 * everything finishes within one invokeSuspend call.
 */
public final class SpineGunEffectTask extends SuspendLambda implements Function2 {

    public final SpineStateController $skeleton;

    public final Weapon $weapon;

    public final SpineGunVM this$0;

    /**
     * Keeps the controller, weapon and view model so that create can copy them into each new
     * instance.
     */
    public SpineGunEffectTask(SpineStateController spineStateController, Weapon weapon, SpineGunVM spineGunVM, Continuation continuation) {

        super(2, continuation);

        $skeleton = spineStateController;

        $weapon = weapon;

        this$0 = spineGunVM;

    }


    @Override

    public final Continuation create(Object p0, Continuation p1) {
        SpineStateController spineStateController = $skeleton;
        Weapon weapon = $weapon;
        SpineGunVM spineGunVM = this$0;

        // Each launch gets a fresh task carrying the same three captured values.
        return new SpineGunEffectTask(spineStateController, weapon, spineGunVM, p1);

    }


    @Override

    public final Object invoke(Object obj, Object obj2) {

        // The value from invokeSuspend is dropped, and the caller always receives Unit.
        SpineGunEffectTask task = (SpineGunEffectTask) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;

        task.invokeSuspend(unit);

        return unit;

    }


    @Override

    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(obj);

        SpineStateController spineStateController = $skeleton;

        // The gun layer is activated by name before any lookup. Every lookup below is
        // null-checked, so a missing layer or node is skipped without error.
        spineStateController.activate("GUN_SCIENCE");

        AnimationLayer gunLayer = spineStateController.scene.findLayer("GUN_SCIENCE");

        SpineGunVM spineGunVM = this$0;

        // Scale the weapon's node and the energy effect nodes to the view model's scale
        if (gunLayer != null) {

            // The node inside the gun layer is found by the weapon's name. A weapon with no
            // matching node keeps its current scale.
            AnimationNode gunNode = gunLayer.findNode($weapon.getName());

            if (gunNode != null) {

                // X and Y get the same value, which keeps the aspect ratio. For example, a scale
                // of 0.8 shrinks the node to 80% in both directions.
                gunNode.scaleX = spineGunVM.scale;

                gunNode.scaleY = spineGunVM.scale;

            }

        }

        AnimationLayer effectLayer1 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT1");

        if (effectLayer1 != null) {

            // All four effect layers look up the same node name, and each one gets the view
            // model's scale.
            AnimationNode effectNode1 = effectLayer1.findNode("special effects-energy gun");

            if (effectNode1 != null) {

                effectNode1.scaleX = spineGunVM.scale;

                effectNode1.scaleY = spineGunVM.scale;

            }

        }

        AnimationLayer effectLayer2 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT2");

        if (effectLayer2 != null) {

            AnimationNode effectNode2 = effectLayer2.findNode("special effects-energy gun");

            if (effectNode2 != null) {

                effectNode2.scaleX = spineGunVM.scale;

                effectNode2.scaleY = spineGunVM.scale;

            }

        }

        AnimationLayer effectLayer3 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT3");

        if (effectLayer3 != null) {

            AnimationNode effectNode3 = effectLayer3.findNode("special effects-energy gun");

            if (effectNode3 != null) {

                effectNode3.scaleX = spineGunVM.scale;

                effectNode3.scaleY = spineGunVM.scale;

            }

        }

        AnimationLayer effectLayer4 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT4");

        if (effectLayer4 != null) {

            AnimationNode effectNode4 = effectLayer4.findNode("special effects-energy gun");

            if (effectNode4 != null) {

                effectNode4.scaleX = spineGunVM.scale;

                effectNode4.scaleY = spineGunVM.scale;

            }

        }

        // Position every layer relative to the screen size
        AnimationLayer placedGunLayer = spineStateController.scene.findLayer("GUN_SCIENCE");

        // All five layers end up at the same point. For example, with xRatio 0.5 on a 1080-wide
        // screen, x = 540. The layers are looked up again by name, so this pass does not depend on
        // the scaling pass above.
        if (placedGunLayer != null) {

            DisplayInfo displayInfo = WeaponCatalog.displayInfo;

            float x = WeaponCatalog.xRatio * WeaponCatalog.screenWidth;

            float y = WeaponCatalog.yRatio * WeaponCatalog.screenHeight;

            placedGunLayer.x = x;

            placedGunLayer.y = y;

        }

        AnimationLayer placedEffectLayer1 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT1");

        if (placedEffectLayer1 != null) {

            DisplayInfo displayInfo = WeaponCatalog.displayInfo;

            float x = WeaponCatalog.xRatio * WeaponCatalog.screenWidth;

            float y = WeaponCatalog.yRatio * WeaponCatalog.screenHeight;

            placedEffectLayer1.x = x;

            placedEffectLayer1.y = y;

        }

        AnimationLayer placedEffectLayer2 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT2");

        if (placedEffectLayer2 != null) {

            DisplayInfo displayInfo = WeaponCatalog.displayInfo;

            float x = WeaponCatalog.xRatio * WeaponCatalog.screenWidth;

            float y = WeaponCatalog.yRatio * WeaponCatalog.screenHeight;

            placedEffectLayer2.x = x;

            placedEffectLayer2.y = y;

        }

        AnimationLayer placedEffectLayer3 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT3");

        if (placedEffectLayer3 != null) {

            DisplayInfo displayInfo = WeaponCatalog.displayInfo;

            float x = WeaponCatalog.xRatio * WeaponCatalog.screenWidth;

            float y = WeaponCatalog.yRatio * WeaponCatalog.screenHeight;

            placedEffectLayer3.x = x;

            placedEffectLayer3.y = y;

        }

        AnimationLayer placedEffectLayer4 = spineStateController.scene.findLayer("GUN_SCIENCE_EFFECT4");

        if (placedEffectLayer4 != null) {

            DisplayInfo displayInfo = WeaponCatalog.displayInfo;

            float x = WeaponCatalog.xRatio * WeaponCatalog.screenWidth;

            float y = WeaponCatalog.yRatio * WeaponCatalog.screenHeight;

            placedEffectLayer4.x = x;

            placedEffectLayer4.y = y;

        }

        return Unit.INSTANCE;

    }

}

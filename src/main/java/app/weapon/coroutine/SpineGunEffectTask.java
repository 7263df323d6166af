/*
 * Fits a spine gun scene to the current screen and weapon as a coroutine body. It reveals the
 * GUN_SCIENCE slots, then scales two kinds of bone by the view model's scale: the bone named after
 * the weapon in the GUN_SCIENCE skeleton, and the energy-gun bone in each of the four effect
 * skeletons. It then moves all five skeletons to one point derived from WeaponCatalog's ratios and
 * the screen size. A skeleton or bone the scene lacks is skipped rather than causing a failure.
 * The controller, weapon and view model are captured at construction, and create copies them into
 * each new run.
 */
package app.weapon.coroutine;

import app.util.CoroutineUtils;
import app.media.SpineStateController;
import app.notification.WeaponCatalog;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpineGunEffectTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Controller whose scene supplies every skeleton looked up in invokeSuspend.
     */
    public final SpineStateController $skeleton;

    /**
     * Only its name is used, as the bone to scale in the gun skeleton.
     */
    public final Weapon $weapon;

    /**
     * Supplies the scale factor applied to each bone on both axes.
     */
    public final SpineGunVM this$0;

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

        // Passes the captured values through so the new instance behaves like this one, and the
        // scope argument p0 is ignored.
        return new SpineGunEffectTask(spineStateController, weapon, spineGunVM, p1);

    }


    @Override

    public final Object invoke(Object obj, Object obj2) {

        SpineGunEffectTask task = (SpineGunEffectTask) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;

        // The result of invokeSuspend is discarded and Unit is always returned.
        task.invokeSuspend(unit);

        return unit;

    }


    @Override

    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(obj);

        SpineStateController spineStateController = $skeleton;

        // Makes the GUN_SCIENCE slots visible first, and the lookups below use the same skeleton
        // name.
        spineStateController.showSlots("GUN_SCIENCE");

        Skeleton gunLayer = spineStateController.getScene().findSkeleton("GUN_SCIENCE");

        SpineGunVM spineGunVM = this$0;

        // Scale the weapon's node and the energy effect nodes to the view model's scale
        if (gunLayer != null) {

            // The gun bone is found by the weapon's name, so a weapon without a matching bone
            // leaves the gun unscaled.
            Bone gunNode = gunLayer.findBone($weapon.getName());

            if (gunNode != null) {

                gunNode.setScaleX(spineGunVM.getScale());

                gunNode.setScaleY(spineGunVM.getScale());

            }

        }

        Skeleton effectLayer1 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT1");

        if (effectLayer1 != null) {

            // All four effect skeletons share this bone name, so each gets the identical scale.
            // For example, a scale of 1.5 sets both axes of every bone found to 1.5.
            Bone effectNode1 = effectLayer1.findBone("special effects-energy gun");

            if (effectNode1 != null) {

                effectNode1.setScaleX(spineGunVM.getScale());

                effectNode1.setScaleY(spineGunVM.getScale());

            }

        }

        Skeleton effectLayer2 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT2");

        if (effectLayer2 != null) {

            Bone effectNode2 = effectLayer2.findBone("special effects-energy gun");

            if (effectNode2 != null) {

                effectNode2.setScaleX(spineGunVM.getScale());

                effectNode2.setScaleY(spineGunVM.getScale());

            }

        }

        Skeleton effectLayer3 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT3");

        if (effectLayer3 != null) {

            Bone effectNode3 = effectLayer3.findBone("special effects-energy gun");

            if (effectNode3 != null) {

                effectNode3.setScaleX(spineGunVM.getScale());

                effectNode3.setScaleY(spineGunVM.getScale());

            }

        }

        Skeleton effectLayer4 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT4");

        if (effectLayer4 != null) {

            Bone effectNode4 = effectLayer4.findBone("special effects-energy gun");

            if (effectNode4 != null) {

                effectNode4.setScaleX(spineGunVM.getScale());

                effectNode4.setScaleY(spineGunVM.getScale());

            }

        }

        // Position every layer relative to the screen size
        Skeleton placedGunLayer = spineStateController.getScene().findSkeleton("GUN_SCIENCE");

        if (placedGunLayer != null) {


            // Ratio times screen size: xRatio 0.5 and yRatio 0.25 on a 1080 by 1920 screen give
            // 540 and 480, and every layer is placed at that same point.
            float x = WeaponCatalog.xRatio * CoroutineUtils.screenWidth();

            float y = WeaponCatalog.yRatio * CoroutineUtils.screenHeight();

            placedGunLayer.setX(x);

            placedGunLayer.setY(y);

        }

        // Each effect layer is positioned with the same ratio formula, recomputed per layer from
        // the current screen size.
        Skeleton placedEffectLayer1 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT1");

        if (placedEffectLayer1 != null) {


            float x = WeaponCatalog.xRatio * CoroutineUtils.screenWidth();

            float y = WeaponCatalog.yRatio * CoroutineUtils.screenHeight();

            placedEffectLayer1.setX(x);

            placedEffectLayer1.setY(y);

        }

        Skeleton placedEffectLayer2 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT2");

        if (placedEffectLayer2 != null) {


            float x = WeaponCatalog.xRatio * CoroutineUtils.screenWidth();

            float y = WeaponCatalog.yRatio * CoroutineUtils.screenHeight();

            placedEffectLayer2.setX(x);

            placedEffectLayer2.setY(y);

        }

        Skeleton placedEffectLayer3 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT3");

        if (placedEffectLayer3 != null) {


            float x = WeaponCatalog.xRatio * CoroutineUtils.screenWidth();

            float y = WeaponCatalog.yRatio * CoroutineUtils.screenHeight();

            placedEffectLayer3.setX(x);

            placedEffectLayer3.setY(y);

        }

        Skeleton placedEffectLayer4 = spineStateController.getScene().findSkeleton("GUN_SCIENCE_EFFECT4");

        if (placedEffectLayer4 != null) {


            float x = WeaponCatalog.xRatio * CoroutineUtils.screenWidth();

            float y = WeaponCatalog.yRatio * CoroutineUtils.screenHeight();

            placedEffectLayer4.setX(x);

            placedEffectLayer4.setY(y);

        }

        return Unit.INSTANCE;

    }

}

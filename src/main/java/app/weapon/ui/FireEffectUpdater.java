/*
 * Plays a fire animation on a per-instance layer named FIRE plus the instance id, then puts that
 * layer's root bone where the M2_FLAMETHROWER skeleton's fire bone sits. The id must be a decimal
 * integer string, because it selects both the animation name and the index. The coroutine's result
 * is the FIRE layer's Skeleton, or null when the renderer has none.
 */
package app.weapon.ui;

import app.anim.AnimationUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.render.SkeletonRenderer;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import app.media.SpineStateController;

public final class FireEffectUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String instanceId;
   public final SpineStateController soundStore;

   public FireEffectUpdater(String id, SpineStateController set, Continuation continuation) {
      super(2, continuation);
      this.instanceId = id;
      this.soundStore = set;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new FireEffectUpdater(this.instanceId, this.soundStore, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FireEffectUpdater)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      String id = this.instanceId;
      // Even ids play fire2 and odd ids play fire, so id 4 gives fire2 and id 3 gives fire. A
      // non-numeric id throws NumberFormatException here, before anything is played.
      String fireAnim = Integer.parseInt(id) % 2 == 0 ? "fire2" : "fire";
      String layerName = "FIRE" + id;
      int index = Integer.parseInt(id);
      // The parsed id is also used as the index, so id 3 targets layer FIRE3 at index 3.
      AnimationUtil.playAnimation(this.soundStore, layerName, index, fireAnim, false);
      final SpineStateController ss = this.soundStore;
      final Skeleton sourceLayer = ss.state.getState("M2_FLAMETHROWER");
      final SkeletonRenderer renderer = ss.state;
      // If the flamethrower skeleton or its fire bone is missing, the animation still plays but no
      // position is copied.
      if (sourceLayer != null) {
         final Bone sourceNode = sourceLayer.findBone("fire");
         if (sourceNode != null) {
            // Copy the flamethrower's fire position onto this fire layer's root
            Skeleton targetLayer = renderer.getState("FIRE" + id);
            if (targetLayer != null) {
               Bone root = targetLayer.findBone("root");
               if (root != null) {
                  root.setX(sourceNode.getX());
               }
            }

            // Y is written through a second lookup that has its own null checks. A missing FIRE
            // layer or root bone therefore skips each axis on its own without throwing.
            Skeleton sameLayer = renderer.getState("FIRE" + id);
            if (sameLayer != null) {
               Bone root = sameLayer.findBone("root");
               if (root != null) {
                  root.setY(sourceNode.getY());
               }
            }
         }
      }

      // Looks the layer up again for the result, so it is null when no FIRE layer exists for this
      // id.
      return renderer.getState("FIRE" + id);
   }
}

package app.weapon.ui;

import animation.AnimationUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.render.SkeletonRenderer;
import skeleton.AnimationLayer;
import skeleton.AnimationNode;
import app.media.SpineStateController;

/**
 * Coroutine body that plays a fire animation on the layer "FIRE" + id, moves that layer's root
 * onto the flamethrower's "fire" node, and returns the layer.
 */
public final class FireEffectUpdater extends SuspendLambda implements Function2 {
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
      b.a_2.P(result);
      String id = this.instanceId;
      // The id must be a decimal integer, or parseInt throws NumberFormatException. Even ids play
      // "fire2" and odd ids play "fire"; for example "4" plays "fire2" and "7" plays "fire".
      String fireAnim = Integer.parseInt(id) % 2 == 0 ? "fire2" : "fire";
      String layerName = androidx.activity.a_2.k("FIRE", id);
      int index = Integer.parseInt(id);
      AnimationUtil.playAnimation(this.soundStore, layerName, index, fireAnim, false, 32);
      final SpineStateController ss = this.soundStore;
      final AnimationLayer sourceLayer = ss.state.getState("M2_FLAMETHROWER");
      final SkeletonRenderer renderer = ss.state;
      // If the flamethrower layer or its "fire" node is missing, positioning is skipped but the
      // fire layer is still returned.
      if (sourceLayer != null) {
         final AnimationNode sourceNode = sourceLayer.findNode("fire");
         if (sourceNode != null) {
            // Copy the flamethrower's fire position onto this fire layer's root
            AnimationLayer targetLayer = renderer.getState("FIRE" + id);
            if (targetLayer != null) {
               AnimationNode root = targetLayer.findNode("root");
               if (root != null) {
                  root.offsetX = sourceNode.offsetX;
               }
            }

            // The layer is looked up again here. Each offset is copied only when its lookup finds
            // both the layer and its root.
            AnimationLayer sameLayer = renderer.getState("FIRE" + id);
            if (sameLayer != null) {
               AnimationNode root = sameLayer.findNode("root");
               if (root != null) {
                  root.offsetY = sourceNode.offsetY;
               }
            }
         }
      }

      // This is null when no "FIRE" + id layer exists.
      return renderer.getState("FIRE" + id);
   }
}

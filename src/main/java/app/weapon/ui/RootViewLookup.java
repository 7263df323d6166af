/*
 * A coroutine body that looks up the bone named root in the captured Spine skeleton and returns it
 * as the coroutine result.
 */
package app.weapon.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.esotericsoftware.spine.Skeleton;

public final class RootViewLookup extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Skeleton view;

   public RootViewLookup(Skeleton node, Continuation continuation) {
      super(2, continuation);
      this.view = node;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Hands the captured skeleton on, so every run searches the same skeleton.
      return new RootViewLookup(this.view, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RootViewLookup)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Spine's findBone returns null when no bone has that name, so the result can be null.
      return this.view.findBone("root");
   }
}

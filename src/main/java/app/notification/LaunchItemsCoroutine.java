/*
 * Fans out work as a coroutine body: for each position in items it launches one child job on the
 * given scope running a BitmapMergeTask for that index, and appends each returned Job to the
 * caller's jobs list. create copies the four shared lists into a fresh instance bound to a scope,
 * and invoke builds that instance and runs its body at once. The body returns without waiting for
 * the jobs, and an empty items list launches nothing.
 */
package app.notification;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import app.coroutine.CoroutineDispatch;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LaunchItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final List labels;
   public final List extras;
   public final List items;
   public final List jobs;

   public LaunchItemsCoroutine(List items, List jobs, List labels, List extras, Continuation continuation) {
      super(2, continuation);
      this.items = items;
      this.jobs = jobs;
      this.labels = labels;
      this.extras = extras;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      LaunchItemsCoroutine launchItemsCoroutine = new LaunchItemsCoroutine(this.items, this.jobs, this.labels, this.extras, continuation);
      launchItemsCoroutine.scope = scope;
      return launchItemsCoroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LaunchItemsCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope scope = (CoroutineScope)this.scope;
      CoroutineUtils.throwOnFailure(result);
      List items = this.items;
      List jobs = this.jobs;

      int i = 0;

      // One child job per item.
      for(int size = items.size(); i < size; ++i) {
         // labels and extras are reread from the fields on each pass but never change, so every
         // task gets the same two objects.
         List labels = this.labels;
         List extras = this.extras;
         // extras must be an ArrayList or this cast throws ClassCastException; tasks differ only
         // by the index i they receive.
         Job job = CoroutineDispatch.launch(scope, (Function2) new BitmapMergeTask(items, i, labels, (ArrayList) extras));
         jobs.add(job);
      }

      return Unit.INSTANCE;
   }
}

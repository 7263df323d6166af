package app.notification;

import java.util.ArrayList;
import java.util.List;

import H5.Function2;
import a7.BuildersKt;
import a7.CoroutineScope;
import a7.Job;
import b.ResultKt;
import s5.Unit;
import w5.Continuation;
import y5.SuspendLambda;

public final class LaunchItemsCoroutine extends SuspendLambda implements Function2 {
   public Object scope;
   public final List labels;
   public final ArrayList extras;
   public final List items;
   public final ArrayList jobs;

   public LaunchItemsCoroutine(List items, ArrayList jobs, List labels, ArrayList extras, Continuation continuation) {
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
      ResultKt.throwOnFailure(result);
      List items = this.items;
      ArrayList jobs = this.jobs;

      int i = 0;

      // One child job per item.
      for(int size = items.size(); i < size; ++i) {
         List labels = this.labels;
         ArrayList extras = this.extras;
         Job job = BuildersKt.launch(scope, null, new LoadItemJob(items, i, labels, extras, null), 3);
         jobs.add(job);
      }

      return Unit.INSTANCE;
   }
}

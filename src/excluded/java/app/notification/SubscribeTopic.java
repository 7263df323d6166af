package app.notification;

import com.google.firebase.messaging.FirebaseMessaging;

import coroutine.CoroutineUtils;
import firebase.FirebaseLazy;
import topic.TopicTask;
import util.FirebaseHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Subscribes to the given topic and returns the resulting Task.
 */
public final class SubscribeTopic extends SuspendLambda
      implements Function2 {

   public final String topic;

   public SubscribeTopic(
         String topic,
         Continuation completion
   ) {
      super(2, completion);
      this.topic = topic;
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      return new SubscribeTopic(this.topic, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((SubscribeTopic) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      FirebaseLazy store = FirebaseMessaging.m;
      FirebaseMessaging messaging;
      synchronized (FirebaseMessaging.class) {
         messaging = FirebaseMessaging.getInstance(FirebaseHelper.getContext());
      }
      String topic = this.topic;
      // The same topic goes to two TopicTask objects of kinds 1 and 2. One is chained on success,
      // the other runs on completion.
      TopicTask task = new TopicTask(topic, 1);
      // The Task is returned without being awaited. The coroutine ends at once, and only the
      // attached listener sees the outcome.
      return messaging.i.onSuccessTask(task).addOnCompleteListener(new TopicTask(topic, 2));
   }
}

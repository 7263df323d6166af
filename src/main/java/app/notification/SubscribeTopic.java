package app.notification;

import com.google.firebase.messaging.FirebaseMessaging;

import app.util.CoroutineUtils;
import topic.TopicTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Subscribes to the given topic and returns the resulting Task.
 */
public final class SubscribeTopic extends SuspendLambda
      implements Function2<Object, Object, Object> {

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
      FirebaseMessaging messaging;
      synchronized (FirebaseMessaging.class) {
         messaging = FirebaseMessaging.getInstance();
      }
      String topic = this.topic;
      // The subscription Task gets a TopicTask of kind 2 that runs on completion.
      // The Task is returned without being awaited. The coroutine ends at once, and only the
      // attached listener sees the outcome.
      return messaging.subscribeToTopic(topic).addOnCompleteListener(new TopicTask(topic, 2));
   }
}

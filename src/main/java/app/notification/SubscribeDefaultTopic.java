/*
 * Subscribes the Firebase messaging instance to the given topic, then stores the fixed name
 * "Default_Topic" in the application's subscribeTopic setting. invoke copies the topic into a
 * fresh instance through create and runs invokeSuspend once with Unit.
 */
package app.notification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscribeDefaultTopic extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final String topic;

   public SubscribeDefaultTopic(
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
      return new SubscribeDefaultTopic(
            this.topic, completion
      );
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((SubscribeDefaultTopic) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      FirebaseMessaging messaging;
      // The instance is fetched while holding the FirebaseMessaging class lock.
      synchronized (FirebaseMessaging.class) {
         messaging = FirebaseMessaging.getInstance();
      }
      // The returned Task is neither awaited nor observed, so the setting is written before the
      // subscription completes and whether or not it succeeds.
      messaging.subscribeToTopic(this.topic);
      WeaponApplication application = AppHolder.getInstance();
      KProperty property = WeaponApplication.propertyDelegates[61];
      // The stored string is the fixed name whatever this.topic holds; for a topic "news" the
      // setting still becomes "Default_Topic".
      application.subscribeTopic.setValue(application, property, "Default_Topic");
      return Unit.INSTANCE;
   }
}

/*
 * Combines three boolean settings stored on the application into a single boxed Boolean result;
 * create and invoke only rebind the captured application to a new continuation.
 */
package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SoundEnabledCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WeaponApplication application;

   public SoundEnabledCheck(WeaponApplication application, Continuation continuation) {
      super(2, continuation);
      this.application = application;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SoundEnabledCheck(this.application, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SoundEnabledCheck)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication application = this.application;
      // Indices 68, 80 and 74 supply the KProperty for isUseStunGun,
      // isStunGunNotificationClickedDelegate and isStunGunMarkedBefore in that order. The || chain
      // stops at the first true value, so later getters are not called; example: isUseStunGun true
      // gives false without reading the other two.
      KProperty[] properties = WeaponApplication.propertyDelegates;
      // Enabled only while none of the three settings is switched on.
      return !((Boolean) application.isUseStunGun.getValue(application, properties[68])
            || (Boolean) application.isStunGunNotificationClickedDelegate.getValue(application, properties[80])
            || (Boolean) application.isStunGunMarkedBefore.getValue(application, properties[74]));
   }
}

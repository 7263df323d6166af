package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import H5.Function2;
import O5.KProperty;
import a7.CoroutineScope;
import b.ResultKt;
import s5.Unit;
import w5.Continuation;
import y5.SuspendLambda;

public final class SoundEnabledCheck extends SuspendLambda implements Function2 {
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
      ResultKt.throwOnFailure(result);
      WeaponApplication application = this.application;
      KProperty[] properties = WeaponApplication.propertyDelegates;
      // Enabled only while none of the three settings is switched on.
      return !((Boolean) application.useStunGun.getValue(application, properties[68])
            || (Boolean) application.overrideActive.getValue(application, properties[80])
            || (Boolean) application.restrictActive.getValue(application, properties[74]));
   }
}

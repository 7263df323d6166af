/*
 * Stores a string value into one of twelve delegated properties on the application, picked by key:
 * "LightSaber-A" through "LightSaber-L" each map to their own effect property. An unrecognised key
 * writes nothing. The body returns the application object itself rather than Unit.
 */
package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core.AppHolder;

public final class SetSoundSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String key;
   public final String value;

   public SetSoundSettingCoroutine(String key, String value, Continuation continuation) {
      super(2, continuation);
      this.key = key;
      this.value = value;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new SetSoundSettingCoroutine(this.key, this.value, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SetSoundSettingCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      WeaponApplication application = AppHolder.getApplication();
      String key = this.key;
      String value = this.value;
      KProperty property;
      // The string switch hashes first, then checks equals. The twelve keys differ only in their
      // last letter, and the last step of String.hashCode adds that character, so the cases are
      // consecutive: "LightSaber-A" is -1012121825 and each next letter adds 1, up to -1012121814
      // for "LightSaber-L". key must be non-null, since hashCode is called on it, and matching is
      // case-sensitive.
      switch(key.hashCode()) {
      case -1012121825:
         // The equals check rejects another string that happens to share this hash; on a mismatch
         // the break skips every write.
         if (key.equals("LightSaber-A")) {
            // Each field is written with its own KProperty from propertyDelegates, 84 for A rising
            // by one per letter to 95 for L; a new key needs the next hash case and its matching
            // index.
            property = WeaponApplication.propertyDelegates[84];
            application.lightSaberAEffect.setValue(application, property, value);
         }
         break;
      case -1012121824:
         if (key.equals("LightSaber-B")) {
            property = WeaponApplication.propertyDelegates[85];
            application.lightSaberBEffect.setValue(application, property, value);
         }
         break;
      case -1012121823:
         if (key.equals("LightSaber-C")) {
            property = WeaponApplication.propertyDelegates[86];
            application.lightSaberCEffect.setValue(application, property, value);
         }
         break;
      case -1012121822:
         if (key.equals("LightSaber-D")) {
            property = WeaponApplication.propertyDelegates[87];
            application.lightSaberDEffect.setValue(application, property, value);
         }
         break;
      case -1012121821:
         if (key.equals("LightSaber-E")) {
            property = WeaponApplication.propertyDelegates[88];
            application.lightSaberEEffect.setValue(application, property, value);
         }
         break;
      case -1012121820:
         if (key.equals("LightSaber-F")) {
            property = WeaponApplication.propertyDelegates[89];
            application.lightSaberFEffect.setValue(application, property, value);
         }
         break;
      case -1012121819:
         if (key.equals("LightSaber-G")) {
            property = WeaponApplication.propertyDelegates[90];
            application.lightSaberGEffect.setValue(application, property, value);
         }
         break;
      case -1012121818:
         if (key.equals("LightSaber-H")) {
            property = WeaponApplication.propertyDelegates[91];
            application.lightSaberHEffect.setValue(application, property, value);
         }
         break;
      case -1012121817:
         if (key.equals("LightSaber-I")) {
            property = WeaponApplication.propertyDelegates[92];
            application.lightSaberIEffect.setValue(application, property, value);
         }
         break;
      case -1012121816:
         if (key.equals("LightSaber-J")) {
            property = WeaponApplication.propertyDelegates[93];
            application.lightSaberJEffect.setValue(application, property, value);
         }
         break;
      case -1012121815:
         if (key.equals("LightSaber-K")) {
            property = WeaponApplication.propertyDelegates[94];
            application.lightSaberKEffect.setValue(application, property, value);
         }
         break;
      case -1012121814:
         // The last case needs no break because it ends the switch.
         if (key.equals("LightSaber-L")) {
            property = WeaponApplication.propertyDelegates[95];
            application.lightSaberLEffect.setValue(application, property, value);
         }
      }

      // Callers get the application back even when no key matched.
      return application;
   }
}

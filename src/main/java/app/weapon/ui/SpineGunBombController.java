/*
 * A SpineGunController2 variant whose effect setup runs a PermissionCheckTask through
 * CoroutineDispatch and whose vibration step does nothing. The constructor passes all its
 * arguments straight to the superclass.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import app.coroutine.CoroutineDispatch;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import app.media.SpineStateController;

public final class SpineGunBombController extends SpineGunController2 {
   @Override
   public final Object createEffect(SpineStateController stateController, String name, Continuation continuation) {
      // The task gets this controller and the state controller. A null third argument means it has
      // no parent continuation.
      Object outcome = CoroutineDispatch.INSTANCE.dispatchTask((kotlin.jvm.functions.Function2) new PermissionCheckTask(this, stateController, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the dispatch suspended, that marker goes back to the caller so the caller suspends too.
      // Any other outcome is replaced with Unit.
      if (outcome != suspended) {
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }

   @Override
   public final Object runVibration(Continuation continuation) {
      // Returns Unit at once, so this controller never vibrates through runVibration.
      return Unit.INSTANCE;
   }

   public SpineGunBombController(SpineGunActivity activity, ActivitySpineGunBinding binding, Weapon weapon, SpineGunActivity host,
         Function1<Integer, Unit> listener, Function1<FireState, Object> stateListener, SpineStateController stateController) {
      super(activity, binding, weapon, host, listener, stateListener, stateController);
   }
}

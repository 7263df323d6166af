package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import dispatch.CoroutineDispatch;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import spinegun.SpineGunListener;
import spinegun.SpineGunStateListener;
import app.media.SpineStateController;

/**
 * Bomb variant of the spine gun controller. Its effect step runs PermissionCheckTask through
 * withContext, and its vibration step does nothing.
 */
public final class SpineGunBombController extends SpineGunController2 {
   @Override
   public final Object createEffect(SpineStateController stateController, String name, SpineGunStateContinuation continuation) {
      Object outcome = CoroutineDispatch.withContext(new PermissionCheckTask(this, stateController, null), continuation);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // COROUTINE_SUSPENDED is passed up so the caller suspends too; any finished result is
      // replaced with Unit.
      if (outcome != suspended) {
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }

   @Override
   public final Object runVibration(Continuation continuation) {
      // Returns Unit at once without vibrating or suspending.
      return Unit.INSTANCE;
   }

   public SpineGunBombController(SpineGunActivity activity, ActivitySpineGunBinding binding, Weapon weapon, SpineGunActivity host,
         SpineGunListener listener, SpineGunStateListener stateListener, SpineStateController stateController) {
      super(activity, binding, weapon, host, listener, stateListener, stateController);
   }
}

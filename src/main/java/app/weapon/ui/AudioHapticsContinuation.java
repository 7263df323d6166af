/*
 * Carries resume state for WeaponController.startWeapon. invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls startWeapon again with this object, so label and the saved
 * fields come back with that call.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AudioHapticsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final WeaponController controller;
   public WeaponController first;
   public WeaponController second;

   public AudioHapticsContinuation(WeaponController controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.controller.startWeapon(this);
   }
}

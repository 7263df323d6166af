/*
 * Carries resume state for SpineGunController2.runChargeLoop. invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls the static runChargeLoop again with the same
 * controller and this object.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineGunContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SpineGunController2 controller;
   public SpineGunController2 spineGun;

   public SpineGunContinuation(SpineGunController2 controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SpineGunController2.runChargeLoop(this.controller, this);
   }
}

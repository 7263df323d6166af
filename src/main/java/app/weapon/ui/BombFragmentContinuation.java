/*
 * Carries resume state for TimeBombController.playFirstShot. invokeSuspend records the resumed
 * value, sets the sign bit of label and re-enters playFirstShot with this same object.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BombFragmentContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TimeBombController controller;

   public BombFragmentContinuation(TimeBombController controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.controller.playFirstShot(this);
   }
}

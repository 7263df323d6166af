/*
 * Carries resume state for TaserGunEffect.runCharge. invokeSuspend stores the resumed value, sets
 * the sign bit of label and re-enters runCharge with this object, which brings the step, index and
 * value fields back with it.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BombControllerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TaserGunEffect effect;
   public TaserGunEffect bomb;
   public int step;
   public int index;
   public Object value;

   public BombControllerContinuation(TaserGunEffect effect, ContinuationImpl completion) {
      super(completion);
      this.effect = effect;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.effect.runCharge(this);
   }
}

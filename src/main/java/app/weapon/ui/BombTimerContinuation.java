/*
 * Holds resume state for two suspending methods that share one pattern. The outer class stores the
 * resumed value, sets the sign bit of label and re-enters TechnologyGunController.onStopped. The
 * nested Timer does the same for BombTimer.playFirstShot.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BombTimerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TechnologyGunController controller;

   public BombTimerContinuation(TechnologyGunController controller, ContinuationImpl completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.controller.onStopped(this);
   }

    /**
     * Works apart from the outer class: it keeps its own label, result and BombTimer reference,
     * and the outer instance plays no part in it.
     */
    public static final class Timer extends ContinuationImpl {
        public BombTimer L$0;
        public Object result;
        public int label;
        public final BombTimer this$0;

        public Timer(BombTimer bombTimer, ContinuationImpl continuation) {
            super(continuation);
            this.this$0 = bombTimer;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.this$0.playFirstShot(this);
        }
    }
}

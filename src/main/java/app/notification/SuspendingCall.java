/*
 * Continuation object for CooldownChecker.checkCooldown that keeps the resume value and the label
 * between entries.
 */
package app.notification;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {

   public final CooldownChecker function;

   public int label;

   public Object result;

   public int savedInt;

   public SuspendingCall(
         CooldownChecker colorFlow,
         Continuation completion
   ) {
      super(completion);
      this.function = colorFlow;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE + 1,
      // a negative number.
      this.label |= Integer.MIN_VALUE;
      return function.checkCooldown(this);
   }

}

/*
 * Holds the suspension state of WeaponBitmapLoader.loadBitmapsAsync: on resume it stores the
 * delivered result and calls loadBitmapsAsync again with itself.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadItemsContinuation extends ContinuationImpl {
   public int index;
   public List items;
   public Iterator iterator;
   public ArrayList results;

   public Object lastResult;

   public final WeaponBitmapLoader owner;

   public int resultState;

   public LoadItemsContinuation(WeaponBitmapLoader owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // ORing Integer.MIN_VALUE into resultState sets only its sign bit and leaves the lower bits
      // unchanged.
      this.lastResult = result;
      // Flag the resumed state and re-enter the suspending call.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.loadBitmapsAsync(0, null, null, this);
   }
}

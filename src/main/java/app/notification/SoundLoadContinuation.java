/*
 * Holds the suspension state of WeaponBitmapLoader.loadWeaponBitmaps: on resume it keeps the
 * delivered result and calls loadWeaponBitmaps again with itself as the continuation.
 */
package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SoundLoadContinuation extends ContinuationImpl {
   /**
    * None of these fields is read or written within this class.
    */
   public BaseActivity activity;
   public ArrayList entries;
   public Iterator iterator;
   public int index;
   public int size;
   public long timestamp;
   public String soundName;
   public List names;

   public Object lastResult;
   public List extras;

   public final WeaponBitmapLoader owner;

   public int resultState;

   public SoundLoadContinuation(WeaponBitmapLoader owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The OR with Integer.MIN_VALUE sets only the sign bit of resultState and keeps its lower
      // bits.
      this.lastResult = result;
      // Flag the resumed state and re-enter the suspending call.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.loadWeaponBitmaps(null, 0, 0, null, null, this);
   }
}

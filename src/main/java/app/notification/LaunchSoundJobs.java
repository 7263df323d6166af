/*
 * Launches one child job per position of indices on the given scope, each running a BitmapTinter
 * built from the activity, the whole indices array, that position, soundName and pools, and
 * appends each returned Job to the caller's jobs list. create rebinds the captured values to a new
 * scope and continuation, and invoke creates and runs in one step. It returns without waiting for
 * the jobs, and an empty array launches nothing.
 */
package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import kotlin.jvm.functions.Function2;
import app.coroutine.CoroutineDispatch;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.util.CoroutineUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LaunchSoundJobs extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final BaseActivity activity;
   public final List jobs;
   public final List pools;
   public final String soundName;
   public final int[] indices;

   public LaunchSoundJobs(int[] indices, List jobs, BaseActivity activity, String soundName, List pools, Continuation continuation) {
      super(2, continuation);
      this.indices = indices;
      this.jobs = jobs;
      this.activity = activity;
      this.soundName = soundName;
      this.pools = pools;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      LaunchSoundJobs launchSoundJobs = new LaunchSoundJobs(this.indices, this.jobs, this.activity, this.soundName, this.pools, continuation);
      launchSoundJobs.scope = scope;
      return launchSoundJobs;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LaunchSoundJobs)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope scope = (CoroutineScope)this.scope;
      CoroutineUtils.throwOnFailure(result);
      int[] indices = this.indices;
      List jobs = this.jobs;

      int i = 0;
      int length = indices.length;

      // One child job per index.
      while(i < length) {
         List pools = this.pools;
         // pools must be an ArrayList or the cast fails; each task gets the full array and its own
         // position i rather than the element value, and all tasks share the same pools list.
         Job job = CoroutineDispatch.launch(scope, (Function2) new BitmapTinter(this.activity, indices, i, this.soundName, (ArrayList) pools));
         jobs.add(job);
         ++i;
      }

      return Unit.INSTANCE;
   }
}

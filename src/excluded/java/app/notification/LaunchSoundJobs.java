package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import H5.Function2;
import a7.BuildersKt;
import a7.CoroutineScope;
import a7.Job;
import b.ResultKt;
import java.util.ArrayList;
import s5.Unit;
import w5.Continuation;
import y5.SuspendLambda;

public final class LaunchSoundJobs extends SuspendLambda implements Function2 {
   public Object scope;
   public final BaseActivity activity;
   public final ArrayList jobs;
   public final ArrayList pools;
   public final String soundName;
   public final int[] indices;

   public LaunchSoundJobs(int[] indices, ArrayList jobs, BaseActivity activity, String soundName, ArrayList pools, Continuation continuation) {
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
      ResultKt.throwOnFailure(result);
      int[] indices = this.indices;
      ArrayList jobs = this.jobs;

      int i = 0;
      int length = indices.length;

      // One child job per index.
      while(i < length) {
         ArrayList pools = this.pools;
         Job job = BuildersKt.launch(scope, null, new LoadSoundJob(this.activity, indices, i, this.soundName, pools, null), 3);
         jobs.add(job);
         ++i;
      }

      return Unit.INSTANCE;
   }
}

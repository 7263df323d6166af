/*
 * Builds, on each invoke, one of three objects for a WeaponController, picked by the kind fixed at
 * construction: kind 0 gives a SoundPool, kind 1 the system vibrator, and any other kind a
 * SafeHandler.
 */
package app.weapon.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;

import callback.PlaybackCallback;
import control.BaseController;
import kotlin.jvm.functions.Function0;
import app.notification.SafeHandler;

public final class ServiceFactory implements Function0 {
   public final int kind;
   public final WeaponController controller;

   public ServiceFactory(WeaponController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // The pool allows two more simultaneous streams than the magazine holds, so a capacity
            // of 30 gives 32 streams.
            SoundPool.Builder poolBuilder = (new SoundPool.Builder()).setMaxStreams(this.controller.weapon.getMagazineCapacity() + 2);
            AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
            attributesBuilder.setLegacyStreamType(3);
            return poolBuilder.setAudioAttributes(attributesBuilder.build()).build();
         }
         case 1: {
            Object systemService = this.controller.context.getSystemService("vibrator");
            // Returns null instead of throwing when the service is absent or is not a Vibrator, so
            // callers must null-check it.
            return systemService instanceof Vibrator ? (Vibrator) systemService : null;
         }
         // Every kind other than 0 or 1 ends here: a handler on the controller's context, with a
         // PlaybackCallback bound to that same controller.
         default: {
            BaseController base = this.controller;
            PlaybackCallback callback = new PlaybackCallback(base, 6);
            Context context = base.context;
            return new SafeHandler(context, null, callback, 2);
         }
      }
   }
}

/*
 * Builds two vibration effects once: a 40 ms one-shot and a looping waveform.
 */
package app.notification;

import android.os.VibrationEffect;


public final class VibrationPatterns {
   public final VibrationEffect patternEffect;
   public final VibrationEffect singleEffect;

   public VibrationPatterns() {
      this.singleEffect = VibrationEffect.createOneShot(40L, VibrationEffect.DEFAULT_AMPLITUDE);
      // Off 10 ms, then amplitude 35 for 2000 ms, twice; repeat index 0 loops until cancelled.
      this.patternEffect = VibrationEffect.createWaveform(new long[]{10L, 2000L, 10L, 2000L}, new int[]{0, 35, 0, 35}, 0);
   }
}

package app.notification;

import android.os.VibrationEffect;

import A3.ChannelFactory;

public final class VibrationPatterns {
   public final VibrationEffect patternEffect;
   public final VibrationEffect singleEffect;

   public VibrationPatterns() {
      this.singleEffect = ChannelFactory.createSingleEffect();
      this.patternEffect = ChannelFactory.createPatternEffect(new long[]{10L, 2000L, 10L, 2000L}, new int[]{0, 35, 0, 35});
   }
}

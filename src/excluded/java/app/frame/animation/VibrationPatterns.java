/*
 * Holds two effects for API 26 and up: a 40 ms pulse at default amplitude, and a waveform of 10 ms
 * off and 2000 ms at amplitude 35 that repeats from index 0.
 */
package app.frame.animation;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

public final class VibrationPatterns {

    @RequiresApi(26)
    public final VibrationEffect oneShotVibration = VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);

    @RequiresApi(26)
    public final VibrationEffect waveformVibration = VibrationEffect.createWaveform(new long[]{10, 2000, 10, 2000}, new int[]{0, 35, 0, 35}, 0);
}

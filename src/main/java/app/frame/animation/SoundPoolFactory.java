/*
 * Shared function that builds a new SoundPool on each call.
 */
package app.frame.animation;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundPoolFactory extends Lambda implements Function0 {
    public static final SoundPoolFactory instance = new SoundPoolFactory();

    @Override
    public final Object invoke() {
        // One stream limits the pool to a single sound at a time, and the legacy STREAM_MUSIC type
        // routes it as media audio.
        return (new SoundPool.Builder()).setMaxStreams(1).setAudioAttributes((new AudioAttributes.Builder()).setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
    }

    public SoundPoolFactory() {
        super(0);
    }
}

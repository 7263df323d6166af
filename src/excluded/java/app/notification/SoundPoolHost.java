package app.notification;

import android.media.SoundPool;

import w5.Continuation;

public interface SoundPoolHost {
    Object startPlayback(Integer soundId, int priority, int loop, Continuation continuation);

    SoundPool soundPool();
}

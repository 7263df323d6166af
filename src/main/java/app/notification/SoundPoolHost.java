/*
 * Exposes a SoundPool plus startPlayback, a suspending call in its compiled continuation-passing
 * form.
 */
package app.notification;

import android.media.SoundPool;

import kotlin.coroutines.Continuation;

public interface SoundPoolHost {
    Object startPlayback(Integer soundId, int priority, int loop, Continuation<? super Object> continuation);

    SoundPool soundPool();
}

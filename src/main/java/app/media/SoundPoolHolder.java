/*
 * Owns a SoundPool of up to 16 streams for game sound effects, and pauses, resumes or releases it
 * on request. Each of these operations first inspects the activeStreams list under that list's
 * lock, and it reaches the pool only when the list is empty.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Iterator;

import com.badlogic.gdx.utils.Disposable;

public final class SoundPoolHolder implements Disposable {

    public final ArrayList activeStreams = new ArrayList<>();

    public final SoundPool soundPool;

    public SoundPoolHolder(Context context, SettingsHolder settings) {
        // Usage 14 is game audio and content type 4 is sonification.
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        SoundPool.Builder builder = new SoundPool.Builder().setAudioAttributes(attributes);
        // getClass() only forces a null check on settings; no setting is read.
        settings.getClass();
        this.soundPool = builder.setMaxStreams(16).build();
        AudioManager manager = (AudioManager) context.getSystemService("audio");
        // For an Activity, the hardware volume keys are tied to stream 3, the music stream.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(3);
        }
    }

    public final void pause() {
        synchronized (this.activeStreams) {
            Iterator iterator = this.activeStreams.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                // No entry of this list can be used as a stream
                throw new ClassCastException();
            }
        }
        // autoPause pauses every active stream of this pool.
        this.soundPool.autoPause();
    }

    public final void resume() {
        synchronized (this.activeStreams) {
            if (this.activeStreams.size() > 0) {
                if (this.activeStreams.get(0) == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        // autoResume resumes only the streams that autoPause paused.
        this.soundPool.autoResume();
    }

    @Override
    public final void dispose() {
        synchronized (this.activeStreams) {
            Iterator iterator = new ArrayList<>(this.activeStreams).iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        // After release the pool can't be used, so dispose must be the last call on this holder.
        this.soundPool.release();
    }
}

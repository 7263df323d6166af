/*
 * Builds one of three objects for a SpineGunController2, chosen by kind: 0 gives a SoundPool, 1
 * the Vibrator service and any other value a SafeHandler. Each invoke builds a new object, and
 * nothing is cached here.
 */
package app.weapon.ui;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;

import app.notification.SafeHandler;
import kotlin.jvm.functions.Function0;
import media.playback.HandlerFactory;

public final class SystemServicesFactory implements Function0 {
    public final int kind;
    public final SpineGunController2 owner;

    public SystemServicesFactory(SpineGunController2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return createSoundPool(this.owner);
            case 1:
                return getVibrator(this.owner);
            default:
                return createHandler(this.owner);
        }
    }

    SafeHandler createHandler(SpineGunController2 owner) {
        return new SafeHandler(owner.getContext(), owner.getActivity(), new HandlerFactory(owner, 5));
    }

    SoundPool createSoundPool(SpineGunController2 owner) {
        // The stream count is magazine capacity plus two, so a 30-round magazine allows 32
        // overlapping sounds; legacy stream type 3 is AudioManager.STREAM_MUSIC.
        return new SoundPool.Builder().setMaxStreams(owner.weapon.getMagazineCapacity() + 2).setAudioAttributes((new AudioAttributes.Builder()).setLegacyStreamType(3).build()).build();
    }

    Vibrator getVibrator(SpineGunController2 owner) {
        Object service = owner.getContext().getSystemService("vibrator");
        // Returns null when the service is missing or is not a Vibrator, so callers must handle
        // null.
        return service instanceof Vibrator ? (Vibrator) service : null;
    }
}

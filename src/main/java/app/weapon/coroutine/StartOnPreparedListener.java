/*
 * Starts playback as soon as the MediaPlayer reports that it is prepared.
 */
package app.weapon.coroutine;

import android.media.MediaPlayer;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override

    public final void onPrepared(MediaPlayer mediaPlayer) {

        int i = RussianRouletteActivity.companionId;

        mediaPlayer.start();

    }

}

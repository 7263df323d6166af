package app.weapon.ui;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.metadata.Metadata;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import java.util.List;

/**
 * Player listener for the time bomb controller. Only f reacts to events; every other callback is
 * deliberately left empty.
 */
public final class PlayerEventListener implements Y1.v0_2 {
    public final TimeBombController this$0;
    /**
     * This holder is passed on to the coroutine that runs once playback ends.
     */
    public final PlayerViewHolder uiHolder;

    public PlayerEventListener(TimeBombController timeBombController, PlayerViewHolder playerViewHolder) {
        this.this$0 = timeBombController;
        this.uiHolder = playerViewHolder;
    }

    @Override
    public final void B(boolean z) {
    }

    @Override
    public final void a(Y1.o_2 error) {
    }

    @Override
    public final void b(a3.x videoSize) {
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void d(int i, Y1.w0_2 oldPosition, Y1.w0_2 newPosition) {
    }

    /**
     * Launches the end-of-playback work. If the activity is gone, nothing happens.
     */
    @Override
    public final void f(int playbackState) {
        TimeBombController timeBombController = this.this$0;
        String status = timeBombController.status;
        // 4: playback ended
        if (playbackState == 4) {
            WeaponActivity activity = timeBombController.activity;
            if (activity != null) {
                // The work is tied to the activity's lifecycle scope, so it is cancelled along
                // with the activity.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                if (lifecycleScope != null) {
                    a7.E_2.z(lifecycleScope, null, null, new PlaybackEndedCoroutine(timeBombController, this.uiHolder, null), 3);
                }
            }
        }
    }

    @Override
    public final void g(Metadata metadata) {
    }

    @Override
    public final void h(M2.c_2 cueGroup) {
    }

    @Override
    public final void i(int i, boolean z) {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void k(Y1.N0_2 tracks) {
    }

    @Override
    public final void l(boolean z) {
    }

    @Override
    public final void o(Y1.t0_2 playbackParameters) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void p(Y1.o_2 error) {
    }

    @Override
    public final void q(Y1.u0_2 commands) {
    }

    @Override
    public final void r(int width, int height) {
    }

    @Override
    public final void t(Y1.n_2 deviceInfo) {
    }

    @Override
    public final void u(boolean z) {
    }

    @Override
    public final void v(int i, boolean z) {
    }

    @Override
    public final void x(Y1.c0_2 mediaMetadata) {
    }

    @Override
    public final void y(Y1.s0_2 events) {
    }

    @Override
    public final void z(Y1.a0_2 mediaItem, int reason) {
    }
}

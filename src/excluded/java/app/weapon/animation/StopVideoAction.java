/*
 * Runs once the transparent scene may proceed. It gives true to the scene callback and logs the
 * transparent event. If the scene VideoView is playing, it stops it and hides it, so no video
 * scene keeps running.
 */
package app.weapon.animation;

import android.widget.VideoView;

import app.util.AppUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.event.EventTracker;

public final class StopVideoAction extends Lambda implements Function0<Unit> {
    public final Function1<? super Boolean, Unit> $callback;
    public final WeaponActionGroupViewHolder $holder;

    public StopVideoAction(Function1<? super Boolean, Unit> callback, WeaponActionGroupViewHolder holder) {
        super(0);
        this.$callback = callback;
        this.$holder = holder;
    }

    @Override
    public Unit invoke() {
        // The callback fires before any video check, so the listener hears of the transparent
        // scene even when no video was playing.
        this.$callback.invoke(Boolean.TRUE);
        EventTracker.logEvent("use_control_click", "transparent");
        if (this.$holder.activityBinding.vvScene.isPlaying()) {
            this.$holder.activityBinding.vvScene.stopPlayback();
            VideoView videoView = this.$holder.activityBinding.vvScene;
            AppUtils.INSTANCE.hideView(videoView);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Applies a scene choice from the weapon action group. If the tapped drawable id differs from the
 * adapter's selection, it selects it and picks behaviour by id. The four video scenes log an
 * event, play their raw video through WeaponActionGroupViewHolder.playScene and give false to the
 * callback. The transparent scene goes through a camera permission check, and the none scene shows
 * a static image after stopping any playing video.
 */
package app.weapon.animation;

import android.content.Context;
import android.widget.VideoView;

import app.frame.animation.CameraPermissionDeniedCallback;
import app.util.AppUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder;
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder$mAdapter$1;
import app.permission.e0;
import app.permission.h_2;
import app.permission.w;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.event.EventTracker;

public final class SceneSelectAction extends Lambda implements Function0<Unit> {
    /**
     * Told whether the transparent scene is now in use: false on the other handled scenes, true
     * only through StopVideoAction.
     */
    public final Function1<? super Boolean, Unit> $callback;
    public final WeaponActionGroupViewHolder$mAdapter$1 $mAdapter;
    /**
     * Drawable id of the tapped scene tile; each branch compares it with one selector drawable.
     */
    public final int $resId;
    public final WeaponActionGroupViewHolder $this_run;

    public SceneSelectAction(WeaponActionGroupViewHolder$mAdapter$1 mAdapter, int resId, Function1<? super Boolean, Unit> callback, WeaponActionGroupViewHolder holder) {
        super(0);
        this.$mAdapter = mAdapter;
        this.$resId = resId;
        this.$callback = callback;
        this.$this_run = holder;
    }

    @Override
    public Unit invoke() {
        Integer selectedSceneId = (Integer) this.$mAdapter.selectedSceneId;
        int resId = this.$resId;
        // Tapping the scene that is already selected does nothing. A null selection counts as
        // different, so a first tap is applied.
        if (selectedSceneId == null || selectedSceneId.intValue() != resId) {
            this.$mAdapter.setSelectedScene(this.$resId);
            // An id matching no branch still moves the selection, but it plays nothing and never
            // calls the callback.
            int sceneResId = this.$resId;
            if (sceneResId == R.drawable.selector_scene_rain) {
                EventTracker.logEvent("use_control_click", "rainforest");
                WeaponActionGroupViewHolder.playScene(this.$this_run, R.raw.scene_rain);
                this.$callback.invoke(Boolean.FALSE);
            } else if (sceneResId == R.drawable.selector_scene_cyber) {
                EventTracker.logEvent("use_control_click", "cyber");
                WeaponActionGroupViewHolder.playScene(this.$this_run, R.raw.scene_cyber);
                this.$callback.invoke(Boolean.FALSE);
            } else if (sceneResId == R.drawable.selector_scene_universe) {
                EventTracker.logEvent("use_control_click", "universe");
                WeaponActionGroupViewHolder.playScene(this.$this_run, R.raw.scene_universe);
                this.$callback.invoke(Boolean.FALSE);
            } else if (sceneResId == R.drawable.selector_scene_fire) {
                EventTracker.logEvent("use_control_click", "battlefield");
                WeaponActionGroupViewHolder.playScene(this.$this_run, R.raw.scene_fire);
                this.$callback.invoke(Boolean.FALSE);
            } else if (sceneResId == R.drawable.selector_scene_transparent) {
                // The transparent scene shows the camera, so it needs the camera permission
                WeaponActionGroupViewHolder holder = this.$this_run;
                Context context = holder.context;
                String[] permissions = {"android.permission.CAMERA"};
                StopVideoAction grantedCallback = new StopVideoAction(this.$callback, holder);
                // selectedSceneId was read before setSelectedScene ran, so a refusal restores the
                // previous tile, or null if none was selected.
                SceneNoneSelectAction deniedCallback = new SceneNoneSelectAction(this.$mAdapter, selectedSceneId);
                // If h_2.c returns true for this permission list, the granted action runs at once
                // and no request object is built.
                if (h_2.c(context, w.c(new String[][]{permissions}))) {
                    grantedCallback.invoke();
                    return Unit.INSTANCE;
                }
                // Otherwise an e0 on the same context gets the permission list and a callback
                // holding both actions; the selection has already moved to the transparent tile by
                // then.
                e0 request = new e0(context);
                request.b(w.c(new String[][]{permissions}));
                request.c(new CameraPermissionDeniedCallback(grantedCallback, deniedCallback, context));
            } else if (sceneResId == R.drawable.selector_scene_no) {
                EventTracker.logEvent("use_control_click", "default");
                this.$callback.invoke(Boolean.FALSE);
                // The image defaults to pic_static_scene_no. Only a TechnologyGun whose name is
                // neither stun_gun nor taser gets pic_static_scene_sci; for example, a
                // TechnologyGun named taser keeps the default.
                Weapon weapon = this.$this_run.weapon;
                int staticSceneRes = R.drawable.pic_static_scene_no;
                if (weapon instanceof TechnologyGun) {
                    int nameId = weapon.getNameId();
                    if (!(nameId == R.string.stun_gun || nameId == R.string.taser)) {
                        staticSceneRes = R.drawable.pic_static_scene_sci;
                    }
                }
                // A scene video that is still playing is stopped and hidden so it does not keep
                // running beside the static image. If nothing plays, only the image changes.
                if (this.$this_run.activityBinding.vvScene.isPlaying()) {
                    this.$this_run.activityBinding.vvScene.stopPlayback();
                    VideoView videoView = this.$this_run.activityBinding.vvScene;
                    AppUtils.INSTANCE.hideView(videoView);
                }
                this.$this_run.activityBinding.ivStaticScene.setImageResource(staticSceneRes);
            }
        }
        return Unit.INSTANCE;
    }
}

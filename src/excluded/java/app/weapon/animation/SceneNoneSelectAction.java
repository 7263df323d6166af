/*
 * Serves as the refusal branch built by SceneSelectAction for the camera request. It logs
 * use_control_click with trans_no and sets the adapter's selection back to the id captured before
 * the change, which may be null.
 */
package app.weapon.animation;

import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder$mAdapter$1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tracking.event.EventTracker;

public final class SceneNoneSelectAction extends Lambda implements Function0<Unit> {
    public final WeaponActionGroupViewHolder$mAdapter$1 $adapter;
    public final Integer $pos;

    public SceneNoneSelectAction(WeaponActionGroupViewHolder$mAdapter$1 adapter, Integer pos) {
        super(0);
        this.$adapter = adapter;
        this.$pos = pos;
    }

    @Override
    public Unit invoke() {
        EventTracker.logEvent("use_control_click", "trans_no");
        this.$adapter.setSelectedScene(this.$pos);
        return Unit.INSTANCE;
    }
}

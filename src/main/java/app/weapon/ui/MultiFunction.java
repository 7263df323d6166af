package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One Function3 that dispatches on id; first and second are captured values whose types depend on
 * the id. Id 0 is the timer dialog's result for a grenade (BombTimer, WeaponActivity).
 */
public final class MultiFunction implements Function3<Object, Object, Object, Object> {
    public final int id;
    public final Object first;
    public final Object second;

    public MultiFunction(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            // Arguments arrive as two Booleans and a Long; the second Boolean is passed to the job
            // before the controller and the first after it, so the order matters.
            case 0: {
                boolean booleanValue = (Boolean) obj;
                boolean booleanValue2 = (Boolean) obj2;
                long longValue = (Long) obj3;
                BombTimer controller = (BombTimer) this.first;
                BuildersKt.launch(controller.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new WeaponTouchJob((WeaponActivity) this.second, booleanValue2, controller, booleanValue, longValue));
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}

package app.weapon.ui;

import a7.E_2;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;
import f7.OnUndeliveredElementKt;
import H5.Function1;
import H5.Function3;
import i7.CancellableContinuationWithOwner;
import i7.MutexImpl;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import s5.Unit;
import w5.CoroutineContext;

/**
 * One Function3 that dispatches on id; first and second are captured values whose types depend on
 * the id.
 */
public final class MultiFunction implements Function3 {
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
                WeaponTouchController controller = (WeaponTouchController) this.first;
                E_2.z(controller.scope, null, null,
                        new WeaponTouchJob((WeaponActivity) this.second, booleanValue2, controller, booleanValue, longValue, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                // Only the third argument, the coroutine context, is used; first is the handler
                // and second the element handed to it.
                CoroutineContext context = (CoroutineContext) obj3;
                OnUndeliveredElementKt.callUndeliveredElement((Function1) this.first, this.second, context);
                return Unit.INSTANCE;
            }
            default: {
                // Hands the lock to the resumed waiter's owner, then releases it for that owner.
                AtomicReferenceFieldUpdater updater = MutexImpl.h;
                CancellableContinuationWithOwner waiter = (CancellableContinuationWithOwner) this.second;
                Object owner = waiter.owner;
                MutexImpl mutex = (MutexImpl) this.first;
                updater.set(mutex, owner);
                mutex.unlock(waiter.owner);
                return Unit.INSTANCE;
            }
        }
    }
}

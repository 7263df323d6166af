/*
 * A coroutine body tied to one TimeBombController; each run builds a key from the bomb's name plus
 * "_DEFAULT_CHANGED" and passes it, with the controller's context, to O5.G_2.L.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

public final class BombDefaultChangedCoroutine extends y5.i_2 implements H5.n_2 {
    public final TimeBombController this$0;

    public BombDefaultChangedCoroutine(TimeBombController timeBombController, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = timeBombController;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new BombDefaultChangedCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke builds a fresh instance through create, runs invokeSuspend once and returns
        // s5.A_2.a whatever invokeSuspend gives back.
        BombDefaultChangedCoroutine bombDefaultChangedCoroutine = (BombDefaultChangedCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        bombDefaultChangedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        TimeBombController timeBombController = this.this$0;
        // The cast throws ClassCastException when the controller's weapon is not a Bomb; a bomb
        // named X gives X_DEFAULT_CHANGED, and a null name gives null_DEFAULT_CHANGED.
        O5.G_2.L(timeBombController.context, ((Bomb) timeBombController.weapon).getBombName() + "_DEFAULT_CHANGED");
        return s5.A_2.a;
    }
}

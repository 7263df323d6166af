/*
 * Reports whether the BombStateHolder's weapon is stun capable. invoke returns the isStunCapable
 * value as the lambda's result.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

public final class StunCapableCoroutine extends y5.i_2 implements H5.n_2 {
    public final BombStateHolder owner;

    public StunCapableCoroutine(BombStateHolder bombStateHolder, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = bombStateHolder;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new StunCapableCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StunCapableCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // The weapon is cast to Bomb, so any other weapon type throws ClassCastException here.
        return ((Bomb) this.owner.weapon).isStunCapable();
    }
}

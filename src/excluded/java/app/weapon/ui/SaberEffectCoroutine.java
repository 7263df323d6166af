package app.weapon.ui;

/**
 * Advances the three saber effect counters and hands each its value from before the increment.
 */
public final class SaberEffectCoroutine extends y5.i_2 implements H5.n_2 {
    public final WeaponController2 this$0;

    public SaberEffectCoroutine(WeaponController2 weaponController2, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new SaberEffectCoroutine(this.this$0, continuation);
    }

    /**
     * Unlike the other coroutines here, this returns invokeSuspend's result, which can be null.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaberEffectCoroutine) create((a7.C_2) obj, (w5.c_2) continuation)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponController2 weaponController = this.this$0;
        // All three counters go up first, so each call below gets the old value. For example,
        // firstDelay 4 becomes 5, and 4 is passed.
        weaponController.firstDelay++;
        weaponController.secondDelay++;
        weaponController.thirdDelay++;
        a0.z_2 spineState = weaponController.spineState;
        if (spineState != null) {
            v1.s_2 entry = spineState.a("LIGHT_SABER_EFFECT");
            if (entry != null) {
                entry.p(0.0F, weaponController.firstDelay - 1);
            }
        }
        a0.z_2 spineState2 = weaponController.spineState;
        if (spineState2 != null) {
            v1.s_2 entry = spineState2.a("LIGHT_SABER_EFFECT1");
            if (entry != null) {
                entry.p(0.0F, weaponController.secondDelay - 1);
            }
        }
        a0.z_2 spineState3 = weaponController.spineState;
        if (spineState3 != null) {
            v1.s_2 entry = spineState3.a("LIGHT_SABER_EFFECT2");
            if (entry != null) {
                // Only the third call's result is returned; the first two are dropped.
                return entry.p(0.0F, weaponController.thirdDelay - 1);
            }
        }
        // This is reached when the state or the third entry is missing.
        return null;
    }
}

package app.weapon.ui;

/**
 * Applies one colour to the glow of three LIGHT_RECTANGLE layers and to the effect parameter of
 * three LIGHT_SABER_EFFECT layers.
 */
public final class GlowColorCoroutine extends y5.i_2 implements H5.n_2 {
    public final WeaponController2 this$0;
    public final e0.a_2 $color;

    public GlowColorCoroutine(WeaponController2 weaponController2, e0.a_2 color, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = weaponController2;
        this.$color = color;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new GlowColorCoroutine(this.this$0, this.$color, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        GlowColorCoroutine glowColorCoroutine = (GlowColorCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        glowColorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponController2 weaponController = this.this$0;
        // spineState is read again before each name. A null state, layer or parameter skips only
        // that name and never fails the whole update.
        a0.z_2 spineState = weaponController.spineState;
        e0.a_2 color = this.$color;
        if (spineState != null) {
            v1.K_2 layer = spineState.a.x("LIGHT_RECTANGLE");
            if (layer != null) {
                v1.U_2 param = layer.b("glow");
                if (param != null) {
                    param.c = color;
                }
            }
        }
        // Same update for the second rectangle layer.
        a0.z_2 spineState2 = weaponController.spineState;
        if (spineState2 != null) {
            v1.K_2 layer = spineState2.a.x("LIGHT_RECTANGLE1");
            if (layer != null) {
                v1.U_2 param = layer.b("glow");
                if (param != null) {
                    param.c = color;
                }
            }
        }
        // Same update for the third rectangle layer.
        a0.z_2 spineState3 = weaponController.spineState;
        if (spineState3 != null) {
            v1.K_2 layer = spineState3.a.x("LIGHT_RECTANGLE2");
            if (layer != null) {
                v1.U_2 param = layer.b("glow");
                if (param != null) {
                    param.c = color;
                }
            }
        }
        // The saber layers use the controller's effectParamName instead of "glow", so a change to
        // that name changes which parameter is coloured.
        a0.z_2 spineState4 = weaponController.spineState;
        if (spineState4 != null) {
            v1.K_2 layer = spineState4.a.x("LIGHT_SABER_EFFECT");
            if (layer != null) {
                v1.U_2 param = layer.b(weaponController.effectParamName);
                if (param != null) {
                    param.c = color;
                }
            }
        }
        // Same saber update for the second effect layer.
        a0.z_2 spineState5 = weaponController.spineState;
        if (spineState5 != null) {
            v1.K_2 layer = spineState5.a.x("LIGHT_SABER_EFFECT1");
            if (layer != null) {
                v1.U_2 param = layer.b(weaponController.effectParamName);
                if (param != null) {
                    param.c = color;
                }
            }
        }
        // Same saber update for the third effect layer.
        a0.z_2 spineState6 = weaponController.spineState;
        if (spineState6 != null) {
            v1.K_2 layer = spineState6.a.x("LIGHT_SABER_EFFECT2");
            if (layer != null) {
                v1.U_2 param = layer.b(weaponController.effectParamName);
                if (param != null) {
                    param.c = color;
                }
            }
        }
        return s5.A_2.a;
    }
}

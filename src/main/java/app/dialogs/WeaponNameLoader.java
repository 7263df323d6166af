/*
 * Coroutine body that looks up, by weapon name, the selected effect for the dialog's current
 * weapon in WeaponSoundCatalog. invoke builds a fresh instance and returns that lookup result
 * directly instead of Unit, so callers receive the effect or null.
 */
package app.dialogs;

import kotlinx.coroutines.CoroutineScope;

import app.notification.WeaponSoundCatalog;

import app.util.CoroutineUtils;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeaponNameLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChangeEffectDialog host;

    public WeaponNameLoader(ChangeEffectDialog dialog, Continuation cont) {
        super(2, cont);
        this.host = dialog;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> cont) {
        return new WeaponNameLoader(host, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((WeaponNameLoader) create((CoroutineScope) scope, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        Weapon weapon = host.getWeapon();
        // Null is returned when the dialog has no weapon or the weapon has no name.
        if (weapon != null) {
            String weaponName = weapon.getName();
            if (weaponName != null) {
                // The catalog instance is read, but the lookup itself goes through the static
                // method.
                WeaponSoundCatalog catalog = WeaponSoundCatalog.INSTANCE;
                return WeaponSoundCatalog.getSelectedEffect(weaponName);
            }
        }
        return null;
    }
}

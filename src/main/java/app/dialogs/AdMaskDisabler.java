/*
 * Coroutine body that makes the reload dialog's ad mask image no longer clickable. create builds a
 * fresh instance bound to the same dialog, and invoke creates one and runs it straight through,
 * returning Unit.
 */
package app.dialogs;

import kotlinx.coroutines.CoroutineScope;

import app.util.CoroutineUtils;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogCartridgeClipReloadBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdMaskDisabler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ReloadDialog host;

    public AdMaskDisabler(ReloadDialog dialog, Continuation cont) {
        super(2, cont);
        this.host = dialog;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> cont) {
        return new AdMaskDisabler(host, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        AdMaskDisabler job = (AdMaskDisabler) create((CoroutineScope) scope, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed into the resume is rethrown before the view is touched; the body never
        // suspends, so one call always completes it.
        CoroutineUtils.throwOnFailure(result);
        ((DialogCartridgeClipReloadBinding) host.getBinding()).ivAdMask.setClickable(false);
        return Unit.INSTANCE;
    }
}

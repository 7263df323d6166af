/*
 * Coroutine body that copies the notification_type string extra from the launching intent into the
 * activity's label, where NotificationNavigation reads it to choose a screen. It never suspends
 * and returns Unit.
 */
package app.weapon.coroutine;

import android.content.Intent;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReadNotificationType extends SuspendLambda implements Function2 {
    public final SplashComposeActivity activity;

    public ReadNotificationType(SplashComposeActivity splashComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashComposeActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadNotificationType(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        ReadNotificationType task = (ReadNotificationType) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SplashComposeActivity splashComposeActivity = this.activity;
        // getIntent may return null here, so the extra is only read when an intent exists.
        Intent intent = splashComposeActivity.getIntent();
        // A missing intent and a missing extra both leave label null, which NotificationNavigation
        // sends to MainActivity.
        splashComposeActivity.label = intent != null ? intent.getStringExtra("notification_type") : null;
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that chooses and starts the activity to open after the splash screen, based on
 * the notification type stored in the activity's label. When a type is present, it first passes a
 * NotificationClickReport for that type to E_2.z on AppHolder's scope. It then picks
 * RussianRouletteActivity, WeaponSortActivity with sort extras, or MainActivity, and with no type
 * it goes to MainActivity. After starting the activity, it passes a NotificationPermissionTask to
 * E_2.z if POST_NOTIFICATIONS is granted. The label must be filled, as ReadNotificationType does,
 * before this runs for routing to take effect.
 */
package app.weapon.coroutine;

import android.content.Intent;

import app.core.AppHolder;
import app.permission.PermissionDialogBuilder;
import app.notification.NotificationClickReport;
import app.notification.NotificationPermissionTask;
import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity;
import a7.E_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotificationNavigation extends SuspendLambda implements Function2 {
    public final SplashComposeActivity activity;

    public NotificationNavigation(SplashComposeActivity splashComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashComposeActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationNavigation(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        NotificationNavigation task = (NotificationNavigation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        SplashComposeActivity splashComposeActivity = this.activity;
        // A null label skips the report and leads straight to MainActivity.
        String notificationType = splashComposeActivity.label;
        Intent intent;
        if (notificationType != null) {
            // The report is issued before any navigation and uses AppHolder's scope, not a scope
            // passed to this body.
            E_2.z(AppHolder.getAppScope(), null, null, new NotificationClickReport(notificationType, null), 3);
            String type = splashComposeActivity.label;
            // The label is read a second time, and if it is null by then the code falls back to
            // MainActivity.
            if (type == null) {
                intent = new Intent(splashComposeActivity, (Class<?>) MainActivity.class);
            } else {
                // Opens the screen that matches the tapped notification
                switch (type) {
                    case "Russian_Roulette_Risk":
                    case "Russian_Roulette_Risk_PT":
                        intent = new Intent(splashComposeActivity, (Class<?>) RussianRouletteActivity.class);
                        break;
                    case "Time_Bomb":
                    case "Time_Bomb_PT":
                        intent = new Intent(splashComposeActivity, (Class<?>) WeaponSortActivity.class);
                        // Time_Bomb sends weapon_sort 0, Sci_Fi_Gun sends 1 and Stun_Gun sends 3,
                        // all with weapon_type 0, and each _PT name sends the same values as its
                        // plain name.
                        intent.putExtra("weapon_type", 0);
                        intent.putExtra("weapon_sort", 0);
                        break;
                    case "Sci_Fi_Gun":
                    case "Sci_Fi_Gun_PT":
                        intent = new Intent(splashComposeActivity, (Class<?>) WeaponSortActivity.class);
                        intent.putExtra("weapon_type", 0);
                        intent.putExtra("weapon_sort", 1);
                        break;
                    case "Stun_Gun":
                    case "Stun_Gun_PT":
                        intent = new Intent(splashComposeActivity, (Class<?>) WeaponSortActivity.class);
                        intent.putExtra("weapon_type", 0);
                        intent.putExtra("weapon_sort", 3);
                        break;
                    // Machine_Gun and its _PT form open MainActivity, the same as any unlisted
                    // type.
                    case "Machine_Gun":
                    case "Machine_Gun_PT":
                        intent = new Intent(splashComposeActivity, (Class<?>) MainActivity.class);
                        break;
                    default:
                        intent = new Intent(splashComposeActivity, (Class<?>) MainActivity.class);
                        break;
                }
            }
        } else {
            intent = new Intent(splashComposeActivity, (Class<?>) MainActivity.class);
        }
        // Exactly one intent reaches this point on every path.
        splashComposeActivity.startActivity(intent);
        // The permission task is only issued when the permission is already held, and this code
        // never requests it.
        if (PermissionDialogBuilder.hasPermission(splashComposeActivity, "android.permission.POST_NOTIFICATIONS")) {
            E_2.z(AppHolder.getAppScope(), null, null, new NotificationPermissionTask(2, null), 3);
        }
        return Unit.INSTANCE;
    }
}

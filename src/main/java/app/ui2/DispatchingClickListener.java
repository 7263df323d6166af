/*
 * One click listener type serving several screens: kind picks the branch, and target is cast to
 * the type that branch expects. A mismatched kind and target fails with ClassCastException on
 * click, and a kind outside 0 to 6 does nothing.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import app.notification.UtilsKt;

import app.weapon.coroutine.SplashLoadingTask;

import app.notification.DelayedFlagReset;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.action.Action;

import app.weapon.ui.EnergyCannonWeaponController;
import app.weapon.ui.WeaponPanelHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity;

import java.util.concurrent.atomic.AtomicBoolean;


public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click action is run for the target object
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Function1 tmp = (Function1) obj;
                tmp.invoke(view);
                return;
            case 1:
                ClickActionListener listener = (ClickActionListener) obj;
                listener.onClickView(view);
                return;
            case 2:
                // The shared flag debounces splash clicks. While it is set, clicks are ignored;
                // the first click sets it and launches DelayedFlagReset with 1000L on the main
                // dispatcher before starting the loading task.
                AtomicBoolean isProcessing = UtilsKt.executed;
                if (!isProcessing.get()) {
                    isProcessing.set(true);
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedFlagReset(1000L));
                    SplashActivity splashActivity = (SplashActivity) obj;
                    // The loading task runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLoadingTask(splashActivity));
                }
                return;
            case 3:
                Action action = (Action) obj;
                action.run(action.argument);
                return;
            case 4:
                EnergyCannonWeaponController controller = (EnergyCannonWeaponController) obj;
                // The animator is cancelled only if it is running, and all its listeners are
                // removed before back navigation is triggered on the host activity.
                if (controller.pulseAnimator.getValue().isRunning()) {
                    controller.pulseAnimator.getValue().cancel();
                }
                controller.pulseAnimator.getValue().removeAllListeners();
                controller.getHostActivity().onBackPressed();
                return;
            case 5:
                // Cases 5 and 6 make the same call and differ only in the class the holder's host
                // is cast to.
                WeaponPanelHolder holder = (WeaponPanelHolder) obj;
                BaseActivity baseActivity = (BaseActivity) holder.host;
                UtilsKt.openPrankApp(baseActivity);
                return;
            case 6:
                WeaponPanelHolder panelHolder = (WeaponPanelHolder) obj;
                UnderlyingActivity underlyingActivity = (UnderlyingActivity) panelHolder.host;
                UtilsKt.openPrankApp(underlyingActivity);
                return;
        }
    }
}

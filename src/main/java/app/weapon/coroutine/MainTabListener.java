package app.weapon.coroutine;

import androidx.lifecycle.LifecycleOwnerKt;
import app.ads.PermissionAction2;
import app.analytics.Analytics;
import app.notification.DelayedFlagReset;
import app.notification.UtilsKt;
import com.google.android.material.tabs.TabLayout;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A TabLayout listener for MainActivity that acts only on selection; reselect and unselect do
 * nothing. On each selection it does the following: it launches a DelayedFlagReset once, guarded
 * by the shared UtilsKt.executed flag; it records the position; on every second selection it calls
 * PermissionAction2.show with the label Inter_Tab; it launches MainPulseCoroutine in the
 * activity's lifecycle scope; it refreshes the tab UI; it logs the first click once; and it hides
 * the floating bar when position 1 is chosen.
 */
public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Object utilsState = UtilsKt.stringBuilder;
        AtomicBoolean atomicBoolean = UtilsKt.executed;
        // The flag is set before the launch, so while it stays true later selections skip it.
        // DelayedFlagReset(500L) runs on the main dispatcher in a new scope that is not tied to
        // the activity's lifecycle.
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedFlagReset(500L));
        }
        // A null tab returns here, after the executed guard above has already run.
        if (tab == null) {
            return;
        }
        this.activity.lastTabIndex = tab.getPosition();
        // tabIndex counts selections, not positions: it is 1 after the first selection and 2 after
        // the second. So the even check below fires on the 2nd, 4th and 6th selections, whichever
        // tabs they are.
        int selectionCount = this.activity.tabIndex + 1;
        this.activity.tabIndex = selectionCount;
        // every second tab switch
        if (selectionCount % 2 == 0) {
            // Double-checked lazy creation of the shared PermissionAction2 instance under the
            // class lock; the null argument passes no follow-up action.
            if (PermissionAction2.instance == null) {
                synchronized (PermissionAction2.class) {
                    if (PermissionAction2.instance == null) {
                        PermissionAction2.instance = new PermissionAction2(0);
                    }
                }
            }
            PermissionAction2.instance.show(this.activity, "Inter_Tab", null);
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainPulseCoroutine(this.activity));
        this.activity.updateTabUi(tab.getPosition());
        // isFirstLaunch is cleared right after logging, so this listener logs machine_page_click
        // at most once while the flag stays false.
        if (this.activity.isFirstLaunch) {
            Analytics.logEvent("machine_page_click", "Tab");
            this.activity.isFirstLaunch = false;
        }
        // 0 is View.VISIBLE and 8 is View.GONE; the bar is hidden only when position 1 is selected
        // while the bar is visible.
        if (tab.getPosition() == 1 && this.activity.getBinding().conFloatBar.getVisibility() == 0) {
            this.activity.getBinding().conFloatBar.setVisibility(8);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

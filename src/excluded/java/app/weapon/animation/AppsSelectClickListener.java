/*
 * Click handler that logs the analytics event "apps_select_click" with "prank" and then asks
 * WeaponHelper to open the promo app from the holder's activity. It keeps only the holder passed
 * to its constructor.
 */
package app.weapon.animation;

import android.view.View;

import app.analytics.Analytics;
import app.frame.animation.WeaponHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AppsSelectClickListener implements View.OnClickListener {

    public final InternalAdHolder controller;

    public AppsSelectClickListener(InternalAdHolder controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        InternalAdHolder controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Analytics.logEvent("apps_select_click", "prank");
        WeaponHelper.INSTANCE.openPromoApp(controller.activity);
    }
}

/*
 * Click listener for BannerAdHolder2 that opens the promoted app through
 * WeaponHelper.openPromoApp, passing the holder's activity; it keeps no state besides the holder
 * reference.
 */
package app.weapon.animation;

import android.view.View;

import app.frame.animation.WeaponHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OnClickDelegate implements View.OnClickListener {
    public final BannerAdHolder2 host;

    public OnClickDelegate(BannerAdHolder2 holder) {
        this.host = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BannerAdHolder2 holder = this.host;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        WeaponHelper.INSTANCE.openPromoApp(holder.activity);
    }
}

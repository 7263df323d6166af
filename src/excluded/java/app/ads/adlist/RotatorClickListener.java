/*
 * Click handler that asks the banner to showPage with whatever page is current at tap time, as
 * last set by AdRotationTask.
 */
package app.ads.adlist;

import android.view.View;

public final class RotatorClickListener implements View.OnClickListener {
    public final BannerView rotator;

    public RotatorClickListener(BannerView rotator) {
        this.rotator = rotator;
    }

    @Override
    public final void onClick(View view) {
        BannerView rotator = this.rotator;
        rotator.showPage(rotator.currentPage);
    }
}

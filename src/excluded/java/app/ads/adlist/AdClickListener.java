/*
 * Click handler bound to one fixed native ad page. A tap asks the banner view to showPage with
 * that page, not with whichever page is current.
 */
package app.ads.adlist;

import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    public final BannerView rotator;
    public final NativeAd2 ad;

        public AdClickListener(BannerView rotator, NativeAd2 ad) {
            this.rotator = rotator;
            this.ad = ad;
        }

        @Override
        public final void onClick(View view) {
            rotator.showPage(ad);
        }
}

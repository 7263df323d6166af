/*
 * Runs one tick of a rotating banner. If the banner is visible and attached, it picks the page at
 * banner.index and binds that page's headline, body, image, icon and call-to-action into the views
 * whose ids the ViewConfig gives. It then advances index with wrap-around. A view id of -1 skips
 * that slot. When the banner is hidden or detached, the task instead cancels the banner's timer if
 * one exists.
 */
package app.ads.adlist;

import android.widget.ImageView;
import android.widget.TextView;

import app.lifecycle.LifecycleApplication;

import java.util.List;

public final class AdRotationTask implements Runnable {
    public final RotateTask owner;
    public final List ads;
    public final BannerView.ViewConfig viewHolder;

        public AdRotationTask(RotateTask owner, List ads, BannerView.ViewConfig viewHolder) {
            this.owner = owner;
            this.ads = ads;
            this.viewHolder = viewHolder;
        }

        @Override
        public final void run() {
        RotateTask owner = this.owner;
        List ads = this.ads;
        BannerView.ViewConfig viewHolder = this.viewHolder;
        if (owner.banner.visible && owner.banner.isAttached()) {
            int currentIndex = owner.banner.index;
            // An out-of-range index falls back to the first page. For example, with 3 ads and an
            // index of 5 or -1, index becomes 0 and ads[0] is used. This requires ads to hold at
            // least one page, because index 0 is then read unconditionally.
            if (currentIndex < 0 || currentIndex >= ads.size()) {
                owner.banner.index = 0;
            }
            NativeAd2 nativePage = (NativeAd2) ads.get(owner.banner.index);
            // Attachment is checked again, and a layout id of -1 skips all binding. The index
            // still advances below in either case.
            if (owner.banner.isAttached() && viewHolder.getLayoutId() != -1) {
                BannerView layout = owner.banner;
                // Recorded as currentPage so that RotatorClickListener opens the page on display.
                layout.currentPage = nativePage;
                if (viewHolder.getCloseId() != -1) {
                    // The view named by getCloseId shows the headline, while the getTitleId view
                    // below shows the body.
                    TextView closeButton = layout.viewRef.get().findViewById(viewHolder.getCloseId());
                    if (closeButton != null) {
                        AdTextInfo nativeText = nativePage.text;
                        closeButton.setText(nativeText.headline);
                    }
                }
                if (viewHolder.getTitleId() != -1) {
                    TextView titleText = layout.viewRef.get().findViewById(viewHolder.getTitleId());
                    if (titleText != null) {
                        AdTextInfo nativeText2 = nativePage.text;
                        titleText.setText(nativeText2.body);
                    }
                }
                if (viewHolder.getImageId() != -1) {
                    ImageView imageView = layout.viewRef.get().findViewById(viewHolder.getImageId());
                    if (imageView != null) {
                        i.f.a.k_2 requestManager = i.f.a.b.f(LifecycleApplication.instance);
                        String str = nativePage.imageUrl;
                        requestManager.i().B(str).z(imageView);
                    }
                }
                if (viewHolder.getContainerId() != -1) {
                    // The container view gets the page's iconUrl; the image view above got
                    // imageUrl.
                    ImageView containerView = layout.viewRef.get().findViewById(viewHolder.getContainerId());
                    if (containerView != null) {
                        i.f.a.k_2 requestManager2 = i.f.a.b.f(LifecycleApplication.instance);
                        String str2 = nativePage.iconUrl;
                        requestManager2.i().B(str2).z(containerView);
                    }
                }
                if (viewHolder.getButtonId() != -1) {
                    TextView actionButton = layout.viewRef.get().findViewById(viewHolder.getButtonId());
                    if (actionButton != null) {
                        AdTextInfo nativeText3 = nativePage.text;
                        actionButton.setText(nativeText3.callToAction);
                        // A new listener bound to this page replaces the one set on the previous
                        // tick.
                        AdClickListener clickListener = new AdClickListener(layout, nativePage);
                        actionButton.setOnClickListener(clickListener);
                    }
                }
            }
            // Advance to the next page, wrapping around at the end
            int nextIndex = owner.banner.index + 1;
            BannerView bannerView = owner.banner;
            bannerView.index = nextIndex;
            // Wraps to the start. For example, with 3 ads, index 2 becomes 3 and is reset, so the
            // next tick shows ads[0].
            if (nextIndex < 0 || nextIndex >= ads.size()) {
                owner.banner.index = 0;
            }
        } else if (owner.banner.timer != null) {
            // The index is left as it was on this branch.
            owner.banner.timer.cancel();
        }
    }
}

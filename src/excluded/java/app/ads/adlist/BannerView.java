/*
 * Shows one banner inside a container. The constructor inflates the configured layout, marks the
 * inflated view with MARKER_TAG and gives it a click listener. With several pages it also starts a
 * Timer whose RotateTask moves rotation onto the main thread. The container is held only weakly,
 * and isAttached guards all work once it is gone or cleared by BannerManager.removeBanner.
 * showPage opens a page's target, preferring a deep link found in its click url.
 */
package app.ads.adlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import ads.consent.AdManager;
import ads.consent.XorDecoder;
import common.navigation.Navigator;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BannerView {

    /**
     * Weak, so the banner never keeps its container alive; removeBanner also sets it to null.
     */
    public WeakReference<ViewGroup> viewRef = null;

    public ViewConfig config;

    public List<NativeAd2> pages;

    public NativeAd2 currentPage;

    /**
     * Changed only by the draw listener, which tracks whether the container is currently shown.
     */
    public boolean visible = false;

    public Timer timer = null;

    public int index = 0;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    // marks the views this banner adds to its container
    public static final Integer MARKER_TAG = 2024;

    /**
     * Returns early with no views, listener or timer when the container is already gone or the
     * layout id is -1.
     */
    public BannerView(final ViewGroup container, List<NativeAd2> pages, ViewConfig adConfig) {
        this.pages = pages;
        this.config = adConfig;
        this.viewRef = new WeakReference<>(container);

        if (!isAttached() || this.config.getLayoutId() == -1) {
            return;
        }

        ViewTreeObserver.OnDrawListener listener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // Locks the listener object itself, so only concurrent draws of this listener are
                // excluded.
                synchronized (this) {
                    if (isAttached() && viewRef.get().isShown()) {
                        if (!visible) {
                            visible = true;

                            if (BannerManager.instance.pendingShow) {
                                BannerManager.instance.pendingShow = false;
                            }
                        }
                    } else {
                        if (visible) {
                            visible = false;
                        }
                    }
                }
            }
        };

        viewRef.get().getViewTreeObserver().addOnDrawListener(listener);
        // Removes views marked by an earlier banner in the same container, so a replacement does
        // not stack two ads.
        removeOldViews(viewRef.get());
        // attachToRoot is false, so the layout gets the container's params but is added only
        // below, after it is tagged.
        View ad = LayoutInflater.from(AdManager.instance.getContext()).inflate(config.getLayoutId(), viewRef.get(), false);
        config.onShown();

        ad.setOnClickListener(new RotatorClickListener(this));
        ad.setTag(MARKER_TAG);
        viewRef.get().addView(ad);

        ViewConfig adConfig1 = config;
        if (pages != null && !pages.isEmpty()) {
            index = 0;
            // A single page stays fixed. With two or more, the first tick fires at once (new
            // Date()) and then every rotationInterval milliseconds on the Timer's own thread.
            if (pages.size() > 1) {
                timer = new Timer(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                timer.scheduleAtFixedRate(new RotateTask(this, pages, adConfig1), new Date(), BannerManager.instance.getSettings().rotationInterval);
            }
        }
    }

    /**
     * Only children whose tag equals MARKER_TAG are removed; Integer.equals compares values, and
     * other children and a null container are left alone.
     */
    public final void removeOldViews(ViewGroup container) {
        if (container != null && container.getChildCount() > 0) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = container.getChildAt(i);
                if (view != null && view.getTag() instanceof Integer && view.getTag().equals(MARKER_TAG)) {
                    container.removeView(view);
                }
            }
        }
    }

    /**
     * Does nothing when the banner is detached, the page is null or its clickUrl is empty. For an
     * installed page, a pattern match in clickUrl opens as a deep link from the hosting activity;
     * without a match, or for a page not installed, clickUrl is opened. storeUrl is passed along
     * in every case.
     */
    public final void showPage(NativeAd2 page) {
        if (isAttached() && page != null) {
            Context context = viewRef.get().getContext();

            if (!TextUtils.isEmpty(page.clickUrl)) {
                if (page.installed) {
                    String deepLink = "";
                    String url = page.clickUrl;

                    if (!TextUtils.isEmpty(url)) {
                        Pattern pattern = Pattern.compile(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                        Matcher matcher = pattern.matcher(url);
                        if (matcher.find()) {
                            try {
                                deepLink = matcher.group();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    if (TextUtils.isEmpty(deepLink)) {
                        Navigator.openUrl(context, page.clickUrl, page.storeUrl);
                    } else {
                        Navigator.openDeepLink(findActivity(context), deepLink, page.storeUrl);
                    }
                } else {
                    Navigator.openUrl(context, page.clickUrl, page.storeUrl);
                }
            }
        }
    }

    public final boolean isAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Follows the ContextWrapper chain of base contexts until it reaches an Activity, returning
     * null when there is none, such as an application context.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Supplied by the host. Only getLayoutId and onShown are called here: a layout id of -1 skips
     * rendering, and onShown runs after inflation but before the view is added.
     */
    public interface ViewConfig {

        @LayoutRes
        int getLayoutId();

        @IdRes
        int getContainerId();

        @IdRes
        int getCloseId();

        @IdRes
        int getButtonId();

        @IdRes
        int getImageId();

        @IdRes
        int getTitleId();

        void onShown();
    }

}

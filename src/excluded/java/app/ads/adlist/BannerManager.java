/*
 * Keeps one shared list of promotional pages and shows it as rotating banners inside host
 * containers, each keyed by a string tag stored on the container. load registers the caller's
 * listener under that key. It then either serves the cached pages at once when the load state is
 * 1, or starts a background AdListLoadTask whose LoadCallback replaces pages and notifies the
 * listener of the latest keyed container. showBanner keeps one BannerView per key, and
 * removeBanner tears one down. The maps, pages, currentKey and loadState are shared between the
 * caller and the load callback.
 */
package app.ads.adlist;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.ads.load.ResultHolder;
import app.concurrent.ExecutorDelegate;
import app.lifecycle.LifecycleApplication;
import ads.consent.AdManager;
import ads.consent.XorDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerManager {

    public final String tag = BannerManager.class.getSimpleName();
    /**
     * BannerView reaches the manager through this field to read pendingShow and getSettings().
     */
    public static BannerManager instance = new BannerManager();
    /**
     * Set to true when cached pages are served; the first draw of a shown BannerView container
     * sets it back to false.
     */
    public boolean pendingShow = false;

    /**
     * onLoaded clears and refills this list, so it only ever holds the latest non-empty result.
     */
    public List<NativeAd2> pages = new ArrayList<>();

    /**
     * Tag of the latest non-null container passed to load; the load callback notifies only the
     * listener under this key, so an earlier caller still waiting gets no callback.
     */
    public String currentKey = "";
    public final String keyName = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

    // -1 not loaded, 0 loading, 1 loaded, 2 failed
    public AtomicInteger loadState = new AtomicInteger(-1);

    /**
     * Keyed by container tag, so a second load for the same container replaces its listener;
     * ArrayMap itself has no locking.
     */
    public ArrayMap<String, AdListListenerAdapter> listeners = new ArrayMap<>();
    public ArrayMap<String, BannerView> banners = new ArrayMap<>();

    /**
     * Gives each container a stable key: a null or empty tag is replaced by a random UUID, so
     * later calls for the same container return the same string. A tag that is some other object
     * is kept and its toString is used. A null container gives "", which load treats as having no
     * key.
     */
    public String ensureTag(@Nullable ViewGroup container) {
        if (container == null) {
            return "";
        }
        Object o = container.getTag();
        if (o == null || o.equals("")) {
            container.setTag(UUID.randomUUID().toString());
        }

        return container.getTag().toString();
    }

    @WorkerThread
    public final List<NativeAd2> parsePages(final String data, final LifecycleApplication context) {
        // Pages are collected in a local list. A JSON error stops parsing at that entry but still
        // returns the entries added before it, and empty or null data gives an empty list.
        List<NativeAd2> pages = new ArrayList<>();

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray banners = new JSONArray(data);

                for (int j = 0; j < banners.length(); j++) {
                    JSONObject jsonObject = banners.getJSONObject(j);

                    NativeAd2 page = new NativeAd2();
                    // The flag defaults to true when the key is absent.
                    page.installed = jsonObject.optBoolean(XorDecoder.xorDecode(new byte[]{-28,-36,3,-111,-69,120,-14},new byte[]{}), true);
                    page.iconUrl = jsonObject.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                    page.clickUrl = jsonObject.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                    page.imageUrl = jsonObject.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                    page.storeUrl = jsonObject.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));

                    // Language code of the current locale, for example "en", compared with each
                    // copy entry below.
                    String lang = context.getResources().getConfiguration().locale.getLanguage();

                    JSONArray copyArray = jsonObject.optJSONArray(XorDecoder.xorDecode(new byte[]{},new byte[]{}));

                    if (copyArray != null && copyArray.length() != 0) {
                        // Starts from the first entry so that some copy is used even when no
                        // language matches.
                        JSONObject copy = copyArray.getJSONObject(0);

                        // a fallback entry is taken unless the device language matches
                        for (int i = 0; i < copyArray.length(); i++) {
                            String copyLang = copyArray.getJSONObject(i).optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));

                            // A fallback-code entry overwrites the pick but the loop goes on,
                            // while an exact language match wins and ends it; e.g. entries [de,
                            // fallback, en] on an "en" device go de, then fallback at i=1, then en
                            // at i=2 and break.
                            if (copyLang.equalsIgnoreCase(XorDecoder.xorDecode(new byte[]{},new byte[]{}))) {
                                copy = copyArray.getJSONObject(i);
                            }
                            if (copyLang.equalsIgnoreCase(lang)) {
                                copy = copyArray.getJSONObject(i);

                                break;
                            }
                        }

                        copy.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                        page.text.headline = copy.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                        page.text.body = copy.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                        page.text.callToAction = copy.optString(XorDecoder.xorDecode(new byte[]{},new byte[]{}));
                    }
                    // Entries with no click url are dropped, because showPage does nothing for
                    // them.
                    if (!TextUtils.isEmpty(page.clickUrl)) {
                        pages.add(page);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                XorDecoder.xorDecode(new byte[]{},new byte[]{});
            }
        }

        return pages;
    }

    public void load(@Nullable ViewGroup container, @Nullable final AdListListenerAdapter listener) {
        AdManager adManager = AdManager.instance;
        adManager.isInitialized();

        // With a null container TAG is "", so neither the listener nor currentKey changes, and the
        // load callback serves whichever container was keyed last.
        final String TAG = ensureTag(container);

        if (container != null && container.getTag() != null) {
            currentKey = TAG;
        }

        if (!TextUtils.isEmpty(TAG)) {
            listeners.put(TAG, listener);
        }

        // Cached pages are reused only after a successful load (state 1). The listener is called
        // synchronously on the calling thread, and a banner is built only when createViewConfig
        // returns non-null.
        if (pages != null && !pages.isEmpty() && loadState.get() == 1) {
            pendingShow = true;

            if (listeners.get(TAG) != null) {
                // The shared pages list itself is handed to the wrapper and to showBanner.
                ResultHolder<List<NativeAd2>> holder = new AdListWrapper(pages);

                listeners.get(TAG).onAdsLoaded(holder);
                BannerView.ViewConfig config = listeners.get(TAG).createViewConfig(holder);

                if (config == null) {
                    getSettings();
                }

                if (config != null) {
                    showBanner(container, holder.value, config);
                }
            }

            return;
        }

        // While a load is in flight (state 0), further calls only register their listener; the
        // running load later reports to currentKey's listener.
        if (loadState.get() == 0) {
            return;
        }

        // State -1, state 2, and state 1 with an empty list all reach this point and start a new
        // load.
        loadState.set(0);

        LoadCallback callback = new LoadCallback() {
            @Override
            public void onLoaded(List<NativeAd2> pages) {
                // An empty result is treated as a failure: the state becomes 2 and pages keeps its
                // earlier contents.
                if (!pages.isEmpty()) {
                    loadState.set(1);

                    BannerManager.this.pages.clear();
                    BannerManager.this.pages.addAll(pages);

                    // The lock is the anonymous callback instance, not the BannerManager.
                    synchronized (this) {
                        if (!TextUtils.isEmpty(currentKey) && listeners.get(currentKey) != null) {
                            ResultHolder<List<NativeAd2>> holder = new AdListWrapper(pages);
                            long loadedTime = System.currentTimeMillis();
                            listeners.get(currentKey).onAdsLoaded(holder);
                            BannerView.ViewConfig config = listeners.get(currentKey).createViewConfig(holder);
                            if (config == null) {
                                getSettings();
                            }
                            if (config != null) {
                                showBanner(container, holder.value, config);
                            }
                        }
                    }

                    return;
                } else {
                    loadState.set(2);
                }


                // Reached only for an empty result, which is reported like onFailure.
                synchronized (this) {
                    if (!TextUtils.isEmpty(currentKey) && listeners.get(currentKey) != null) {
                        listeners.get(currentKey).onAdsFailed(null);
                    }
                }
            }

            @Override
            public void onFailure() {
                loadState.set(2);

                synchronized (this) {
                    if (!TextUtils.isEmpty(currentKey) && listeners.get(currentKey) != null) {
                        listeners.get(currentKey).onAdsFailed(null);
                    }
                }
            }
        };

        LifecycleApplication context = adManager.application;

        // Loading runs on the shared executor, so load returns at once; the state stays 0 until
        // the callback sets 1 or 2.
        ExecutorDelegate.getInstance().executors.execute(new AdListLoadTask(this, context, callback));
    }

    /**
     * The BannerView constructor inflates the layout and starts rotation. Storing it under the
     * container key replaces any earlier banner, whose timer is cancelled so that two rotations
     * never drive one container; the new constructor has already removed the old marked views.
     */
    public void showBanner(@Nullable ViewGroup container, List<NativeAd2> pages, BannerView.ViewConfig config) {
        BannerView banner = new BannerView(container, pages, config);
        BannerView replaced = banners.put(ensureTag(container), banner);
        if (replaced != null && replaced.timer != null) replaced.timer.cancel();
    }

    /**
     * Containers without a tag are ignored, since nothing was registered for them. The banner's
     * timer is stopped and its marked views are removed while the container is alive. Clearing
     * config and viewRef makes isAttached false, so later draw and rotation work on this banner
     * does nothing.
     */
    public void removeBanner(ViewGroup container) {
        if (container != null && container.getTag() != null) {
            String tag = container.getTag().toString();

            listeners.remove(tag);

            if (banners.get(tag) != null) {
                BannerView banner = banners.get(tag);
                Timer timer = banner.timer;
                if (timer != null) {
                    timer.cancel();
                    banner.timer = null;
                }

                if (banner.config != null && banner.isAttached()) {
                    banner.removeOldViews(banner.viewRef.get());
                }

                banner.config = null;
                banner.viewRef = null;
            }

            banners.remove(tag);
        }
    }

    /**
     * ArrayMap orders entries by key hash, so this returns the entry with the highest-hashing tag,
     * not necessarily the one registered last.
     */
    public AdListListenerAdapter lastListener() {
        if (listeners != null && !listeners.isEmpty()) {
            return listeners.valueAt(listeners.size() - 1);
        }

        return null;
    }

    /**
     * Result of one background load; the implementation in load treats an empty list as a failure.
     */
    public interface LoadCallback {

        void onLoaded(List<NativeAd2> pages);

        void onFailure();
    }

    /**
     * Inner class, so each instance also holds its BannerManager. Success schedules a
     * PrefsSaveTask and failure a PrefsLoadTask, and each gets this listener.
     */
    public class LoadListener implements LifecycleApplication.TaskCallback {

        public LifecycleApplication context;
        public LoadCallback callback;

        public LoadListener(LifecycleApplication context, LoadCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            ExecutorDelegate.getInstance().executors.execute(new PrefsSaveTask(this));
        }

        @Override
        public void onFailure() {
            ExecutorDelegate.getInstance().executors.execute(new PrefsLoadTask(this));
        }
    }

    /**
     * The rotationInterval in these settings is the period of each BannerView's rotation timer.
     */
    public AdLoadConfig getSettings() {
        return AdManager.instance.getConfig().adListSettings;
    }

}

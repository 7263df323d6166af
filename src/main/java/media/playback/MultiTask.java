/*
 * Runs one of three deferred ad jobs chosen by kind, casting its four Object fields to whatever
 * that kind expects. Kind 2 takes a placement's ratio from the primary cache, then the fallback
 * cache, else 0. It stores the ratio in the ad config and preferences and sets the manager's
 * enabled flag by comparing the ratio with a stored random sample. Kinds 3 and 9 report a loaded
 * banner to any registered callback, then show the container and attach the view. Other kinds do
 * nothing.
 */
package media.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import adcore.AdCallback;
import adcore.AdSettings;
import app.model.AdLoadCallback2;
import ads.adapter.AdViewHolder;
import ads.adapter.BannerAdManager;
import com.google.android.gms.ads.AdView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.unity3d.services.banners.BannerView;
import prefs.PrefUtils;
import registry.Registry;
import tasks.CacheEntry;
import tasks.TaskConfig;
import tasks.TaskManager;
import text.StringUtils;
import app.banner.BannerHolder;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class MultiTask implements Runnable {
    /**
     * For kind 2, callback is the application, value is the ratio's preference key and listener is
     * the sample's key. For kinds 3 and 9, callback is the String key passed to getCallback, value
     * is the view and listener is the container.
     */
    public final Object context;
    public final Object callback;
    public final Object value;
    public final Object listener;
    public final int kind;

    public MultiTask(Object context, Object callback, Object value, Object listener, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                AdSettings manager = ((app.ads.RequestAdTask) context).adManager;
                String placementId = manager.getConfig().getPlacementId();

                // An invalid placement id ends the job before anything is read or written, so the
                // ratio, the preferences and the flag stay as they were.
                if (StringUtils.isValid(placementId)) {
                    TaskManager taskManager = Registry.getInstance().taskManager;
                    TaskConfig conf = taskManager.config;

                    CacheEntry cache = TaskManager.getEntry(conf);
                    Double newRatio1 = null;
                    Double newRatio;
                    if (cache != null) {
                        // getDouble throws JSONException when the key is absent or not numeric.
                        // That case becomes null, so the fallback cache is tried.
                        try {
                            newRatio = cache.values.getDouble(placementId);
                        } catch (JSONException e) {
                            newRatio = null;
                        }
                    } else {
                        newRatio = null;
                    }
                    float ratio;
                    if (newRatio != null) {
                        ratio = newRatio.floatValue();
                        // Only a hit in the primary cache is reported, using a fresh getEntry
                        // lookup. Fallback hits and the default are not reported.
                        taskManager.notifyValueRead(placementId, TaskManager.getEntry(conf));
                    } else {
                        CacheEntry cache2 = TaskManager.getEntry(taskManager.fallbackConfig);
                        if (cache2 != null) {
                            try {
                                newRatio1 = cache2.values.getDouble(placementId);
                            } catch (JSONException e) {
                                // key missing from the fallback values
                            }
                        }
                        if (newRatio1 != null) {
                            ratio = newRatio1.floatValue();
                        } else {
                            Pattern pattern = TaskManager.fallbackPattern;
                            // With neither cache holding the key, the ratio is 0, and the
                            // comparison below then leaves the flag false.
                            ratio = 0f;
                        }
                    }
                    manager.getConfig().setRatio(ratio);
                    WeaponApplication context3 = (WeaponApplication) callback;
                    // Mode 0 is MODE_PRIVATE. The ratio is stored under the key held in value.
                    SharedPreferences.Editor editor2 = context3.getSharedPreferences(PrefUtils.getPrefsName(context3), 0).edit();
                    editor2.putFloat((String) value, ratio);
                    editor2.commit();
                    boolean z = false;
                    String key = (String) listener;
                    // The default of -1 lies outside [0, 1], so a missing or out-of-range value
                    // draws a new sample. Once a sample is stored, later runs reuse it.
                    float selfDefined = PrefUtils.getFloat(context3, key, -1.0f);
                    // draw and store a sample in [0, 1) if none was stored yet
                    if (selfDefined < 0.0f || selfDefined > 1.0f) {
                        Random random = new Random();
                        // nextInt(100) gives 0 to 99, so a draw of 37 becomes 0.37, and the sample
                        // moves in steps of 0.01.
                        selfDefined = random.nextInt(100) * 1.0f / 100.0f;
                        SharedPreferences.Editor editor = context3.getSharedPreferences(PrefUtils.getPrefsName(context3), 0).edit();
                        editor.putFloat(key, selfDefined);
                        editor.commit();
                    }
                    AtomicBoolean atomicBoolean = manager.enabled;
                    // Enabled when the ratio exceeds the sample. With ratio 0.3, a sample of 0.25
                    // enables and 0.37 does not. A ratio of 0 enables no one.
                    if (ratio > selfDefined) z = true;
                    // The flag is written on every run with a valid placement, so a later run can
                    // switch an enabled manager off.
                    atomicBoolean.set(z);
                    return;
                }
                return;
            case 3:
                BannerAdManager manager2 = (BannerAdManager) context;
                AdCallback callback2 = manager2.getCallback((String) this.callback);
                AdView bannerView = (AdView) value;
                // With no callback registered under the key, no wrapper is built and no one is
                // told, but the view is still attached below.
                if (callback2 != null) {
                    AdViewHolder default_banner_view_wrapper = new AdViewHolder(bannerView);
                    System.currentTimeMillis();
                    // Callbacks registered here must be AdLoadCallback2, or this cast throws
                    // ClassCastException.
                    AdCallback adCallback = manager2.getCallback((String) this.callback);
                    ((AdLoadCallback2) adCallback).onAdLoaded(default_banner_view_wrapper);
                }
                ViewGroup container = (ViewGroup) listener;
                // Visibility 0 is View.VISIBLE. isShown is also false when an ancestor is hidden,
                // and in that case making the container visible alone may not display it.
                if (!container.isShown()) {
                    container.setVisibility(0);
                }
                manager2.attachViewToGroup(container, bannerView);
                return;
            // These are the same steps as kind 3, for a Unity Ads BannerView, using the app.banner
            // manager, a BannerHolder wrapper and attachBannerView.
            case 9:
                app.banner.BannerAdManager manager3 = (app.banner.BannerAdManager) context;
                AdCallback callback3 = manager3.getCallback((String) this.callback);
                BannerView originalView = (BannerView) value;
                if (callback3 != null) {
                    BannerHolder banner_view_wrapper = new BannerHolder(originalView);
                    System.currentTimeMillis();
                    AdCallback adCallback2 = manager3.getCallback((String) this.callback);
                    ((AdLoadCallback2) adCallback2).onAdLoaded(banner_view_wrapper);
                }
                ViewGroup container1 = (ViewGroup) listener;
                if (!container1.isShown()) {
                    container1.setVisibility(0);
                }
                manager3.attachBannerView(container1, originalView);
                return;
        }
    }

}

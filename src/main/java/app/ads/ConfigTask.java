/*
 * Background setup steps for AdsProvider, chosen by variant. Variant 0 initializes the app-open ad
 * manager with the banner unit. Variant 1 builds a config key and enables ads for this install by
 * comparing a stored random draw with a show ratio, then fetches remote config with a
 * RequestAdTask. Other variants restore the saved interval and fetch remote config with a
 * LoadConfigTask.
 */
package app.ads;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import adcore.AdsProviderBase;
import app.ads3.AppOpenAdManager;
import app.media2.SdkBridge;
import prefs.PrefUtils;

import java.util.Random;

public final class ConfigTask implements Runnable {
    public final int variant;
    public final AdsProvider provider;
    public final WeaponApplication application;

    /**
     * This constructor always gives variant 0; the SdkBridge argument is not kept.
     */
    public ConfigTask(AdsProvider adsProvider, SdkBridge sdkBridge, WeaponApplication weaponApplication) {
        this.variant = 0;
        this.provider = adsProvider;
        this.application = weaponApplication;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                AdsProvider adsProvider = this.provider;
                adsProvider.getClass();
                AppOpenAdManager.instance.initialize(this.application, adsProvider.getBannerConfig().adUnit);
                this.application.checkAdsAllowed();
                return;
            case 1:
                // The key is the configured config key, "_", then the app's versionName: key "ads"
                // and version "2.1" give "ads_2.1" and "ads_2.1_Random", so each new version gets
                // its own ratio and draw.
                StringBuilder sb = new StringBuilder();
                AdsProvider adsProvider2 = this.provider;
                sb.append(adsProvider2.getAdConfig().getConfigKey());
                sb.append("_");
                WeaponApplication weaponApplication = this.application;
                String versionName = "";
                try {
                    versionName = weaponApplication.getPackageManager().getPackageInfo(weaponApplication.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                sb.append(versionName);
                String configKey = sb.toString();
                String randomKey = configKey + "_Random";
                // A random value in [0, 1] is stored once and compared against the configured ratio
                if (adsProvider2.getAdConfig().getShowRatio() < 1.0d) {
                    float ratio = PrefUtils.getFloat(weaponApplication, configKey, adsProvider2.getAdConfig().getShowRatio());
                    float randomValue = PrefUtils.getFloat(weaponApplication, randomKey, -1.0f);
                    // The -1 default forces a draw on first run. nextInt(100)/100 gives 0.00 to
                    // 0.99, and commit stores it so later runs reuse the same draw.
                    if (randomValue < 0.0f || randomValue > 1.0f) {
                        randomValue = ((float) new Random().nextInt(100)) * 1.0f / 100.0f;
                        SharedPreferences.Editor editor = weaponApplication.getSharedPreferences(PrefUtils.getPrefsName(weaponApplication), 0).edit();
                        editor.putFloat(randomKey, randomValue);
                        editor.commit();
                    }
                    // A ratio stored under configKey overrides the configured one. Ratio 0.3 with
                    // draw 0.25 enables ads; with draw 0.30 it disables them.
                    adsProvider2.adsEnabled.set(ratio > randomValue);
                } else {
                    // A configured ratio of 1.0 or more enables ads without reading or drawing a
                    // value.
                    adsProvider2.adsEnabled.set(true);
                }
                weaponApplication.fetchRemoteConfig(new RequestAdTask(adsProvider2, weaponApplication, configKey, randomKey));
                return;
            default:
                AdsProviderBase providerBase = this.provider;
                String intervalKey = providerBase.getAdConfig().getIntervalKey();
                long interval = providerBase.getAdConfig().getDefaultInterval();
                WeaponApplication weaponApplication2 = this.application;
                SharedPreferences sharedPreferences = weaponApplication2.getSharedPreferences(PrefUtils.getPrefsName(weaponApplication2), 0);
                // The stored interval replaces the configured default only when the key exists.
                if (sharedPreferences.contains(intervalKey)) {
                    interval = sharedPreferences.getLong(intervalKey, interval);
                }
                providerBase.getAdConfig().setInterval(interval);
                weaponApplication2.fetchRemoteConfig(new LoadConfigTask(0, providerBase, weaponApplication2));
                return;
        }
    }

    public ConfigTask(AdsProvider adsProvider, WeaponApplication weaponApplication, int i) {
        this.variant = i;
        this.provider = adsProvider;
        this.application = weaponApplication;
    }
}

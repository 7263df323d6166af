/*
 * Sets up each subclassing activity to draw behind a transparent or dimmed status bar with dark
 * icons, using StatusBarUtils to pick a method by device name, board, ROM and SDK level. The
 * parent onCreate inflates the binding and runs initView and initData first, then the window is
 * configured. The dark-icon method that works is cached in StatusBarUtils.darkModeType so later
 * activities skip probing. Each focus change refreshes the status bar, and helper lazily holds a
 * LifecycleBinder.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;

import i.o.a.a.a.interstitial.InterstitialMarker;
import app.support.common.core.statusbar.StatusBarAttachListener;
import app.support.common.core.statusbar.StatusBarUtils;
import app.ui.LifecycleBinder;
import app.frame.animation.ViewUtilsKt;

import kotlin.Lazy;

public abstract class BaseActivity<VB extends ViewBinding> extends UnderlyingActivity<VB>
        implements InterstitialMarker {

    public final Lazy<LifecycleBinder> helper;

    public BaseActivity() {
        // The Kotlin Lazy builds the LifecycleBinder only on the first getHelper() call, bound to
        // this activity.
        helper = ViewUtilsKt.lazyNone(() -> new LifecycleBinder(this));
    }

    public final LifecycleBinder getHelper() {
        return helper.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must stay first: UnderlyingActivity.onCreate sets the content view and runs initView and
        // initData, so the decor view exists before the window flags below change.
        super.onCreate(savedInstanceState);
        String[] knownBoards = StatusBarUtils.boards;
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        // When the device name contains "essential" and SDK is below 26, the whole transparent
        // setup below is skipped, but the dark-icon step still runs.
        boolean essential = StatusBarUtils.deviceName.contains("essential");

        // Make the status bar transparent and let the content draw behind it
        if (!(essential && sdkInt < 26)) {
            // From SDK 28 the decor view is fitted now if attached, otherwise
            // StatusBarAttachListener defers the fitting until attachment.
            if (sdkInt >= 28) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        StatusBarUtils.fitDecorView(window, decorView);
                    } else {
                        decorView.addOnAttachStateChangeListener(new StatusBarAttachListener(window));
                    }
                }
            }
            String[] boards = StatusBarUtils.boards;
            String board = Build.BOARD;
            boolean knownBoard = false;
            if (board != null) {
                // A board listed in StatusBarUtils.boards, or a ROM display string containing
                // "flyme", sends the window to the plain FLAG_TRANSLUCENT_STATUS branch at the
                // end.
                for (String candidate : boards) {
                    if (board.equals(candidate)) {
                        knownBoard = true;
                        break;
                    }
                }
            }
            boolean flyme = !TextUtils.isEmpty(StatusBarUtils.romDisplay)
                    && StatusBarUtils.romDisplay.contains("flyme");
            // The custom path also needs an empty romVersion or SDK 23+; for example romVersion
            // "v6" on SDK 21 falls back to the translucent flag.
            if (!knownBoard && !flyme
                    && (TextUtils.isEmpty(StatusBarUtils.romVersion) || Build.VERSION.SDK_INT >= 23)) {
                int currentSdk = Build.VERSION.SDK_INT;
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (currentSdk >= 23) {
                    String model = Build.MODEL;
                    boolean zukZ1 = model != null && model.toLowerCase().contains("zuk z1");
                    // Color 0 gives a fully transparent bar only when dark icons can show; the
                    // model check above or isDarkIconsUnsupported() selects the dimmed bar
                    // instead.
                    if (!zukZ1 && !StatusBarUtils.isDarkIconsUnsupported()) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(0);
                    } else {
                        // Dark icons are not available, so use a translucent black bar
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(0x40000000);
                    }
                } else {
                    // Below SDK 23 View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR does not exist, so the
                    // same dimmed color is used.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0x40000000);
                }
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // Switch the status bar icons to dark, remembering which way worked
        if (!StatusBarUtils.isDarkIconsUnsupported()) {
            // darkModeType is shared static state: 0 means not yet probed, and 1 to 3 name the
            // method that worked before, which is reused directly.
            int type = StatusBarUtils.darkModeType;
            if (type != 0) {
                if (type == 1) {
                    StatusBarUtils.setDarkIconsByRomVersion(getWindow(), true);
                } else if (type == 2) {
                    StatusBarUtils.setDarkIconsFallback(getWindow(), true);
                } else if (type == 3) {
                    StatusBarUtils.setDarkIconsBySystem(getWindow(), true);
                }
            } else {
                int currentSdk = Build.VERSION.SDK_INT;
                // && binds tighter than ||, so "v9" counts only below SDK 23, while "v5" to "v8"
                // count at any level.
                boolean versionedRom = "v9".equals(StatusBarUtils.romVersion) && currentSdk < 23
                        || "v5".equals(StatusBarUtils.romVersion)
                        || "v6".equals(StatusBarUtils.romVersion)
                        || "v7".equals(StatusBarUtils.romVersion)
                        || "v8".equals(StatusBarUtils.romVersion);
                // Methods are tried in order; if all fail below SDK 23, darkModeType stays 0 and
                // the next activity probes again.
                if (versionedRom && StatusBarUtils.setDarkIconsByRomVersion(getWindow(), true)) {
                    StatusBarUtils.darkModeType = 1;
                } else if (StatusBarUtils.setDarkIconsFallback(getWindow(), true)) {
                    StatusBarUtils.darkModeType = 2;
                } else if (currentSdk >= 23) {
                    StatusBarUtils.setDarkIconsBySystem(getWindow(), true);
                    StatusBarUtils.darkModeType = 3;
                }
            }
        }
        // ORs in the light-status-bar flag on SDK 23+, keeping the layout flags set earlier,
        // whatever the dark-icon check decided.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both focus gain and loss, after the base class updates firstFocus.
        StatusBarUtils.refreshStatusBar(this);
    }

    @Override
    public void initData() {}
}

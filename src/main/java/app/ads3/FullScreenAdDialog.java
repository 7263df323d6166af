/*
 * Full-screen dialog for the app-open flow whose content is chosen by variant. Variant 0 shows the
 * configured loading layout and cannot be cancelled; every other value shows the dialog layout and
 * can be closed by back or a touch outside. In both branches, when the config's windowStyle is -1,
 * the window is first made full-size, centered and immersive with a transparent status bar; then
 * super.onCreate runs and the content is set. Layouts and style are read from the AdsProvider
 * banner config at creation time.
 */
package app.ads3;

import app.ads.AdsProvider;

import app.support.CallbackHub;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class FullScreenAdDialog extends Dialog {
    public final int variant;
    /**
     * Its owner field must be an AppOpenAdManager; onCreate casts it and throws otherwise.
     */
    public final CallbackHub owner;

    public FullScreenAdDialog(CallbackHub owner,
                              Context paramContext,
                              int paramInt,
                              int variant) {
        // The int is passed to Dialog as the theme resource.
        super(paramContext,
                paramInt);
        this.variant = variant;
        this.owner =
                owner;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        CallbackHub hub;
        switch (this.variant) {
            case 0 -> {
                // The cast and getClass fail fast when the hub has no AppOpenAdManager owner; the
                // value is not used further.
                hub =
                        this.owner;
                ((AppOpenAdManager) hub.owner)
                        .getClass();
                AdsProvider
                        adsProvider =
                        AdsProvider.INSTANCE;
                if (adsProvider.getBannerConfig().windowStyle == -1) {
                    Window window =
                            getWindow();
                    if (window != null) {
                        // 1 is Window.FEATURE_NO_TITLE. It must be requested before
                        // setContentView, which is why the window is set up before the content.
                        requestWindowFeature(1);
                        WindowManager.LayoutParams
                                attributes =
                                window.getAttributes();
                        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the window fills the
                        // screen.
                        attributes.width =
                                -1;
                        attributes.height =
                                -1;
                        attributes.gravity =
                                17;
                        window.setAttributes(attributes);
                        window.setGravity(17);
                        // Hides the status and navigation bars and lays content out under them;
                        // IMMERSIVE keeps them hidden during interaction until the user swipes.
                        window.getDecorView()
                                .setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                                View.SYSTEM_UI_FLAG_FULLSCREEN);
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window color the status bar,
                        // which setStatusBarColor below needs.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        // setDecorFitsSystemWindows exists from API 30, so it is called only
                        // inside this version check.
                        if (Build.VERSION.SDK_INT >= 30) {
                            InsetsHelper.setDecorFitsWindow(
                                    window);
                        }
                        // Color 0 is fully transparent.
                        window.setStatusBarColor(
                                0);
                    }
                }
                super.onCreate(
                        bundle);
                hub =
                        this.owner;
                ((AppOpenAdManager) hub.owner)
                        .getClass();
                AdsProvider
                        adsProvider2 =
                        AdsProvider.INSTANCE;
                // initialize creates the dialog controller only when loadingLayoutId is not -1.
                setContentView(
                        adsProvider2.getBannerConfig().loadingLayoutId);
                // Back and outside touches cannot close the loading dialog; code must dismiss it,
                // as ActionRunnable and DismissRunnable do.
                setCanceledOnTouchOutside(
                        false);
                setCancelable(
                        false);
            }
            default -> {
                hub =
                        this.owner;
                ((AppOpenAdManager) hub.owner)
                        .getClass();
                AdsProvider
                        adsProvider;
                adsProvider =
                        AdsProvider.INSTANCE;
                // Same window setup as variant 0.
                if (adsProvider.getBannerConfig().windowStyle == -1) {
                    Window window =
                            getWindow();
                    if (window != null) {
                        requestWindowFeature(1);
                        WindowManager.LayoutParams
                                attributes =
                                window.getAttributes();
                        attributes.width =
                                -1;
                        attributes.height =
                                -1;
                        attributes.gravity =
                                17;
                        window.setAttributes(attributes);
                        window.setGravity(17);
                        window.getDecorView()
                                .setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                                View.SYSTEM_UI_FLAG_FULLSCREEN);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        if (Build.VERSION.SDK_INT >= 30) {
                            InsetsHelper.setDecorFitsWindow(
                                    window);
                        }
                        window.setStatusBarColor(
                                0);
                    }
                }
                super.onCreate(
                        bundle);
                hub =
                        this.owner;
                ((AppOpenAdManager) hub.owner)
                        .getClass();
                AdsProvider
                        adsProvider2 =
                        AdsProvider
                                .INSTANCE;
                // dialogLayoutId instead of loadingLayoutId, and the user can close this dialog.
                setContentView(
                        adsProvider2.getBannerConfig().dialogLayoutId);
                setCanceledOnTouchOutside(
                        true);
                setCancelable(
                        true);
            }
        }
    }
}

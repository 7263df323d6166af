/*
 * Deferred action that AppOpenAdManager.showWithMode posts after the loading dialog's delay: it
 * closes that dialog, then shows the app-open ad on the still-live activity or reports that no ad
 * was shown. Its arguments travel as untyped fields whose casts depend on kind. run has a branch
 * only for kind 0, so any other kind makes run do nothing.
 */
package app.ads3;

import app.media2.ShowParams;

import app.network.RequestDispatcher;

import adcore.AdCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionRunnable
        implements Runnable {

    public final int kind;

    /**
     * For kind 0, target is the AppOpenAdManager, first the ShowParams, second a WeakReference to
     * the activity, third the RequestDispatcher and fourth the caller's AdCallback, which may be
     * null.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnable(
            Object target,
            Object first,
            Object second,
            Object third,
            Object fourth,
            int kind) {
        this.kind =
                kind;
        this.target =
                target;
        this.first =
                first;
        this.second =
                second;
        this.third =
                third;
        this.fourth =
                fourth;
    }

    @Override
    public final void run() {
        // Kind 0 shows the app open ad.
        switch (this.kind) {
            case 0 -> showAndDismiss();
        }
    }

    /**
     * Dismiss the loading dialog, then show the ad or report no ad
     */
    @SuppressWarnings({
            "unchecked",
            "RedundantCast"
    })
    private void showAndDismiss() {
        ShowParams showParams =
                (ShowParams) this
                        .first;
        AppOpenAdManager appOpenAdManager =
                (AppOpenAdManager) this
                        .target;
        // getClass serves as a null check, so a null target throws before the dialog is touched.
        appOpenAdManager
                .getClass();
        // region Dismiss dialog
        try {
            // A null dialog makes getContext throw; the catch below logs it and the ad step still
            // runs.
            Dialog
                    dialog =
                    showParams.dialog;
            Context
                    context =
                    dialog
                            .getContext();
            if (dialog.isShowing()) {
                if (context != null && !context.isRestricted()) {
                    dialog.dismiss();
                } else {
                    // With a null or restricted context the dialog stays up but is made
                    // cancelable, so the user can close it.
                    dialog.setCancelable(
                            true);
                    dialog.setCanceledOnTouchOutside(
                            true);
                }
            }
        } catch (
                Exception exception) {
            exception.printStackTrace();
        }
        // endregion
        Reference wr =
                (WeakReference<Activity>)
                        this
                                .second;
        // The activity may have been collected during the delay; then no ad is shown and the
        // caller gets false. get is called twice, and if the activity goes between the calls,
        // showAd receives null and reports false itself.
        if (((WeakReference<Activity>) wr).get() != null) {
            appOpenAdManager.showAd(
                    (Activity)
                            ((WeakReference<Activity>) wr).get(),
                    showParams,
                    (RequestDispatcher)
                            this
                                    .third);
        } else {
            AdCallback wrapper =
                    (AdCallback)
                            this
                                    .fourth;
            if (wrapper != null) {
                wrapper.onAdFinished(
                        false);
            }
        }
    }
}

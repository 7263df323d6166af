/*
 * Closes the loading dialog of a show and then ends the show. It clears the showing flag of the
 * AppOpenAdManager behind the dispatcher and hands flag to the callback's onAdFinished, if there
 * is a callback.
 */
package app.ads3;

import app.network.RequestDispatcher;

import app.media2.ShowParams;

import adcore.AdCallback;

import android.app.Dialog;
import android.content.Context;

/**
 * Runnable whose constructor fixes kind and fills first, second, third and flag; run uses kind to
 * choose which casts apply.
 */
public final class DismissRunnable
        implements Runnable {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public final boolean flag;

    public DismissRunnable(
            RequestDispatcher dispatcher,
            ShowParams showParams,
            AdCallback wrapper,
            boolean result) {
        // The only constructor fixes kind to 0, so run always takes the dismiss branch.
        this.kind = 0;
        this.first =
                dispatcher;
        this.second =
                showParams;
        this.third =
                wrapper;
        this.flag =
                result;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0 -> dismiss();
        }
    }

    /**
     * Dismiss loading dialog
     */
    @SuppressWarnings({
            "RedundantCast",
            "unchecked"
    })
    private void dismiss() {
        ShowParams params =
                (ShowParams)
                        this
                                .second;
        RequestDispatcher
                requestDispatcher =
                (RequestDispatcher)
                        this
                                .first;
        // getClass acts as a null check, so a null dispatcher throws before anything is dismissed.
        requestDispatcher.getClass();
        try {
            // A null dialog makes getContext throw; the exception is logged and showing is still
            // cleared.
            Dialog
                    dialog =
                    params.dialog;
            Context
                    ctx =
                    dialog.getContext();
            if (dialog.isShowing()) {
                // With a null or restricted context the dialog is not dismissed but made
                // cancelable, so the user can close it.
                if (ctx != null && !ctx.isRestricted()) {
                    dialog.dismiss();
                } else {
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((AppOpenAdManager) requestDispatcher.target).showing =
                false;
        AdCallback wrapper =
                (AdCallback)
                        this
                                .third;
        // The dispatcher's target must be an AppOpenAdManager; with no callback only the flag is
        // cleared.
        if (wrapper != null) {
            wrapper.onAdFinished(
                            this.flag);
        }
    }
}

package app.ads3;

import app.network.RequestDispatcher;

import app.media2.ShowParams;

import app.listeners.AdListenerWrapper;

import android.app.Dialog;
import android.content.Context;

import com.inmobi.media.k8;
import com.inmobi.media.m8;
import com.inmobi.media.v8;
import com.vungle.ads.internal.presenter.r_2;
import com.vungle.ads.y1;

/**
 * Runnable with three constructors. Each one fixes kind and fills first, second, third and flag,
 * and run uses kind to choose which casts apply.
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
            AdListenerWrapper wrapper,
            boolean result) {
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

    /**
     * The error map goes into third and y1 into second; params reads them back from those same
     * slots.
     */
    public DismissRunnable(
            r_2 param,
            y1 y1,
            boolean bl,
            String errorMap) {
        this.kind = 1;
        this.first =
                param;
        this.second =
                y1;
        this.flag =
                bl;
        this.third =
                errorMap;
    }

    /**
     * For kind 2, first holds m8, second k8 and third v8, which is the order initInnerDismiss
     * casts them in.
     */
    public DismissRunnable(
            m8 m8,
            boolean bl,
            k8 k8,
            v8 v8) {
        this.kind = 2;
        this.first =
                m8;
        this.flag =
                bl;
        this.second =
                k8;
        this.third =
                v8;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0 -> dismiss();
            case 1 -> params();
            default -> initInnerDismiss();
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
        // getClass only null-checks the dispatcher, before any dialog work.
        requestDispatcher.getClass();
        // Dismiss failures are logged and swallowed, so the showing flag below is still cleared.
        try {
            Dialog
                    dialog =
                    params.dialog;
            Context
                    ctx =
                    dialog.getContext();
            if (dialog.isShowing()) {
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
        // showing has just been reset, so a new show may start. The optional listener gets the
        // result given to the first constructor.
        AdListenerWrapper wrapper =
                (AdListenerWrapper)
                        this
                                .third;
        if (wrapper != null) {
            wrapper.onFinished(
                            this.flag);
        }
    }

    private void params() {
        String
                errMap =
                (String)
                        this
                                .third;
        r_2.f(
                (r_2)
                        this
                                .first,
                (y1)
                        this
                                .second,
                this.flag,
                errMap);
    }

    @SuppressWarnings({
            "unchecked",
            "RedundantCast"
    })
    private void initInnerDismiss() {

        k8.a(
                (m8)
                        this
                                .first,
                this.flag,
                (k8)
                        this
                                .second,
                (v8)
                        this
                                .third);
    }
}

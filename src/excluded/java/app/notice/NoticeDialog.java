/*
 * Drives one notice dialog whose texts and rules come from the config that NoticeLoader parsed.
 * show builds a Material alert dialog from the localized entry, mapping its value, type, url and
 * text fields to the title, message, positive label and negative label. shouldShow compares the
 * installed version code with the version rules held in settings. performAction runs the
 * configured target for a button and then dismisses the dialog unless it is locked. The dialog,
 * the flags and the listener live in fields shared by these calls, so each call sees what the
 * previous one left behind.
 */
package app.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.MainThread;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.lifecycle.ForegroundListener;
import app.lifecycle.LifecycleListener;

import lib.ads.sdk.core.api.base.callback.AdShowListener;
import ads.consent.XorDecoder;

import support.common.navigation.Navigator;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeDialog {
    /**
     * Shared instance. The fields below carry state between show, dismiss and performAction.
     */
    public static NoticeDialog instance = new NoticeDialog();

    /**
     * While this is null or not accepted, isCancelable returns false and shouldShow returns false.
     */
    public ConfigResponse settings = null;
    public int count = 0;
    public SessionOptions listener;
    /**
     * Code here only ever clears this flag, in dismiss and when show is given an activity that
     * can't host a dialog.
     */
    public AtomicBoolean showing = new AtomicBoolean(false);
    public WeakReference<Activity> activityRef = null;

    public Dialog dialog = null;
    public LifecycleListener delegate = null;
    public ForegroundListener tracker = null;

    public Token action = null;

    /**
     * Returns true only when settings exist and both isAccepted and isDenied are set. Callers
     * invert the result, so true locks the dialog against back press and outside touch, and no
     * negative button is added.
     */
    public boolean isCancelable() {
        boolean cancelable = false;
        if (settings != null && settings.isAccepted) {
            cancelable = settings.isDenied;
        }

        return cancelable;
    }

    /**
     * Parses the first match of the version pattern as an integer.
     *
     * @param version version text
     * @return the parsed number, or -1 if there is none
     */
    public final int parseVersion(final String version) {
        // Null or empty text returns -1 before any regex work, the same result as text with no
        // match.
        if (TextUtils.isEmpty(version)) {
            return -1;
        }

        // Only the first match is parsed, so any later matches in the same text are ignored.
        Matcher m = Pattern.compile(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).matcher(version);

        if (m.find()) {
            // A match that isn't a valid int, for example one that overflows, throws here and is
            // reported as -1, the same as no match.
            try {
                int code = Integer.parseInt(m.group());

                return code;
            } catch (Exception e) {
                return -1;
            }
        }

        return -1;
    }

    public final void show(final Activity activity) {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        // A destroyed, finishing or restricted activity can't host a window, so it takes the else
        // branch and no dialog is built.
        boolean alive = (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !activity.isRestricted());

        if (alive) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setCancelable(!NoticeDialog.this.isCancelable());
            // Each text comes from a fresh entry lookup. When the entry is missing, the listener
            // is notified once per lookup (three times, or four with the negative button) and the
            // text falls back to an empty string.
            NoticeLoader configurator = NoticeLoader.getInstance();
            Entry message = configurator.getLocalizedItem(activity);
            if (message == null && NoticeDialog.this.listener != null) {
                NoticeDialog.this.listener.onMissingEntry();
            }
            builder.setTitle(message != null ? message.value : "");

            NoticeLoader configurator2 = NoticeLoader.getInstance();
            Entry message2 = configurator2.getLocalizedItem(activity);
            if (message2 == null && NoticeDialog.this.listener != null) {
                NoticeDialog.this.listener.onMissingEntry();
            }
            builder.setMessage(message2 != null ? message2.type : "");

            NoticeLoader configurator3 = NoticeLoader.getInstance();
            Entry message3 = configurator3.getLocalizedItem(activity);
            if (message3 == null && NoticeDialog.this.listener != null) {
                NoticeDialog.this.listener.onMissingEntry();
            }
            builder.setPositiveButton(message3 != null ? message3.url : "", new DialogNegativeListener(NoticeDialog.this, activity));

            // The negative button exists only for an unlocked dialog, that is, when isCancelable
            // is false.
            if (!NoticeDialog.this.isCancelable()) {
                NoticeLoader configurator5 = NoticeLoader.getInstance();
                Entry message5 = configurator5.getLocalizedItem(activity);
                if (message5 == null && NoticeDialog.this.listener != null) {
                    NoticeDialog.this.listener.onMissingEntry();
                }
                builder.setNegativeButton(message5 != null ? message5.text : "", new DialogPositiveListener(NoticeDialog.this, activity));
            }

            // A dialog still on screen is dismissed first, so notices never stack and the field
            // tracks only the newest dialog.
            if (NoticeDialog.this.dialog != null && NoticeDialog.this.dialog.isShowing()) {
                NoticeDialog.this.dialog.dismiss();
                NoticeDialog.this.dialog = null;
            }

            NoticeDialog.this.dialog = builder.create();
            NoticeDialog.this.dialog.setOnDismissListener(new DialogDismissListener(NoticeDialog.this));
            NoticeDialog.this.dialog.setOnShowListener(new DialogShowListener(NoticeDialog.this));
            // Back press and outside touch follow the same inverted lock rule as the builder.
            NoticeDialog.this.dialog.setCancelable(!NoticeDialog.this.isCancelable());
            NoticeDialog.this.dialog.setCanceledOnTouchOutside(!NoticeDialog.this.isCancelable());
            NoticeDialog.this.dialog.show();

            // AlertDialog buttons exist only after show(), so all-caps is turned off here. A
            // button that was never added, such as the omitted negative one, comes back null.
            final Button btnOK = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (btnOK != null) btnOK.setAllCaps(false);

            final Button btnNG = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            if (btnNG != null) btnNG.setAllCaps(false);
        } else {
            if (NoticeDialog.this.getAction() != null) {
                Objects.requireNonNull((AdShowListener) NoticeDialog.this.getAction());
                Objects.requireNonNull((AdShowListener) NoticeDialog.this.getAction());
            }

            if (NoticeDialog.this.action != null) {
                final AdShowListener callback = (AdShowListener) NoticeDialog.this.action;
            }

            // Without a usable activity, the pending action is dropped and the flag is reset so
            // that a later show can start again.
            NoticeDialog.this.action = null;
            NoticeDialog.this.showing.set(false);
        }
    }

    /**
     * Checks the installed version code against the configured version rules.
     */
    public static boolean shouldShow(final NoticeDialog dialog, final Context context) {
        boolean shouldShow = false;

        if (dialog.settings != null && dialog.settings.isAccepted) {
            if (context != null) {
                try {
                    WeakReference<Context> wcontext = new WeakReference<Context>(context);
                    final PackageInfo info = wcontext.get().getPackageManager().getPackageInfo(wcontext.get().getPackageName(), 0);
                    if (info != null) {
                        final int VC = info.versionCode;

                        XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                        String countryCode = dialog.settings.countryCode;
                        if (!TextUtils.isEmpty(countryCode)) {
                            if (countryCode.contains(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                                // Parts without a number parse to -1 and are skipped. The first
                                // equal code ends the loop.
                                String[] codes = countryCode.trim().split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                                for (String string : codes) {
                                    int value = dialog.parseVersion(string);
                                    if (value != -1) {
                                        if (VC == value) {
                                            shouldShow = true;
                                            break;
                                        }
                                    }
                                }
                            } else if (countryCode.contains(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))
                                    || countryCode.contains(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                                // This one flag picks both the separator and whether the bound
                                // includes its own value.
                                boolean isEqualSign = countryCode.contains(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

                                String[] codes = countryCode.trim().split(isEqualSign ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                                for (String string : codes) {
                                    int value = dialog.parseVersion(string);
                                    if (value != -1) {
                                        // Example: with VC 40 and parts parsing to 35 and 45, the
                                        // inclusive test gives 40<=35 false and then 40<=45 true,
                                        // so the notice shows. With VC 45, only the inclusive test
                                        // accepts value 45.
                                        if (isEqualSign ? VC <= value : VC < value) {
                                            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                                            shouldShow = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                                // If the parts parse to 12 and 30 and VC is 30, the second part
                                // matches and the notice shows.
                                String[] codes = countryCode.split(" ");
                                for (String string : codes) {
                                    int value = dialog.parseVersion(string);
                                    if (value != -1) {
                                        if (VC == value) {
                                            shouldShow = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            XorDecoder.xorDecode(new byte[]{}, new byte[]{});

                            // Without rules, the configured code is an exclusive upper bound; with no code either, it stays hidden.
                            shouldShow = dialog.settings.code != null && VC < dialog.settings.code;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that can't be found leaves the result false.
                    e.printStackTrace();
                }
            }
        }

        return shouldShow;
    }

    public void dismiss(final Context context) {
        // Dismissing can throw when the window's activity is gone. The exception is caught so that
        // the showing flag below is still reset.
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NoticeDialog.this.showing.set(false);
    }

    @MainThread
    public NoticeDialog performAction(final Activity activity, final ConfigResponse config) {
        if (config != null) {
            if (this.getFallback() != null) {
                Objects.requireNonNull(this.getFallback());
            }

            final String locale = config.locale;
            if (locale.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                Navigator.openApp(activity, config.appId, config.carrier);
            } else if (locale.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                Navigator.openAppPage(activity, config.appId, config.carrier);
            } else if (locale.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                Uri uri;
                try {
                    // When isShown is set, the platform string is URL-decoded first. If decoding
                    // throws, the raw string is parsed instead.
                    uri = Uri.parse(config.isShown ? URLDecoder.decode(config.platform) : config.platform);
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = Uri.parse(config.platform);
                }
                try {
                    // A start failure, such as no activity handling the intent, is printed and
                    // otherwise ignored.
                    activity.startActivity(new Intent(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // When both flags are set the dialog stays open after the action, matching the lock
            // from isCancelable. Otherwise it is dismissed.
            if (config.isAccepted && config.isDenied) {
                // NOP.
            } else {
                dismiss(activity);
            }
        }

        return this;
    }

    public Token getAction() {
        // Both getters return null without a listener. With a listener, they dereference its
        // result, so a listener must carry a non-null result.
        return (this.listener == null) ? null : this.listener.result.token;
    }

    public Extra getFallback() {
        return (this.listener == null) ? null : this.listener.result.extra;
    }
}

/*
 * Runnable that closes the dialog held by an app-open request and clears the manager's isShowingAd
 * flag. It then reports the outcome to the listener through onFinished(success), if a listener was
 * given.
 */
package ads.appopen;

import app.ads.load.AdEventListener;
import app.ads.load.DialogAdState;

import java.util.Objects;

public final class DialogDismissTask implements Runnable {
    public final AppOpenManager.ManagerHolder dialogOwner;
    public final AppOpenRequest request;
    public final AppOpenListenerAdapter listener;
    public final boolean success;

    public DialogDismissTask(AppOpenManager.ManagerHolder dialogOwner, AppOpenRequest request, AppOpenListenerAdapter listener, boolean success) {
        this.dialogOwner = dialogOwner;
        this.request = request;
        this.listener = listener;
        this.success = success;
    }

    @Override
    public final void run() {
        AppOpenManager.ManagerHolder dialogOwner = this.dialogOwner;
        DialogAdState request = this.request;
        AdEventListener listener = this.listener;
        boolean success = this.success;
        // Throws NullPointerException before the dialog or the flag is touched if no holder was
        // given.
        Objects.requireNonNull(dialogOwner);
        request.dialog.dismiss();
        // The flag is reset before the listener runs, so the listener already sees the manager as
        // not showing.
        dialogOwner.manager.isShowingAd = false;
        if (listener != null) {
            listener.onFinished(success);
        }
    }
}

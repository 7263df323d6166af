/*
 * Implements DialogController by closing and forgetting the manager's two dialogs, loadingDialog
 * and adDialog. Both use the same steps: make the dialog cancelable, dismiss it if it is showing,
 * and null the field. The Activity argument is not used.
 */
package ads.appopen;

import android.app.Activity;
import android.app.Dialog;

public class DialogDismisser implements DialogController {
    public final AppOpenManager owner;

    public DialogDismisser(AppOpenManager owner) {
        this.owner = owner;
    }

        public void dismissPrimaryDialog(Activity activity) {
        Dialog dialog = this.owner.loadingDialog;
        if (dialog != null) {
            dialog.setCancelable(true);
            this.owner.loadingDialog.setCanceledOnTouchOutside(true);
            // dismiss can throw, for example when the dialog's window is no longer attached. The
            // exception is printed and the field is still cleared below.
            try {
                if (this.owner.loadingDialog.isShowing()) {
                    this.owner.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled even when dismissal failed, so a later call finds no dialog and does nothing.
            this.owner.loadingDialog = null;
        }
    }

        public void dismissSecondaryDialog(Activity activity) {
        Dialog dialog = this.owner.adDialog;
        if (dialog != null) {
            dialog.setCancelable(true);
            this.owner.adDialog.setCanceledOnTouchOutside(true);
            try {
                if (this.owner.adDialog.isShowing()) {
                    this.owner.adDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.owner.adDialog = null;
        }
    }
}

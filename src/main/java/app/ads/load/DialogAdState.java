/*
 * Dialog-based ad state holding ad unit, request id, dialog, timeout, retry count and dismissed
 * and enabled flags.
 */
package app.ads.load;

import android.app.Dialog;

import ads.consent.LoadState;

public class DialogAdState extends EnabledState {
  public boolean dismissed = false;
  public Dialog dialog = null;
  /**
   * The only constructor sets this, so the 1000 ms default never survives construction.
   */
  public long timeoutMs = 1000;
  public int retries = 0;

  public DialogAdState(LoadState adUnit, String requestId,
      Dialog dialog, long timeoutMs, int retries, boolean dismissed, boolean enabled) {
    this.adUnit = adUnit;
    this.requestId = requestId;
    this.dialog = dialog;
    this.timeoutMs = timeoutMs;
    this.retries = retries;
    this.dismissed = dismissed;
    this.enabled = enabled;
  }
}

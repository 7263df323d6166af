/*
 * One queued ad request: its LoadState key, a loaded flag and an ads request that stays null until
 * set.
 */
package app.ads.load;

import com.google.android.gms.ads.AdRequest;

import ads.consent.LoadState;

public abstract class AdRequestHolder extends AdRequestState2 {
  public LoadState key;
  public boolean loaded = false;
  public AdRequest request = null;
}

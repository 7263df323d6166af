/*
 * Request state built from its LoadState and initial loading flag.
 */
package app.ads.load;

import ads.consent.LoadState;

public class AdRequestState extends AdStateBase {
  public AdRequestState(LoadState adRequestEnum,
      boolean loading) {
    this.adUnit = adRequestEnum;
    this.loading = loading;
  }
}

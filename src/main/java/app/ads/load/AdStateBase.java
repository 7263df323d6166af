/*
 * Adds loading and shown flags, both false at first, to request state.
 */
package app.ads.load;

public abstract class AdStateBase extends
    BaseAdRequestState {
  public boolean loading = false;
  public boolean shown = false;
}

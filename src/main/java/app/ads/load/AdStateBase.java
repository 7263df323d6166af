package app.ads.load;

public abstract class AdStateBase extends
    AdRequestState2 {
  public boolean loading = false;
  public boolean shown = false;
}

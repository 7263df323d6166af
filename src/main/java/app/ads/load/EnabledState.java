package app.ads.load;

public class EnabledState extends AdRequestState2 {
   public boolean enabled = true;
}

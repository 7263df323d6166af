/*
 * Request state with an enabled flag that defaults to true.
 */
package app.ads.load;

public class EnabledState extends BaseAdRequestState {
   public boolean enabled = true;
}

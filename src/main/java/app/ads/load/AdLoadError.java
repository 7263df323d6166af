/*
 * Turns an ads library AdError into a LoadError, copying its code, domain and message.
 */
package app.ads.load;

import com.google.android.gms.ads.AdError;

public class AdLoadError extends LoadError {
  public AdLoadError(AdError adError) {
    super(adError.getCode(), adError.getDomain(), adError.getMessage());
  }
}

/*
 * Callback that receives a consent result, which may be null.
 */
package ads.callback;

import androidx.annotation.Nullable;

import ads.consent.ConsentResult;

public interface ResultListener {
    void onResult(@Nullable ConsentResult result);
}

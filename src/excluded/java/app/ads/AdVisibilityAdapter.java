/*
 * App-open listener whose visibility callback ignores every change.
 */
package app.ads;

import ads.appopen.AppOpenListenerAdapter;

public class AdVisibilityAdapter extends AppOpenListenerAdapter {

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}

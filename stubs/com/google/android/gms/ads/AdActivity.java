// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdActivity): the SDK's full-screen activity.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

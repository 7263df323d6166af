// Stand-in for the com.adlib.core reporting SDK: points go to the log only.
package com.adlib.core.sdk.report;

import android.util.Log;

public final class PointUploadUtil {
    private PointUploadUtil() {
    }

    public static void uploadPoint(String event, String value) {
        Log.d("PointUploadUtil", event + " " + value);
    }
}

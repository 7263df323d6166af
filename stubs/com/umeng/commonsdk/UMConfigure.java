// Stand-in for the UMeng analytics SDK (com.umeng.commonsdk.UMConfigure): nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Marks the SDK started; the stand-in sends nothing. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    private static boolean initialized;
}

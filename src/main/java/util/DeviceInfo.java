package util;

import android.content.Context;
import android.os.Build;

/**
 * The device brand, and the brand the secondary ads provider is meant for.
 */
public final class DeviceInfo {
    public static String brand = "";
    public static final String expectedBrand = "HUAWEI";

    private DeviceInfo() {
    }

    public static void init(Context context) {
        brand = Build.BRAND == null ? "" : Build.BRAND;
    }
}

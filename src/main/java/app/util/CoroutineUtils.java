package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import app.tracking.DrawTracker;

import appbase.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers shared by the decompiled coroutine bodies: the Result checks that open each resumed
 * step, and the screen size.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Rethrows the failure a resumed step was handed. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** The real size of the default display, in pixels. */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int screenWidth(Context context) {
        return getScreenSize(context).x;
    }

    public static int screenHeight(Context context) {
        return getScreenSize(context).y;
    }

    /** The same sizes, read from the display metrics of the system. */
    public static int screenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Reports an error that the caller goes on after. */
    public static void handleError(Throwable error) {
        error.printStackTrace();
    }

    /** dp in whole pixels of the system's display density, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** Told when ad containers are drawn; none unless one is set. */
    public static DrawTracker tracker;

    /** The activity in front. */
    public static Activity getActivity() {
        return BaseApplication.getResumedActivity();
    }

    /** The root views of the activity's windows. */
    public static ArrayList<View> getViewList(Activity activity) {
        ArrayList<View> views = new ArrayList<>();
        if (activity != null && activity.getWindow() != null) {
            views.add(activity.getWindow().getDecorView());
        }
        return views;
    }

    /** The activity's windows: their layout params and root views. */
    public static HashMap<WindowManager.LayoutParams, View> getWindowViews(Activity activity) {
        HashMap<WindowManager.LayoutParams, View> windows = new HashMap<>();
        if (activity != null && activity.getWindow() != null) {
            windows.put(activity.getWindow().getAttributes(), activity.getWindow().getDecorView());
        }
        return windows;
    }
}

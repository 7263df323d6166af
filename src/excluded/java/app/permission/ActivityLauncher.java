/*
 * Implements IntentLauncher by forwarding both calls straight to the wrapped Activity, so a
 * startActivityForResult launch reports back to that Activity's onActivityResult with the same
 * request code.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Lançador baseado em Activity.
 */
public class ActivityLauncher implements IntentLauncher {
    public final Activity activity;

    @Override
    public void startActivity(@NonNull Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public ActivityLauncher(Activity activity, AccessMarker marker) {
        this.activity = activity;
    }
}

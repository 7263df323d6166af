/*
 * Implements IntentLauncher over a framework android.app.Fragment, forwarding both calls to it so
 * a result requested with startActivityForResult comes back to that Fragment's onActivityResult
 * with the same request code.
 */
package app.permission;

import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Lançador baseado em Fragment.
 */
public class FragmentLauncher implements IntentLauncher {
    public final Fragment fragment;

    @Override
    public void startActivity(@NonNull Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public FragmentLauncher(Fragment fragment, AccessMarker marker) {
        this.fragment = fragment;
    }
}

/*
 * Redeclares the seven core activity callbacks with nullness annotations, so implementers must
 * supply all seven. The pre and post callbacks stay inherited from the platform interface as
 * default methods.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 生命周期
 */
public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {
    @Override
    void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState);

    @Override
    void onActivityStarted(@NonNull Activity activity);

    @Override
    void onActivityResumed(@NonNull Activity activity);

    @Override
    void onActivityPaused(@NonNull Activity activity);

    @Override
    void onActivityStopped(@NonNull Activity activity);

    @Override
    void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState);

    @Override
    void onActivityDestroyed(@NonNull Activity activity);
}

/*
 * Continuation frame for the suspend SpineActivity.initView call, holding the result, label and
 * saved locals between resumptions. On resume it records the result, marks the label and re-enters
 * initView with itself as the continuation.
 */
package app.media;

import app.render.SkeletonRenderer;

import com.badlogic.gdx.backends.android.SpineActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineFirstContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    public SettingsHolder config;
    public SkeletonRenderer state;
    public final SpineActivity activity;

    public SpineFirstContinuation(SpineActivity c, ContinuationImpl completion) {
        super(completion);
        this.activity = c;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit follows the Kotlin convention that flags a frame as being resumed.
        this.label |= 0x80000000;
        int instanceCount = SpineActivity.instanceCount;
        return activity.initView(null, null, false, this);
    }
}

/*
 * Continuation frame for the suspend SpineActivity.createView call. On resume it stores the
 * result, sets the label's top bit under the Kotlin resumed-frame convention and calls createView
 * again with itself.
 */
package app.media;

import com.badlogic.gdx.backends.android.SpineActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineSecondContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SpineActivity activity;

    public SpineSecondContinuation(SpineActivity c, ContinuationImpl completion) {
        super(completion);
        this.activity = c;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.activity.createView(null, null, this);
    }
}

/*
 * Continuation frame for the suspend SpineActivity.setupApplication call, keeping the result,
 * label and saved locals between suspensions. On resume it stores the result, marks the label's
 * top bit and re-enters setupApplication with this frame. activity2 is the receiver; the mutable
 * activity field is not set here.
 */
package app.media;

import app.render.SkeletonRenderer;

import com.badlogic.gdx.backends.android.SpineActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineThirdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    public SettingsHolder config;
    public SkeletonRenderer state;
    public SpineActivity activity;
    public final SpineActivity activity2;

    public SpineThirdContinuation(SpineActivity c, ContinuationImpl completion) {
        super(completion);
        this.activity2 = c;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.activity2.setupApplication(null, null, false, this);
    }
}

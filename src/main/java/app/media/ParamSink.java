package app.media;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;

/**
 * Receives removal and update notifications that share one six-parameter shape.
 */
public interface ParamSink {
    void onRemove(String arg1, int arg2, String arg3, boolean arg4, float arg5, AnimationStateListener arg6);

    void onUpdate(String arg1, int arg2, String arg3, boolean arg4, float arg5, AnimationStateListener arg6);
}

/*
 * Declares remove and update callbacks that receive the same Spine animation parameters: name,
 * track, animation name, loop flag, delay and state listener.
 */
package app.media;

import com.esotericsoftware.spine.AnimationState.AnimationStateListener;

public interface ParamSink {
    void onRemove(String name, int track, String animationName, boolean loop, float delay, AnimationStateListener listener);

    void onUpdate(String name, int track, String animationName, boolean loop, float delay, AnimationStateListener listener);
}

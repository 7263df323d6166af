package app.media;

import app.weapon.coroutine.RouletteEventListener;

/**
 * Receives removal and update notifications that share one six-parameter shape.
 */
public interface ParamSink {
    void onRemove(String arg1, int arg2, String arg3, boolean arg4, float arg5, RouletteEventListener arg6);

    void onUpdate(String arg1, int arg2, String arg3, boolean arg4, float arg5, RouletteEventListener arg6);
}

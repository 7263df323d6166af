/*
 * Kotlin Function0 that builds a new SafeHandler for the captured context on every invoke, passing
 * null for both middle arguments and 6 as the last.
 */
package frame.animation;

import android.content.Context;

import app.frame.animation.SafeHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewFactory extends Lambda implements Function0<SafeHandler> {
    public final Context $context;

    public ViewFactory(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final SafeHandler invoke() {
        return new SafeHandler(this.$context, null, null, 6);
    }
}

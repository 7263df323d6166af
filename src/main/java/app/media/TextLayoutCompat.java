/*
 * Static one-line wrappers around Android line-break, boring-layout, editor-bounds and
 * back-callback APIs.
 */
package app.media;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class TextLayoutCompat {
    /** Creates a LineBreakConfig builder. */
    public static LineBreakConfig.Builder newLineBreakBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passing true turns on fallback line spacing, and a null metrics argument makes the platform
     * allocate new metrics; the result is null when the text isn't boring, so callers must check
     * it first.
     */
    public static BoringLayout.Metrics isBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, (BoringLayout.Metrics) null);
    }

    /**
     * The arguments are reordered: the platform constructor takes includePad (z), then truncateAt
     * and width i2, and useFallbackLineSpacing (z2) last.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    /** Creates an EditorBoundsInfo builder. */
    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    /**
     * Priority 1000000 is the overlay priority, so this callback is offered back events before
     * callbacks registered at default priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}

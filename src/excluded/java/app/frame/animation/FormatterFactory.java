/*
 * Supplies, through its shared INSTANCE, a Formatter in the default locale that appends into
 * WeaponHelper's shared StringBuilder. formatTime empties that buffer before each use.
 */
package app.frame.animation;

import java.util.Formatter;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FormatterFactory extends Lambda implements Function0<Object> {

    public static final FormatterFactory INSTANCE = new FormatterFactory();

    public FormatterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        WeaponHelper helper = WeaponHelper.INSTANCE;
        return new Formatter((StringBuilder) WeaponHelper.formatBuilder.getValue(), Locale.getDefault());
    }
}

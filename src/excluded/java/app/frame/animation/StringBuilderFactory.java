/*
 * Creates an empty StringBuilder on each call; WeaponHelper uses the shared INSTANCE to lazily
 * build the one buffer its Formatter writes into.
 */
package app.frame.animation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringBuilderFactory extends Lambda implements Function0<Object> {

    public static final StringBuilderFactory INSTANCE = new StringBuilderFactory();

    public StringBuilderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new StringBuilder();
    }
}

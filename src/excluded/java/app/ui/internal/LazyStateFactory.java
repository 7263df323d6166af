/*
 * Shared zero-argument factory whose invoke builds a fresh m.a.a.a.a on every call.
 */
package app.ui.internal;

import o.h0.c.o_2;

public final class LazyStateFactory extends o_2 implements o.h0.b.a {

    public static final LazyStateFactory INSTANCE = new LazyStateFactory();

    @Override
    public Object invoke() {
        return new m.a.a.a.a();
    }

    public LazyStateFactory() {
        super(0);
    }

}

/*
 * A shared no-argument action that does nothing but return z.a, passed where a follow-up action is
 * required but none is wanted.
 */
package app.ui.listener;

import o.h0.b.a;
import o.h0.c.o_2;
import o.z;

public final class TabDelayAction extends o_2 implements a {
    public static final TabDelayAction INSTANCE = new TabDelayAction();

    public TabDelayAction() {
        super(0);
    }

    @Override public Object invoke() {
        return z.a;
    }
}

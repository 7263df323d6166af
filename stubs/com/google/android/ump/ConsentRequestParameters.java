// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump.ConsentRequestParameters).
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

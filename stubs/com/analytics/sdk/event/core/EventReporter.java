// Stand-in for the com.analytics.sdk event SDK: events go to the log only.
package com.analytics.sdk.event.core;

import android.util.Log;

public final class EventReporter {
    private EventReporter() {
    }

    public static void logEvent(String event, String value) {
        Log.d("EventReporter", event + " " + value);
    }
}

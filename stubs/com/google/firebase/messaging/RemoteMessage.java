// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a data message.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Real RemoteMessage has no such constructor; it uses Builder.
 */
public final class RemoteMessage {
    private final Map<String, String> data;
    private final String messageType;

    public RemoteMessage(Map<String, String> data, String messageType) {
        this.data = data;
        this.messageType = messageType;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageType() {
        return messageType;
    }
}

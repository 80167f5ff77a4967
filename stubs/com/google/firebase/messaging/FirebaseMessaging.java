// Stand-in for Firebase Cloud Messaging: makes a registration token here instead of asking
// Google's servers for one.
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.UUID;

public class FirebaseMessaging {
    public final String senderId;

    public FirebaseMessaging(String sender) {
        senderId = sender;
    }

    // A new token for the sender; without a sender there is nothing to register with.
    public String a() throws IOException {
        if (senderId == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return senderId + ":" + UUID.randomUUID();
    }
}

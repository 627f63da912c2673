// Stand-in for Firebase In-App Messaging's rate limiter (firebase-inappmessaging is not served):
// it keeps the clock its counters are measured against.
package com.google.firebase.inappmessaging.internal;

public final class RateLimiterClient {

    /** The time source of the limiter. */
    public interface Clock {
        long now();
    }

    public final Clock b;

    public RateLimiterClient() {
        this(System::currentTimeMillis);
    }

    public RateLimiterClient(Clock clock) {
        this.b = clock;
    }
}

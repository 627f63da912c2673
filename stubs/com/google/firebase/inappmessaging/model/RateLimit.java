// Stand-in for Firebase In-App Messaging's rate limit (firebase-inappmessaging is not served): at
// most b() impressions within d() milliseconds.
package com.google.firebase.inappmessaging.model;

public final class RateLimit {
    private final long limit;
    private final long timeToLiveMillis;

    public RateLimit(long limit, long timeToLiveMillis) {
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    /** How many impressions the window allows. */
    public long b() {
        return limit;
    }

    /** How long one window lasts, in milliseconds. */
    public long d() {
        return timeToLiveMillis;
    }
}

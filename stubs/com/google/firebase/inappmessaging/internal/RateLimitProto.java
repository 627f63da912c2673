// Stand-in for Firebase In-App Messaging's stored rate-limit counters (firebase-inappmessaging is
// not served): a counter holds how many impressions its window has seen and when it started.
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto {
    private RateLimitProto() {
    }

    public static final class Counter {
        private final long value;
        private final long startTimeEpoch;

        public Counter(long value, long startTimeEpoch) {
            this.value = value;
            this.startTimeEpoch = startTimeEpoch;
        }

        /** When the counter's window started, in epoch milliseconds. */
        public long e() {
            return startTimeEpoch;
        }

        /** Impressions counted in the window. */
        public long f() {
            return value;
        }
    }
}

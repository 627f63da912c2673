// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): lets a step run at most once per
//   interval.
package com.qiyukf;

import android.os.SystemClock;

public class Throttle {
    private final long interval;
    private long last;

    public Throttle(long interval, long last) {
        this.interval = interval;
        this.last = last;
    }

    public synchronized boolean isReady() {
        return last == 0 || SystemClock.elapsedRealtime() - last >= interval;
    }

    public synchronized void mark() {
        last = SystemClock.elapsedRealtime();
    }
}

/*
 * Clears the stored uuid, resets SdkFlags.initStatus to 0 and restarts ActionTracker at stage 1
 * with the current uptime and wall-clock time. It runs at raised thread priority.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.tool.ActionTracker;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;

class UuidResetTask implements Runnable {
    public final AuthManager owner;
    public final int stage;

    public UuidResetTask(AuthManager authManager) {
        this.owner = authManager;
        // The stage is fixed at 1 for every instance.
        this.stage = 1;
    }

    @Override
    public final void run() {
        PrefsUtils.putString(owner.context, "uuid", "");
        SdkFlags.initStatus.set(0);
        // Sets the running thread to nice -20, the most favoured Linux priority, before the
        // tracker starts.
        android.os.Process.setThreadPriority(-20);
        ActionTracker tracker = ActionTracker.getInstance();
        int currentStage = this.stage;
        long uptime = SystemClock.uptimeMillis();
        long now = System.currentTimeMillis();
        tracker.start(currentStage, uptime, now);
    }
}

/*
 * Wakes the UI process by broadcast and by starting a service, while watching for a broken IPC
 * link. Each call that passes the guards records its signature in a 20-slot history. If, five or
 * more minutes after the first recorded call, the history never decreases and the push server is
 * granted, the process kills itself instead. reset restarts that window.
 */
package com.qiyukf;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.service.ResponseReceiver;
import com.qiyukf.nimlib.service.ResponseService;

import java.util.ArrayList;

public class UiAwakeHelper {

    public void awakeUi(Context context, int signature) {
        if (SdkContext.isAwakeDisabled()) {
            return;
        }

        if (SdkContext.isReducedIm()) {
            return;
        }

        // Calls inside the throttle window are dropped before touching history, so they neither
        // count toward the 20 entries nor start the timer.
        if (!throttle.isReady()) {
            return;
        }

        if (firstAwakeTime == 0) {
            firstAwakeTime = System.currentTimeMillis();
        }
        awakeHistory.add(signature);

        boolean fatalError = false;
        long total = System.currentTimeMillis() - firstAwakeTime;
        if (total >= 5 * 60 * 1000) {
            ArrayList<Integer> history = (ArrayList<Integer>) awakeHistory.toList();
            // At least twenty non-decreasing signatures qualify: equal neighbours count as rising,
            // and a negative first value fails because last starts at 0. For example, signatures 1
            // to 20 recorded more than five minutes after the first call lead to the kill path.
            if (history.size() >= 20) {
                boolean assendship = true;
                int last = 0;
                for (int sign : history) {
                    if (sign < last) {
                        assendship = false;
                        break;
                    } else {
                        last = sign;
                    }
                }

                //唤醒序号一直递增时，判定IPC已经断开
                if (assendship) {
                    if (PushServerManager.getInstance().isGranted()) {
                        fatalError = true;
                    } else {
                        PushController.log(
                                "unable to kill self, as server is not granted");
                    }
                }
            }
        }

        if (fatalError) {
            PushController.log("IPC has broken, push process unable to awake UI, kill self!!!");
            ProcessLauncher.killSelf(context.getApplicationContext());
            return;
        }

        DebugLog2.info("awake UI to bind Push process, pending data... " + signature);

        // Broadcast and service start are separate attempts: the service is still tried after the
        // broadcast, and a missing manifest entry is only logged.
        if (!PushCompat.isBroadcastRestricted()) {
            if (context == null) {
                PushController.log("Push awake UI by Broadcast failed, as context is null");
            } else {
                Intent br = new Intent(context, ResponseReceiver.class);
                br.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.sendBroadcast(br);
            }
        }

        if (context == null) {
            PushController.log("Push awake UI by Service failed, as context is null");
        } else {
            if (!ManifestUtils.hasService(context, ResponseService.class)) {
                PushController.log("Push awake UI by Service failed, as AndroidManifest.xml has not configured");
            }

            Intent sv = new Intent(context, ResponseService.class);
            try {
                // Any exception from starting the service is logged and swallowed, so
                // throttle.mark still runs.
                if (PushCompat.isBackgroundStartRestricted(context)) {
                    PushController.log("android 12 can not startForegroundService in background");
                } else if (PushCompat.useForegroundService(context)) {
                    context.startForegroundService(sv);
                } else {
                    context.startService(sv);
                }
            } catch (Throwable e) {
                PushController.log("Push awake UI Exception = " + e);
            }
        }
        // Marked only after an attempt; early returns and the kill path leave the throttle
        // unmarked.
        throttle.mark();
    }

    public void reset() {
        firstAwakeTime = 0;
        awakeHistory.clear();
    }

    private long firstAwakeTime = 0;
    private Throttle throttle = new Throttle(2000L, 0);
    private FixedSizeQueue<Integer> awakeHistory = new FixedSizeQueue<>(20);
}

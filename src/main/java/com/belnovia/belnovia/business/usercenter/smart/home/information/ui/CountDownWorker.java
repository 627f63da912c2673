/*
 * Runs a minute-by-minute countdown on a WorkManager background thread, writing each remaining
 * minute into SmartCloseValveActivity.countdownMinutes and posting the same value on the
 * event_bus_refresh LiveEventBus channel so observers can redraw.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve.SmartCloseValveActivity;

public class CountDownWorker extends Worker {

    /**
     * @param context      the application context
     * @param workerParams the set of {@link WorkerParameters}
     */
    public CountDownWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {

        // Posts 5, 4, 3, 2, 1, 0, which is six values, with a 60-second sleep after each one,
        // including after 0, so the work takes about six minutes.
        for (int i = 5; i >= 0; i--) {
            try {
                SmartCloseValveActivity.countdownMinutes = i;
                LiveEventBus.get("event_bus_refresh").post(i);
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        return Result.success();
    }
}

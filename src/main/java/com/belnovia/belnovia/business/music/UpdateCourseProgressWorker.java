/*
 * Sends a stored course progress update to the server as WorkManager background work and turns the
 * server's answer into the work result. doWork parses the form JSON from its input data and starts
 * the request. It then blocks the worker thread until a success or failure callback releases the
 * latch. Finally it returns success, or retry so that WorkManager runs the update again.
 */
package com.belnovia.belnovia.business.music;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.music.api.CourseUpdateForm;
import com.belnovia.belnovia.business.music.api.MusicListApi;

public class UpdateCourseProgressWorker extends Worker {

    public UpdateCourseProgressWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // The input must hold the form JSON under this exact key, so the code that enqueues the
        // work has to use the same key.
        String courseUpdateForJson = inputData.getString("key_update_course_progress");
        CourseUpdateForm courseUpdateForm = JsonUtil.parseObject(courseUpdateForJson, CourseUpdateForm.class);

        // The request is subscribed and awaited. Server success or failure decides the result.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean succeeded = new AtomicBoolean(false);
        AfterMarketUtils.applyGeneralResponse(ApiPrimary.create(MusicListApi.class).updateProgress(courseUpdateForm)).compose(
                RxSchedulersUtils.applySchedulers()).subscribe(
                new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        succeeded.set(false);
                        latch.countDown();
                    }

                    @Override
                    public void handleServerSuccess(BaseBean bean) {
                        // The flag is written before countDown, so its value is visible to the
                        // worker thread once await returns.
                        succeeded.set(true);
                        latch.countDown();
                    }
                });
        // The result is returned after the request completes, so WorkManager retries a failed
        // update.
        try {
            // await has no timeout, so if neither callback ever fires, the worker stays blocked
            // until its thread is interrupted.
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, then asks for a retry so the
            // update is not dropped.
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        return succeeded.get() ? Result.success() : Result.retry();
    }
}

package com.belnovia.belnovia.jobs;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's job scheduler for work handed to a JobIntentService (Robolectric's keeps the job but
 * drops its work): the work is kept, and {@link #runPending()} runs it as the system would, each item
 * in a started instance of the job's service.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobWorkShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> pending = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (pending) {
            pending.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** Runs the work enqueued so far; true when there was any. */
    static boolean runPending() throws Exception {
        List<Object[]> now;
        synchronized (pending) {
            now = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] item : now) {
            JobInfo job = (JobInfo) item[0];
            Intent intent = ((JobWorkItem) item[1]).getIntent();
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.getService().getClassName());
            Service service = Robolectric.buildService(type).create().get();
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, intent);
            service.onDestroy();
        }
        return !now.isEmpty();
    }
}

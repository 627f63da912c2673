/*
 * Runs activation tasks one at a time on a two-thread pool, holding tasks that arrive before
 * start() or while another task runs in a FIFO pending queue. addTask first starts a product-info
 * lookup for the task's activator bean and passes its fields, with the looked-up category, to
 * dppqddd. It then either runs the task or queues it. Each finished run decrements runningCount
 * and calls dispatchNext, so the next queued task starts only after the previous one ends, even if
 * it threw. start() moves the queue from PENDING to RUNNING; cancelAll moves it to FINISHED,
 * drains the queue and shuts the executor down.
 */
package com.calverex.sdk.config.service.activator.parallel.task;

import android.text.TextUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.config.service.activator.MultiModeCheckPid;
import com.calverex.sdk.hardware.dppqddd;
import com.calverex.sdk.hardware.pbpqqdp;
import com.calverex.sdk.hardware.qqqpdpb;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskQueue {

    public static final String LOG_TAG = "Act_Parallel_TaskQueue";

    /**
     * Only start() reads this field; addTask and dispatchNext compare against the literal 1, so
     * the limit is one everywhere.
     */
    public final int maxConcurrent = 1;      // 最大并发数
    /**
     * Counts tasks handed to the executor that have not finished: runTask increments it before
     * submitting, and the worker's finally block decrements it.
     */
    public AtomicInteger runningCount = new AtomicInteger(0);
    public final Queue<pbpqqdp> pendingTasks = new LinkedBlockingQueue<>();    // 等待队列
    /**
     * Nothing in this class adds ids; it only clears them or removes one.
     */
    public List<String> taskIds = new CopyOnWriteArrayList<>();

    public Status status = Status.PENDING;
    public final qqqpdpb helper = new qqqpdpb();

    public enum Status {PENDING, RUNNING, FINISHED}     // 执行队列的三个阶段

    /**
     * Two fixed threads with an unbounded work queue, so execute does not reject a task while the
     * pool is alive.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    public TaskQueue() {

    }

    /**
     * 加任务,当前状态是running且未达到并发数限制时立即执行,否则缓存到队列.
     *
     * @param task 任务
     */
    public void addTask(pbpqqdp task) {
        if (task != null) {
            final MultiModeActivatorBean activatorBean = task.bdpdqbp();
            if (activatorBean != null) {
                MultiModeCheckPid.INSTANCE.getProductInfoWithCallback(activatorBean, new IThingDataCallback<ConfigProductInfoBean>() {
                    @Override
                    public void onSuccess(ConfigProductInfoBean result) {
                        // A null result yields an empty category, the same value the error path
                        // passes.
                        String category = result != null ? result.getProductId() : "";
                        dppqddd.qddqppb().bdpdqbp(activatorBean.token, activatorBean.deviceType, activatorBean.uuid, activatorBean.productId, category, activatorBean.mac, activatorBean.address, activatorBean.extendsData);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        dppqddd.qddqppb().bdpdqbp(activatorBean.token, activatorBean.deviceType, activatorBean.uuid, activatorBean.productId, "", activatorBean.mac, activatorBean.address, activatorBean.extendsData);
                    }
                });
            }
        }

        boolean add;
        synchronized (this) {
            // Runs at once only while RUNNING with nothing in flight; a task added before start()
            // stays queued until start() drains it.
            if (this.status == Status.RUNNING && runningCount.get() < 1) {
                //立即执行
                runTask(task);
            } else {
                //缓存到队列
                add = pendingTasks.offer(task);
                g_2.l("add task success = ", add, LOG_TAG);
            }
        }
    }

    /**
     * 未达到并发数限制时,执行下一个.
     */
    public final synchronized void dispatchNext() {
        // Called from a worker's finally after the decrement; poll returns null on an empty queue
        // and runTask ignores null, which ends the chain.
        if (runningCount.get() < 1) {
            //执行缓存的task
            pbpqqdp next = pendingTasks.poll();
            runTask(next);
        }
    }

    /**
     * 从等待队列移除任务
     */
    public boolean removeTask(String taskId) {
        // Locks pendingTasks, the same monitor cancelAll uses, rather than this. Only the first
        // task whose pdqppqb() equals taskId is removed; a task already running is not found and
        // gives false.
        synchronized (pendingTasks) {
            Iterator<pbpqqdp> iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                pbpqqdp task = iterator.next();
                if (TextUtils.equals(taskId, task.pdqppqb())) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置队列运行起来
     */
    public synchronized void start() {
        this.status = Status.RUNNING;
        // RUNNING is set before this early return, so later addTask calls run directly.
        if (pendingTasks.isEmpty()) {
            L.i(LOG_TAG, "tasks is empty");
            return;
        }
        // 未达到并发数限制时,执行下一个.
        while (runningCount.get() < maxConcurrent && !pendingTasks.isEmpty()) {
            //执行缓存的task
            pbpqqdp next = pendingTasks.poll();
            runTask(next);
        }
    }

    public final void runTask(final pbpqqdp task) {
        if (task == null) return;
        runningCount.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    L.i(LOG_TAG, "run ====== " + task.pdqppqb());
                    task.run();
                } catch (Exception e) {
                    L.i(LOG_TAG, "happened exception " + e.getMessage());
                } finally {
                    runningCount.decrementAndGet();
                    // Must follow the decrement, or the check in dispatchNext would still see this
                    // task as running.
                    dispatchNext();
                }
            }
        });
    }

    public List<String> getTaskIds() {
        // Returns the field itself, so callers see and change the same list.
        return taskIds;
    }

    public void cancelAll() {
        L.i(LOG_TAG, "TaskQueue cancelAll");
        // After FINISHED, addTask only queues tasks.
        status = Status.FINISHED;

        if (taskIds != null)
            taskIds.clear();
        synchronized (pendingTasks) {
            //清除等待队列
            for (pbpqqdp task : pendingTasks) {
                // Each waiting task gets qddqppb() before the queue is emptied.
                task.qddqppb();
            }
            pendingTasks.clear();
        }
        executor.shutdown();
        try {
            // Waits up to 100 ms, then shutdownNow interrupts whatever is still running; the field
            // becomes null only when the wait is not interrupted.
            if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
            executor = null;
        } catch (InterruptedException e) {
            L.i(LOG_TAG, "shut down executor e -> " + e.getMessage());
        }
    }

    public void removeTaskId(String taskId) {
        // Removes only the first equal entry.
        taskIds.remove(taskId);
    }

}

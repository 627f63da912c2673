/*
 * Runs the lifecycle operations of one camera (init, connect, start and stop preview, release,
 * destroy) on a single-thread executor, one at a time and in submission order. Each operation is
 * wrapped in a StatusFutureTask tagged with a stage number. Before queueing a new task, the
 * request cancels pending tasks whose stage is at or above a threshold, so an obsolete step is
 * skipped rather than run. Only tasks tracked in the shared SafeLinkedList can be cancelled this
 * way, and each task removes itself from that list when it runs. Cancelling only flags the
 * DealRunnable; the task stays in the executor queue and skips its body when reached.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.calverex.smart.asynclib.schedulers.CustomThreadFactory;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;

import app.text.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MultiCameraRequest {
    private static final String TAG = "MultiCameraRequest";
    /**
     * 初始化完成的状态
     */
    public static final int STATUS_INIT = 1;

    /**
     * 销毁
     */
    public static final int STATUS_DESTROY = 2;

    /**
     * 释放完成的状态
     */
    public static final int STATUS_RELEASE = 3;

    /**
     * 连接完成的状态
     */
    public static final int STATUS_CONNECT = 4;

    /**
     * 开始预览成功的状态
     */
    public static final int STATUS_START_PREVIEW = 5;

    /**
     * 停止预览成功的状态
     */
    public static final int STATUS_STOP_PREVIEW = 6;

    private final MultiCameraBean mMultiCameraBean; //所属的相机
    private Executor executor; //单线程池
    private final int mThreadIndex; //分配到了哪一个线程池

    /**
     * Pending tasks that can still be cancelled by stage; shared with the StatusFutureTask objects
     * created here, each of which removes itself after running.
     */
    private final SafeLinkedList<StatusFutureTask> operateList = new SafeLinkedList<>(new LinkedList<>());

    private String name; //方便查看的调试标识

    public MultiCameraRequest(MultiCameraBean multiCameraBean) {
        mThreadIndex = multiCameraBean.getThreadId();
        mMultiCameraBean = multiCameraBean;
        // One dedicated thread per request, named from the thread index, so the operations of this
        // camera run strictly one after another.
        executor = Executors.newSingleThreadExecutor(new CustomThreadFactory(getTag()));
    }

    private String getTag() {
        return LogUtils.newBuilderFromString("MultiCamera").append(mThreadIndex).toString();
    }

    /**
     * 取消并清除指定阶段及之后的全部排队任务
     */
    public void clearOverStatus(int status) {
        // Locking the list object itself takes the same monitor its synchronized methods use, so
        // adds and removes from the worker thread wait until this iteration finishes.
        synchronized (operateList) {
            Iterator<StatusFutureTask> iterator = operateList.iterator();
            while (iterator.hasNext()) {
                StatusFutureTask task = iterator.next();
                // Threshold examples: 5 cancels start-preview (5) and stop-preview (6); 3 cancels
                // release, connect and both preview stages; 1 cancels everything.
                if (task.getStatus() >= status) {
                    // Only flags the runnable; the task stays queued in the executor, and its run
                    // method skips the work.
                    task.cancel();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 追加建立连接
     */
    public void connectOperate(DealRunnable runnable) {
        // Connect cancels pending release, connect and preview tasks before queueing itself.
        clearOverStatus(MultiCameraRequest.STATUS_RELEASE);
        StatusFutureTask statusFutureTask = new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_CONNECT, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_CONNECT));
        operateList.add(statusFutureTask);
        execute(statusFutureTask);
    }

    /**
     * 追加销毁
     */
    public void destroyOperate(DealRunnable runnable) {
        // Leaves pending release tasks (stage 3) in place and cancels the connect and preview
        // stages.
        clearOverStatus(MultiCameraRequest.STATUS_CONNECT);
        execute(new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_DESTROY, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_DESTROY)));
    }

    /**
     * 初始化
     */
    public void initOperate(DealRunnable runnable) {
        //清理全部排队中的操作
        clearOverStatus(MultiCameraRequest.STATUS_INIT);
        execute(new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_INIT, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_INIT)));
    }

    /**
     * 开始预览
     */
    public void startPreviewOperate(DealRunnable runnable) {
        //主要是清理开始预览和停止预览
        clearOverStatus(MultiCameraRequest.STATUS_START_PREVIEW);
        StatusFutureTask statusFutureTask = new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_START_PREVIEW, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_START_PREVIEW));
        operateList.add(statusFutureTask);
        execute(statusFutureTask);
    }

    /**
     * 追加释放
     */
    public void stopOperate(DealRunnable runnable) {
        clearOverStatus(MultiCameraRequest.STATUS_RELEASE);
        StatusFutureTask statusFutureTask = new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_RELEASE, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_RELEASE));
        operateList.add(statusFutureTask);
        execute(statusFutureTask);
    }

    /**
     * 追加停止预览
     */
    public void stopPreviewOperate(DealRunnable runnable) {
        //主要是清理开始预览和停止预览
        clearOverStatus(MultiCameraRequest.STATUS_START_PREVIEW);
        StatusFutureTask statusFutureTask = new StatusFutureTask(operateList, runnable, MultiCameraRequest.STATUS_STOP_PREVIEW, mMultiCameraBean.getPageIndex(), genTag(MultiCameraRequest.STATUS_STOP_PREVIEW));
        operateList.add(statusFutureTask);
        execute(statusFutureTask);
    }

    /**
     * Every task goes through the single-thread executor, so the order of submission is the order
     * of execution.
     */
    private void execute(StatusFutureTask futureTask) {
        executor.execute(futureTask);
    }

    private String genTag(int status) {
        return name + "_" + hashCode() + "_" + mThreadIndex;
    }

    public void clearAll() {
        // Cancels pending connect, start-preview and stop-preview tasks; queued release tasks are
        // kept.
        clearOverStatus(STATUS_CONNECT);
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setName(@SuppressWarnings("SameParameterValue") String name) {
        this.name = name;
    }

    /**
     * Runnable wrapper that pairs a DealRunnable with its stage and page index, for cancellation
     * and logging.
     */
    public static class StatusFutureTask implements Runnable {
        private final MultiCameraRequest.SafeLinkedList<MultiCameraRequest.StatusFutureTask> operateList;
        public DealRunnable mDealRunnable;
        private int status;
        private Thread runThread;
        private String tag;
        private int pageIndex;
        private int realStatus;

        public StatusFutureTask(
            MultiCameraRequest.SafeLinkedList<MultiCameraRequest.StatusFutureTask> operateList,
            DealRunnable dealRunnable,
            int status,
            int pageIndex,
            String tag) {
            this.operateList = operateList;
            mDealRunnable = dealRunnable;
            this.pageIndex = pageIndex;
            this.status = status;
            this.tag = tag;
            L.i(TAG, "join queue: " + tag + " page: " + pageIndex);
        }

        /**
         * Idempotent: a runnable that is already cancelled is not cancelled again.
         */
        public void cancel() {
            if (mDealRunnable != null) {
                if (!mDealRunnable.isCancel()) {
                    mDealRunnable.cancel();
                }
            }
        }

        @Override
        public void run() {
            if (mDealRunnable != null) {
                // A task cancelled while it waited in the executor reaches this check and skips
                // its work.
                if (!mDealRunnable.isCancel()) {
                    L.i(TAG, LogUtils.newBuilderFromString("run: start ").append(tag).append(" page: ").append(pageIndex).toString());
                    runThread = Thread.currentThread();
                    // The elapsed nanoseconds are divided by 1,000,000 for the logged
                    // milliseconds; for example, 2,500,000 ns is logged as 2.5ms.
                    long start = SystemClock.elapsedRealtimeNanos();
                    mDealRunnable.run();
                    long end = SystemClock.elapsedRealtimeNanos();
                    L.i(TAG, LogUtils.newBuilderFromString("run: end ").append(tag).append(" time: ").append((end - start) * 1f / 1000_000f).append("ms thread: ").append(Thread.currentThread().getName()).append(Thread.currentThread().getId()).append(" page: ").append(pageIndex).toString());
                }
            }
            // Runs whether or not the work was skipped; if clearOverStatus already removed the
            // task, this remove just returns false.
            operateList.remove(this);
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Wraps a LinkedList with methods synchronized on the wrapper. The returned iterator itself is
     * not guarded, so callers must hold the wrapper's lock while iterating, as clearOverStatus
     * does.
     */
    public static class SafeLinkedList<E> {
        private final LinkedList<E> mLinkedList;

        public SafeLinkedList(LinkedList<E> linkedList) {
            mLinkedList = linkedList;
        }

        @SuppressWarnings("unused")
        public synchronized void clear() {
            mLinkedList.clear();
        }

        public synchronized boolean add(E e) {
            return mLinkedList.add(e);
        }

        public synchronized Iterator<E> iterator() {
            return mLinkedList.iterator();
        }

        public synchronized boolean remove(@Nullable E e) {
            return mLinkedList.remove(e);
        }

        @SuppressWarnings("unused")
        public synchronized int size() {
            return mLinkedList.size();
        }
    }
}

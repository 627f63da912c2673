/*
 * Tracks activities in two static structures. One is a list of weak references, filled by
 * attachActivity and pruned by detachActivity and the finish methods. The other is a LinkedList of
 * strong references used as a stack of foreground activities, whose head getForeActivity returns.
 * Each finish method walks the weak list and calls finish on the live activities. All of them
 * except finishLastActivity hand the work to ThingExecutor, which runs it on ThreadEnv's
 * computation scheduler, so they return before any activity is finished; exitApplication simply
 * delegates to finishActivity.
 */
package com.calverex.smart.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.a.l;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;

import app.text.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description Activity 栈
 * <p>
 * 功能介绍:
 * 1.退到前台的 activity 栈
 * </p>
 */
@Deprecated
public class ActivityStackUtil {
    private static final String TAG = "ActivityStackUtil";

    /**
     * Weak references let tracked activities still be garbage collected. Entries whose activity
     * was collected stay in the list until finishActivity clears it or finishOtherActivity(String)
     * drops them.
     */
    private static List<WeakReference<Activity>> activityStack = l.g();

    /**
     * push inserts at the head, so the head is the most recently attached foreground activity that
     * was not already present.
     */
    private static LinkedList<Activity> foreActivityStack = new LinkedList<>();

    private void ActivityStackUtil() {

    }

    // 绑定到 application
    public static void attachActivity(Activity activity) {
        // Compares by identity with each live referent, so attaching the same activity twice still
        // leaves a single entry.
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        int index = -1;
        for (int i = 0; i < activityStack.size(); i++) {
            WeakReference<Activity> temp = activityStack.get(i);
            if (temp != null && temp.get() == activity) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            activityStack.add(activityReference);
        }
    }

    public static void attachForeActivity(Activity activity) {
        // An activity already present keeps its old position and is not moved back to the head.
        int index = foreActivityStack.indexOf(activity);
        if (index == -1) {
            foreActivityStack.push(activity);
        }
    }

    // 解除 activity 绑定
    public static void detachActivity(Activity activity) {
        // Matches are collected during the scan and removed afterwards, so the list is not changed
        // while it is being indexed. Every entry referring to the activity is removed, not only
        // the first.
        List<WeakReference<Activity>> removeList = new ArrayList<>();
        int count = activityStack.size();

        while (--count >= 0) {
            try {
                WeakReference<Activity> temp = activityStack.get(count);

                if (temp != null && temp.get() == activity) {
                    removeList.add(temp);
                }
            } catch (Exception e) {
                LogUtils.logErrorException("detachActivity error: ", e, TAG);
            }
        }

        try {
            if (!removeList.isEmpty()) {
                activityStack.removeAll(removeList);
            }
        } catch (Exception e) {
            LogUtils.logErrorException("detachActivity error: ", e, TAG);
        }

        removeList.clear();
    }

    public static void detachForeActivity(Activity activity) {
        // Removes the first occurrence; attachForeActivity never adds duplicates, so that is the
        // only one.
        foreActivityStack.remove(activity);
    }

    /**
     * Returns the first live match from the oldest entry onward, comparing the fully qualified
     * class name; returns null when nothing matches.
     */
    public static Activity findActivityByName(String className) {
        if (activityStack.isEmpty()) {
            return null;
        }

        for (WeakReference<Activity> weakActivity : activityStack) {
            if (weakActivity != null && weakActivity.get() != null) {
                if (TextUtils.equals(weakActivity.get().getClass().getName(), className)) {
                    return weakActivity.get();
                }
            }
        }
        return null;
    }


    /**
     * 退出应用程序
     */
    public static void exitApplication() {
        finishActivity();
    }

    /**
     * 关闭栈顶的 count 个 activity
     * */
    @Deprecated
    public static void finishLastActivity(int count) {
        // Runs on the caller's thread, unlike the other finish methods. It walks from the newest
        // entry and counts only live activities: with count 2 and entries A, B, cleared, C, it
        // finishes C then B. A count of 0 or less never equals index, so every live activity is
        // finished.
        if (activityStack == null)
            return;
        List<WeakReference<Activity>> removeList = new ArrayList<>();

        int index = 1;
        int size = activityStack.size();
        for (int i = size - 1; i >= 0; i--) {
            try {
                WeakReference<Activity> temp = activityStack.get(i);
                if (temp != null && temp.get() != null) {
                    temp.get().finish();
                    removeList.add(temp);
                    if (index++ == count)
                        break;
                }
            } catch (Throwable e) {
                L.e(TAG, "finishLastActivity error: " + e);
            }
        }
        // Only finished entries are removed; cleared references skipped during the walk stay in
        // the list.
        for (WeakReference<Activity> weakActivity : removeList) {
            activityStack.remove(weakActivity);
        }
        removeList.clear();
    }

    /**
     * 结束除指定类名以外的Activity,在任务栈中全部删除
     *
     * @param activityName Activity的类名
     * */
    @Deprecated
    public static void finishOtherActivity(final String activityName) {
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                // Takes entries from the bottom, in at most one pass, until one remains. Cleared entries are dropped,
                // and the activity to keep is moved to the end. The last remaining entry is never
                // finished, whatever its name.
                int remaining = activityStack.size();
                // Example: entries A, Keep, B with activityName matching Keep. A is finished, Keep
                // is moved to the end, then B is finished, leaving only Keep in the list. Finished
                // entries are removed as they are taken.
                while (activityStack.size() > 1 && remaining-- > 0) {
                    try {
                        WeakReference<Activity> temp = activityStack.remove(0);
                        Activity activity = temp.get();
                        if (activity == null)
                            continue;
                        // 如果要保留activity，就移动到尾部
                        if (TextUtils.equals(activity.getLocalClassName(), activityName)) {
                            activityStack.add(temp);
                            continue;
                        }
                        activity.finish();
                    } catch (Throwable e) {
                        L.e(TAG, "finishOtherActivity error: " + e);
                    }
                }
            }
        });
    }

    /**
     * 获取最顶部Activity
     *
     * @return Activity
     */
    public static Activity getForeActivity() {
        if (foreActivityStack.isEmpty()) {
            return null;
        }
        return foreActivityStack.peek();
    }

    /**
     * 结束栈顶部以下多余的Activity
     * 任务栈中只保留一个Activity
     */
    @Deprecated
    public static void finishOtherActivity() {
        ThingExecutor.getInstance()
                .excutorCallerRunsPolicy(new Runnable() {
                    @Override
                    public void run() {
                        // Finishes every live activity below the newest entry and leaves that
                        // entry running. No entries are removed from the list here.
                        if (activityStack.size() > 1) {
                            for (int count = activityStack.size() - 2; count >= 0; count--) {
                                try {
                                    WeakReference<Activity> temp = activityStack.get(count);
                                    if (temp != null && temp.get() != null) {
                                        temp.get().finish();
                                    }
                                } catch (Exception e) {
                                    LogUtils.logErrorException("finishOtherActivity error: ", e, TAG);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 结束所有的Activity
     */
    @Deprecated
    public static void finishActivity() {
        ThingExecutor.getInstance()
                .excutorCallerRunsPolicy(new Runnable() {
                    @Override
                    public void run() {
                        // Walks from newest to oldest and finishes the live activities, then
                        // clears the whole list even if some finish calls threw.
                        int count = activityStack.size();

                        while (--count >= 0) {
                            try {
                                WeakReference<Activity> temp = activityStack.get(count);
                                if (temp != null && temp.get() != null) {
                                    temp.get().finish();
                                }
                            } catch (Exception e) {
                                LogUtils.logErrorException("finishActivity error: ", e, TAG);
                            }
                        }

                        activityStack.clear();
                    }
                });
    }

    /**
     * 结束所有的Activity并杀死进程。
     */
    @Deprecated
    public static void finishActivityAndKillProcess() {
        ThingExecutor.getInstance()
                .excutorCallerRunsPolicy(new Runnable() {
                    @Override
                    public void run() {
                        int count = activityStack.size();

                        while (--count >= 0) {
                            try {
                                WeakReference<Activity> temp = activityStack.get(count);
                                if (temp != null && temp.get() != null) {
                                    temp.get().finish();
                                }
                            } catch (Exception e) {
                                LogUtils.logErrorException("finishActivity error: ", e, TAG);
                            }
                        }

                        activityStack.clear();

                        // Runs right after the finish calls return, without waiting for those
                        // activities to be destroyed; any failure to kill the process is
                        // swallowed.
                        try {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } catch (Throwable ignore) {
                        }
                    }
                });
    }

    public static final class ThingExecutor {
        public static ThingExecutor sInstance = new ThingExecutor();

        private ThingExecutor() {

        }

        public static ThingExecutor getInstance() {
            return sInstance;
        }

        /**
         * Passes the Runnable straight to ThreadEnv.computation().execute, so how a busy or
         * rejected task is handled depends entirely on that scheduler.
         */
        public void excutorCallerRunsPolicy(Runnable runnable) {
            ThreadEnv.computation().execute(runnable);
        }
    }
}

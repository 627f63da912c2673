package com.calverex.smart.api.start;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.RegistryArray;
import com.calverex.smart.asynclib.schedulers.Scheduler;
import com.calverex.smart.framework.pipeline.SmartExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Start pipelines (app create, splash create, tab launcher) and scenario pipelines (named by a
 * scenario type, e.g. login or logout). Modules register their tasks under a pipeline's name;
 * starting a pipeline runs its tasks in order on the framework's executor.
 */
public class PipeLineManager {
    private static final String TAG = "PipeLineManager";
    public static final String APP_CREATE = "AppCreate";
    public static final String SPLASH_CREATE = "SplashCreate";
    public static final String TAB_LAUNCHER = "TabLauncher";
    private static final Map<String, List<Runnable>> PIPELINES = new ConcurrentHashMap<>();
    private static boolean sRegistryLoaded;

    public static void register(String pipeline, Runnable task) {
        PIPELINES.computeIfAbsent(pipeline, name -> new CopyOnWriteArrayList<>()).add(task);
    }

    public static void startAppCreatePipeline() {
        start(APP_CREATE);
    }

    public static void startSplashCreatePipeLine() {
        start(SPLASH_CREATE);
    }

    public static void startTabLauncherPipeLine() {
        start(TAB_LAUNCHER);
    }

    public static void startApplicationScenarioPipeLine(String scenarioType) {
        start(scenarioType);
    }

    private static void start(String pipeline) {
        loadRegistry();
        List<Runnable> tasks = PIPELINES.get(pipeline);
        final List<Runnable> run = tasks == null ? new ArrayList<>() : new ArrayList<>(tasks);
        L.i(TAG, "start " + pipeline + ": " + run.size() + " tasks");
        if (run.isEmpty()) return;
        SmartExecutor.getInstance().execute(() -> {
            for (Runnable task : run) {
                try {
                    Scheduler scheduler = task instanceof AbstractPipeLineRunnable
                            ? ((AbstractPipeLineRunnable) task).runOn() : null;
                    if (scheduler != null) {
                        scheduler.execute(task);
                        continue;
                    }
                    task.run();
                } catch (Exception e) {
                    L.e(TAG, pipeline + " task " + task.getClass().getName() + " failed", e);
                }
            }
        });
    }

    /**
     * Adds the modules' tasks named in the pipeline registry (res array thing_pipeline_registry,
     * one "pipeline=task class" per line), once, when the application is there.
     */
    private static synchronized void loadRegistry() {
        if (sRegistryLoaded) return;
        Context context = MicroContext.getApplication();
        if (context == null) return;
        sRegistryLoaded = true;
        RegistryArray.forEach(context, "thing_pipeline_registry", (pipeline, task) -> {
            try {
                register(pipeline, (Runnable) Class.forName(task).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                L.e(TAG, "pipeline task " + pipeline + "=" + task + " not made", e);
            }
        });
    }
}

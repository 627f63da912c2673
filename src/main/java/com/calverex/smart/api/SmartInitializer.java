/*
 * Gives a host app static entry points for starting the SDK. Each init overload ends by passing
 * the Application to the launcher agent's onCreate; the longer overloads first install a custom
 * logger and then a custom executor, so both are set before onCreate runs. The pipeline methods
 * start the app-create and splash-create pipelines, and the deprecated startPipeLine runs both in
 * that order. isDebug is a process-wide flag written by setDebug.
 */
package com.calverex.smart.api;

import android.app.Application;

import com.calverex.smart.api.logger.ILogger;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.api.start.PipeLineManager;
import com.calverex.smart.framework.pipeline.SmartExecutor;

import java.util.concurrent.Executor;

public class SmartInitializer {

    /**
     * Public and mutable, so any code can read or overwrite it directly; it is false until
     * setDebug(true) is called.
     */
    public static boolean isDebug = false;

    /**
     * 在应用的Application类中初始化使用。
     *
     * @param application 传入ApplicationContext
     */
    public static void init(Application application) {
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    /**
     * 在应用的启动流程中调用，依次启动 AppCreate 与 SplashCreate 流程
     */
    @Deprecated
    public static void startPipeLine() {
        // App-create is started before splash-create; the two non-deprecated methods below let the
        // caller choose the timing of each.
        PipeLineManager.startAppCreatePipeline();
        PipeLineManager.startSplashCreatePipeLine();
    }

    /**
     * 自定义日志的输出逻辑，该API只建议在宿主有自己的日志系统时进行调用。
     *
     * @param application 传入ApplicationContext
     * @param logger      SDK的日志输出逻辑
     */
    public static void init(Application application, ILogger logger) {
        // The logger is set before onCreate, so anything onCreate logs through LogUtil already
        // goes to the host's logger.
        LogUtil.setLogger(logger);
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    /**
     * 自定义日志的输出逻辑以及线程池，该API只建议在宿主有自己的日志系统、线程池时进行调用。
     *
     * @param application 传入ApplicationContext
     * @param logger      SDK的日志输出逻辑
     * @param executor    将SDK的线程池替换为自己的线程池
     */
    public static void init(Application application, ILogger logger, Executor executor) {
        LogUtil.setLogger(logger);
        // The executor is swapped after the logger and before onCreate, so work submitted to
        // SmartExecutor during startup uses the host's executor.
        SmartExecutor.getInstance().setExecutor(executor);
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    public static void setDebug(boolean isDebug) {
        SmartInitializer.isDebug = isDebug;
    }

    /**
     * 开启或关闭服务重定向
     */
    public static void setEnableServiceRedirect(boolean enable) {
        MicroServiceManager.getInstance().setEnableRedirect(enable);
    }

    public static void startAppCreatePipeline() {
        PipeLineManager.startAppCreatePipeline();
    }

    public static void startSplashCreatePipeline() {
        PipeLineManager.startSplashCreatePipeLine();
    }
}

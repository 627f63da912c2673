/*
 * Abstract micro-service for opening the scene log list and a single log detail by id.
 */
package com.calverex.smart.scene.business.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

/**
 * @description [场景日志相关]
 */
public abstract class SceneLogService extends MicroService {


    public abstract void goSceneLogActivity(@NotNull Context context);

    /**
     * Requires a non-null log id string.
     */
    public abstract void launchLogDetail(@NotNull Context context, @NotNull String id);
}

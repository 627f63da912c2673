/*
 * Abstract micro-service for refreshing scene widgets; the two older refresh methods are
 * deprecated in favor of the action-and-data variant.
 */
package com.calverex.smart.scene.business.service;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description [场景组件]
 */
public abstract class SceneWidgetService extends MicroService {

    /**
     * Deprecated; callers should move to refreshWidgetWithActionAndData, which takes an action and
     * an optional bundle.
     */
    @kotlin.Deprecated(message = "Obsolete api", replaceWith = @ReplaceWith(expression = "refreshWidgetWithActionAndData(context, action, bundle)", imports = {}))
    public abstract void refreshWidget(@NotNull Context context);

    /**
     * Also deprecated; the replacement adds only the optional bundle to this call.
     */
    @kotlin.Deprecated(message = "Obsolete api", replaceWith = @ReplaceWith(expression = "refreshWidgetWithActionAndData(context, action, bundle)", imports = {}))
    public abstract void refreshWidgetWithAction(@NotNull Context context, @NotNull String action);

    /**
     * Only the bundle may be null, so callers must always pass an action string.
     */
    public abstract void refreshWidgetWithActionAndData(@NotNull Context context, @NotNull String action, @Nullable Bundle bundle);
}

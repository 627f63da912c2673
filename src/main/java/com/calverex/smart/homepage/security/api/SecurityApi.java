/*
 * Home security calls keyed by home id. The entrance and alarm checks report to optional
 * listeners, and a message test takes a thread id and content map. Two methods navigate using a
 * Context.
 */
package com.calverex.smart.homepage.security.api;

import android.content.Context;

import com.calverex.smart.homearmed.protection.api.listener.OnAlarmStatusListener;
import com.calverex.smart.homearmed.protection.api.listener.OnResultCallbackListener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(message = "此文件已废弃，修改业务逻辑或者SAAS、KA定制请使用最新的业务逻辑代码")
public interface SecurityApi {

    void checkHomeSecurityEntrance(long homeId, @Nullable OnResultCallbackListener listener);

    void checkHomeSecurityAlarm(long homeId, @Nullable OnAlarmStatusListener listener);

    /**
     * Returns its answer directly, while the two checks above answer only through listeners.
     */
    boolean isHomeSecurityAlarmMessage(long threadId, @NotNull Map<String, ?> msgContent);

    void gotoHomeSecurity(@NotNull Context context);

    void gotoHomeSecuritySos(@NotNull Context context);
}

/*
 * Keeps one process-wide list of push-jump interception callbacks behind a lazily created
 * singleton; addInterceptor appends to it and getInterceptionCallBacks hands the same list back.
 */
package com.calverex.smart.pushcenter.action;

import com.calverex.smart.api.IPushJumpInterceptionCallBack;

import java.util.ArrayList;
import java.util.List;

public class ThingPushJumpProcesser {

    /**
     * volatile plus the second null check under the lock means only one instance is created even
     * when threads race on first access.
     */
    private static volatile ThingPushJumpProcesser sProcesser = null;

    public final List<IPushJumpInterceptionCallBack> interceptionCallBacks = new ArrayList<>();

    public static ThingPushJumpProcesser getInstance() {
        if (sProcesser == null) {
            synchronized (ThingPushJumpProcesser.class) {
                if (sProcesser == null) {
                    sProcesser = new ThingPushJumpProcesser();
                }
            }
        }
        return sProcesser;
    }

    /**
     * 跳转拦截使用
     */
    public void addInterceptor(IPushJumpInterceptionCallBack callBack) {
        // Callbacks keep call order, and the same callback added twice appears twice.
        interceptionCallBacks.add(callBack);
    }

    public List<IPushJumpInterceptionCallBack> getInterceptionCallBacks() {
        return interceptionCallBacks;
    }
}

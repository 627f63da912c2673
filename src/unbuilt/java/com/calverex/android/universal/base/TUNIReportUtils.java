/*
 * Report methods wrap their arguments in a report bean, tagged with the context's environment id,
 * and hand it to every registered listener in registration order. Listeners that implement
 * ITUNIChainListener receive the bean itself. Others receive its report type and converted
 * parameter map. The listener list is static and shared by the whole process.
 */
package com.calverex.android.universal.base;

import androidx.annotation.Nullable;

import com.calverex.android.universal.base.bean.TUNIEventReportBean;
import com.calverex.android.universal.base.bean.TUNILifecycleReportBean;
import com.calverex.android.universal.base.bean.TUNIMethodReportBean;
import com.calverex.android.universal.base.bean.TUNIReportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 统一上报入口
 *
 */
public class TUNIReportUtils {

    public static final String TTT_PLUGIN_LIFECYCLE = "TTT_PLUGIN_LIFECYCLE";
    public static final String TTT_FUNCTION_CALL = "TTT_FUNCTION_CALL";
    public static final String TTT_FUNCTION_CALLBACK = "TTT_FUNCTION_CALLBACK";
    public static final String TTT_EVENT_PUSH = "TTT_EVENT_PUSH";

    /**
     * A listener added twice is called twice per event. remove drops only its first occurrence.
     */
    private static final List<ITUNIPluginCallListener> listeners = new ArrayList<>();

    /**
     * Hands the raw type and map to every listener, without a bean, so chain listeners also get
     * only this form.
     */
    @Deprecated // 请勿调用，除非了解的确切的内部实现
    private static void event(String eventType, Map<String, Object> params) {
        for (ITUNIPluginCallListener mListener : listeners) {
            mListener.call(eventType, params);
        }
    }

    public static <T> void reportTTTEventPush(TUNIContext tuniContext, String eventType, TUNIEvent<T> data) {
        event(new TUNIEventReportBean(getContextId(tuniContext), eventType, data));
    }

    public static void reportTTTFunctionCallFail(TUNIContext tuniContext, String pluginName, String apiName, String callId, Map<String, Object> errorData) {
        event(TUNIMethodReportBean.toInvokeFail(getContextId(tuniContext), pluginName, apiName, callId, errorData));
    }

    public static void reportTTTFunctionCallSuccess(TUNIContext tuniContext, String pluginName, String apiName, String callId) {
        event(TUNIMethodReportBean.toInvoke(getContextId(tuniContext), pluginName, apiName, callId));
    }

    public static void reportTTTFunctionCallback(TUNIContext tuniContext, String pluginName, String apiName, String callId, String data) {
        event(TUNIMethodReportBean.toInvokeCB(getContextId(tuniContext), pluginName, apiName, callId, data));
    }

    public static void reportTTTLifecycle(TUNIContext tuniContext, String lifecycleEvent) {
        event(new TUNILifecycleReportBean(getContextId(tuniContext), lifecycleEvent));
    }

    /**
     * Adding or removing a listener from inside a listener call changes the list during iteration,
     * which makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private static void event(TUNIReportBean mReport) {
        for (ITUNIPluginCallListener mListener : listeners) {
            if (mListener instanceof ITUNIChainListener) {
                ((ITUNIChainListener) mListener).call(mReport);
            } else {
                mListener.call(mReport.getReportType(), mReport.convertParams());
            }
        }
    }

    public static void addPluginCallListener(ITUNIPluginCallListener listener) {
        listeners.add(listener);
    }

    /**
     * A null context gives a null id. Otherwise getExtraEnv creates an empty environment if none
     * was set, and the id is read from it.
     */
    @Nullable
    private static String getContextId(TUNIContext tuniContext) {
        return tuniContext == null ? null : tuniContext.getExtraEnv().getEnvId();
    }

    public static void removePluginCallListener(ITUNIPluginCallListener listener) {
        listeners.remove(listener);
    }
}

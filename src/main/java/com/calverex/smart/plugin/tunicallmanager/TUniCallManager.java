/*
 * Bridges the call module to the plugin channel. Each method looks up the call-module service. If
 * the service is unavailable, it reports METHOD_UNKNOWN through the error callback; otherwise it
 * answers through the success callback. canLaunchCall and isCalling reply at once with a Result
 * holding the service's boolean. launchCall passes its callbacks to the service and replies when
 * the service reports success or failure.
 */
package com.calverex.smart.plugin.tunicallmanager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.call.module.api.IThingCallModule;
import com.calverex.smart.call.module.api.ThingCallSDK;
import com.calverex.smart.call.module.api.bean.ThingCallError;
import com.calverex.smart.plugin.tunicallmanager.bean.Call;
import com.calverex.smart.plugin.tunicallmanager.bean.Result;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

import kotlin.Unit;

public class TUniCallManager extends ThingBaseUniPlugin implements ITUniCallManagerSpec {

    public TUniCallManager(TUNIContext context) {
        super(context);
    }

    /**
     * Cached after the first non-null lookup. While the SDK returns null, every call repeats the
     * lookup.
     */
    private IThingCallModule callModuleService;

    private IThingCallModule getCallModuleService(){
        if(callModuleService == null){
            callModuleService = ThingCallSDK.INSTANCE.getCallModelService();
        }
        return callModuleService;
    }

    @WorkerThread
    @Override
    public void canLaunchCall(ITUNIChannelCallback<ThingPluginResult<Result>> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        Result result = new Result();
        // Answered synchronously; the error callback is used only when the service is unavailable.
        IThingCallModule service = getCallModuleService();
        if (service == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.METHOD_UNKNOWN, "call module unavailable");
            return;
        }
        result.result = service.canLaunchCall();
        TUNIResultUtil.success(resultCallback,result);
    }

    @WorkerThread
    @Override
    public void launchCall(@NonNull Call call, ITUNIChannelCallback<ThingPluginResult> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        IThingCallModule service = getCallModuleService();
        if (service == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.METHOD_UNKNOWN, "call module unavailable");
            return;
        }
        // The success reply carries no payload. A failure reports the fixed message "launchCall
        // fail" rather than any detail from ThingCallError.
        service.launchCall(call.targetId, call.timeout, call.extra,
                ()-> {
                    Result result = new Result();
                    result.result = true;
                    TUNIResultUtil.success(resultCallback);
                    // Returning Unit.INSTANCE satisfies the Kotlin function type that the
                    // service's launchCall expects for its callbacks.
                    return Unit.INSTANCE;
                },
                (ThingCallError error) -> {
                    Result result = new Result();
                    result.result = false;
                    TUNIResultUtil.error(errorCallback,TUNIPluginError.METHOD_UNKNOWN,"launchCall fail");
                    return Unit.INSTANCE;
                });
    }

    @WorkerThread
    @Override
    public void isCalling(ITUNIChannelCallback<ThingPluginResult<Result>> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        Result result = new Result();
        IThingCallModule service = getCallModuleService();
        if (service == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.METHOD_UNKNOWN, "call module unavailable");
            return;
        }
        // Read from the service on every request and never cached, so the reply reflects the
        // calling state at that moment.
        result.result = service.isCalling();
        TUNIResultUtil.success(resultCallback,result);
    }



}

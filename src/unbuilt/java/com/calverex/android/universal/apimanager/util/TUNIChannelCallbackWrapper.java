/*
 * Wraps an ITUNIChannelCallback so that each result is first reported through TUNIReportUtils as a
 * function-callback event, then passed unchanged to the wrapped callback. The report is tagged
 * with the context, module, method and params given at construction.
 */
package com.calverex.android.universal.apimanager.util;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIReportUtils;

/**
 * 对方法调用回调进行包装
 *
 */
public class TUNIChannelCallbackWrapper implements ITUNIChannelCallback {

    private TUNIContext context;

    private String module;
    private String method;

    private String params;

    // 包装的目标对象
    public ITUNIChannelCallback callback;

    public TUNIChannelCallbackWrapper(TUNIContext context, String module, String method, String params, ITUNIChannelCallback callback) {
        this.context = context;
        this.module = module;
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Reporting runs before delivery, so a listener that throws stops the real callback. params is
     * passed in the call-id position of the report. The wrapped callback must be non-null.
     */
    @Override
    public void invoke(String data) {
        // 第一步在这里用于打点
        TUNIReportUtils.reportTTTFunctionCallback(context, module, method, params, data);
        // 第二步执行真正的回调
        callback.invoke(data);
    }
}

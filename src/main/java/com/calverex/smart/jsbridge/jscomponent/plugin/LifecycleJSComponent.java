/*
 * Reports page visibility to the web page as "plugin.lifecycle". The constructor subscribes the
 * component to the hybrid context's lifecycle events. The page registers one handler through
 * onShow and one through onHide. After that, each host resume or stop pushes progress data to the
 * stored handler, so a single registration keeps receiving events. The "initial" flag comes from a
 * native lifecycle status component and is consumed when read, so only the first show reports
 * true. Registration is posted to the UI thread, where it also checks the current page status.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import app.util.DataUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.InvalidUtil;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.runtime.PageStatus;
import com.calverex.smart.jsbridge.runtime.manager.NativeComponentManager;

import java.util.HashMap;

public class LifecycleJSComponent extends JSComponent implements LifecycleEventListener {

    /**
     * Holds the last handler given to onHide; a later call replaces it, so only one hide listener
     * is kept.
     */
    private CompletionHandler mOnHideHandler;

    private CompletionHandler mOnShowHandler;

    public LifecycleJSComponent(HybridContext context) {
        super(context);
        mContext.addLifecycleEventListener(this);
    }

    // Returns whether this is the first show and clears that flag when it is set.
    private boolean isFirstInitial() {
        NativeComponentManager componentManager = mContext.getComponentManager();
        boolean firstInitial = (Boolean) componentManager
                .getComponent(R.id.lifecycle_status_component)
                .doAction(mContext, R.id.lifecycle_status_is_first_show_action, null);
        // Turning the flag off makes the next read return false, so whichever of onShow or
        // onHostResume reads it first is the only one that sees true.
        if (firstInitial) {
            mContext.getComponentManager().getComponent(R.id.lifecycle_status_component).doAction(mContext, R.id.lifecycle_status_first_show_off_action, null);
        }
        return firstInitial;
    }

    @Override
    public String getName() {
        return "plugin.lifecycle";
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostResume() {
        // Nothing is sent until the page has called onShow.
        if (mOnShowHandler != null) {
            ResponseData responseData = DataUtils.createSuccessResponse(true);
            HashMap<String, Object> data = new HashMap<>();
            data.put("initial", isFirstInitial());
            responseData.setData(data);
            // Sent as progress data rather than a final result, so the same handler can fire on
            // every resume.
            mOnShowHandler.setProgressData(JSON.toJSON(responseData));
        }
    }

    @Override
    public void onHostStop() {
        if (mOnHideHandler != null) {
            // The hide event carries no payload.
            mOnHideHandler.setProgressData(null);
        }
    }

    @Override
    public void onHostDestroy() {
        // Unsubscribes so the destroyed host stops calling into this component.
        mContext.removeLifecycleEventListener(this);
    }

    @JavascriptInterface
    public void onHide(Object args, final CompletionHandler handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the page is already hidden when it registers, it is answered at once and
                    // then kept for later stops.
                    if (mContext.getPageStatus() == PageStatus.ON_HIDE) {
                        SuccessUtil.success(new ResponseData(), null, handler, false);
                    }
                    mOnHideHandler = handler;
                }
            });
        } else {
            // Without a context, the handler gets RESPONSE_WEB_CONTAINER_INVALID and is never
            // stored.
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
        }
    }

    @JavascriptInterface
    public void onShow(Object args, final CompletionHandler handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An already visible page gets an immediate answer that includes "initial",
                    // and that answer consumes the first-show flag.
                    if (mContext.getPageStatus() == PageStatus.ON_SHOW) {
                        ResponseData responseData = new ResponseData();
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("initial", isFirstInitial());
                        SuccessUtil.success(responseData, data, handler, false);
                    }
                    mOnShowHandler = handler;
                }
            });
        } else {
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
        }
    }
}

/*
 * Lets the page control the native title bar as "plugin.nav": background colour, visibility,
 * title, and a right-side item whose taps call back into the page. The setters return a
 * ResponseData immediately. The right-item methods keep the page's CompletionHandler inside a
 * click listener and answer it on each tap. Work goes through NavUtil, PageUtil, or the navigator
 * component in the context's component manager.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.util.DataUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.NavUtil;
import com.calverex.smart.jsbridge.jscomponent.util.PageUtil;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.json.JSONObject;

public class NavJSComponent extends JSComponent {

    public NavJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.nav";
    }

    @JavascriptInterface
    public ResponseData setBgColor(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        if (mContext != null) {
            // Casts the argument to String and hands it unchanged to NavUtil.
            NavUtil.setToolbarBgColor(mContext, (String) args);
        } else {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
        }
        return responseData;
    }

    @JavascriptInterface
    public ResponseData setHidden(Object args) {
        ResponseData responseData = new ResponseData();
        // A null argument is checked before the context, so it reports RESPONSE_ARGS_INVALID even
        // when the context is also missing.
        if (args != null) {
            if (mContext != null) {
                responseData.setSuccess(true);
                // The argument must be a Boolean: true sends the hide-toolbar action and false the
                // show-toolbar action, both through PageUtil.setHidden.
                boolean isHide = ((Boolean) args).booleanValue();
                PageUtil.setHidden(mContext, isHide ? R.id.navigator_hide_toolbar_action : R.id.navigator_show_toolbar_action);
            } else {
                responseData = new ErrorResponseData();
                ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            }
        } else {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }

    @JavascriptInterface
    public void setRightItem(Object args, final CompletionHandler handler) {
        // Does not check mContext or post to the UI thread here; NavUtil receives the context as
        // given.
        NavUtil.setRightTitleWithAction(mContext, (String) args, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each tap answers the page with an empty success; nothing is sent when the item
                // is first set.
                SuccessUtil.success(new ResponseData(), null, handler, false);
                // The click is recorded by the analytics helper after the page has been answered.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @JavascriptInterface
    public void setRightItemAndBadge(final Object titleData, final CompletionHandler handler) {

        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String title = "";
                    boolean badge = false;
                    // Null titleData gives an empty title with no badge. If "title" parses but
                    // "badge" is missing or not a boolean, the title is kept and badge stays
                    // false. A missing title or a non-JSONObject argument leaves both defaults.
                    if (titleData != null) {
                        try {
                            JSONObject titleObj = (JSONObject) titleData;
                            title = titleObj.getString("title");
                            badge = titleObj.getBoolean("badge");
                        } catch (Exception e) {
                            badge = false;
                        }
                    }
                    // Packed positionally for the navigator action as title, badge flag, then
                    // click listener.
                    Object[] args = new Object[]{
                            title,
                            badge,
                            new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    SuccessUtil.success(new ResponseData(), null, handler, false);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            }
                    };
                    // Runs through the component manager rather than NavUtil, on the UI thread
                    // posted above.
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_notification_clickurl_action, args);
                }
            });
        }

    }

    @JavascriptInterface
    public ResponseData setTitle(Object args) {
        ResponseData responseData = new ResponseData();
        String title = (String) args;
        // A null or empty title is rejected with RESPONSE_ARGS_INVALID and the current title is
        // left unchanged.
        if (!TextUtils.isEmpty(title)) {
            NavUtil.setTitle(mContext, title);
            responseData.setSuccess(true);
        } else {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }
}

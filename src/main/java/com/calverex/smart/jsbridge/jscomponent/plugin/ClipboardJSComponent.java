/*
 * Lets the page read and write the system clipboard as "plugin.clipboard", delegating platform
 * access to ClipboardUtil and reporting failures as ErrorResponseData.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import app.util.DataUtils;

import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.jscomponent.util.ClipboardUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ClipboardJSComponent extends JSComponent {
    public ClipboardJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.clipboard";
    }

    @JavascriptInterface
    public ResponseData read(Object args) {
        ResponseData responseData = new ResponseData();
        // Starts as "" so a failed read still sends an empty string, because the data is set after
        // the try on both paths.
        String data = "";
        try {
            data = ClipboardUtil.readFromClipBoard(mContext);
            responseData.setSuccess(true);
        } catch (Exception e){
            // Replaces the response object so the exception message reaches the page.
            responseData = new ErrorResponseData();
            ((ErrorResponseData)responseData).setErrorMsg(e.getMessage());
        }
        responseData.setData(data);
        return responseData;
    }

    @JavascriptInterface
    public ResponseData write(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        // A null argument is rejected with RESPONSE_ARGS_INVALID; any other argument is cast to
        // String, so the page must pass text.
        if (args != null) {
            ClipboardUtil.writeToClipboard(mContext, (String) args);
        } else {
            responseData = new ErrorResponseData();
            responseData.setSuccess(false);
            ((ErrorResponseData)responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }
}

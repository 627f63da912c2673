/*
 * Sends the outcome of a native call back to the page by building a javascript: call and
 * evaluating it on the view. The Result and no-argument success and error overloads pass into the
 * String ones. Those put the call token into the onSuccess or onFailure template, and fireEvent
 * uses the shared event template. Each path then ends in callback, which escapes the payload and
 * posts the evaluation to the view.
 */
package com.calverex.stencil.component.webview.jsbridge;

import android.text.TextUtils;

import com.calverex.smart.jsbridge.core.FossilFireEventComponent;
import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.webview.ThingWebView;

public class CallBackContext {
    private static final String TAG = "CallBackContext";
    private ThingWebView webview;
    /**
     * Inserted unquoted as the first argument of onSuccess and onFailure so the page can match the
     * reply to its call.
     */
    private String token;
    private String methodname;
    private String objectname;

    public CallBackContext(ThingWebView webview, String token , String objectname , String methodname){
        this.webview = webview;
        this.token = token;
        this.objectname = objectname;
        this.methodname = methodname;
    }

    public ThingWebView getWebview() {
        return webview;
    }

    public void setWebview(ThingWebView webview) {
        this.webview = webview;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves token null, which String.format writes as the word null in the JS call.
     */
    public CallBackContext(ThingWebView webview){
        this.webview = webview;
    }

    public void error(){
      error("{}");
    }

    public void success(){
        success(Result.RET_SUCCESS);
    }

    public void error(Result result){
        // A null result sends nothing to the page.
        if(result!=null){
            error(result.toJsonString());
        }
    }

    public void success(Result result){
        if(result!=null){
            // Marks the result as successful before it is serialized.
            result.setSuccess();
            success(result.toJsonString());
        }
    }

    public void error(String message){
        SmartLog.d(TAG , "call error ");
        // Formats in two steps. This call puts in the token and turns %%s into %s, and callback
        // then fills that with the message. With token 7 and message {"a":1}, the page runs
        // onFailure(7,'{"a":1}').
        callback(webview , String.format("javascript:window."+FossilFireEventComponent.WEB_VIEW_FUNC+".onFailure(%s,'%%s');" , token), message);
    }

    public void success(String message){
        SmartLog.d(TAG , "call success");
        callback(webview , String.format("javascript:window."+FossilFireEventComponent.WEB_VIEW_FUNC+".onSuccess(%s,'%%s');" , token), message);
    }

    public void fireEvent(String type){
        fireEvent(type , "{}");
    }

    public static void fireEvent(ThingWebView webView , String type , String message){
        SmartLog.d(TAG , "call fireEvent ");
        // Passes null where the instance version passes its token.
        callback(webView , String.format(FossilFireEventComponent.WEB_VIEW_FIRE_EVENT, type , null), message);
    }

    public void fireEvent(String type , String message){
        SmartLog.d(TAG , "call fireEvent ");
        callback(webview , String.format(FossilFireEventComponent.WEB_VIEW_FIRE_EVENT, type , token), message);
    }

    private static void callback(final ThingWebView webview, final String template, String message) {
        // A null or empty message is sent as {}.
        message = TextUtils.isEmpty(message) ? "{}" : message;
        message = formatJsonString(message);
        try {
            // A formatting failure, or a null webview throwing on post, is caught and logged, and
            // the callback is dropped.
            final String jsStr = String.format(template, message);
            final ThingWebView finalWebview = webview;
            // Evaluation is queued to run later on the view's message-queue thread, not inside
            // this call.
            webview.post(new Runnable() {
                public void run() {
                    finalWebview.evaluateJavascript(jsStr);
                }
            });
        } catch (Exception e) {
            SmartLog.e(TAG, "callback error. "+ e.getMessage());
        }
    }

    // Escapes backslashes and single quotes so the payload fits in a single-quoted JS string
    private static String formatJsonString(String message){
        // Backslashes are doubled first so the escapes added for quotes are not doubled again;
        // it's becomes it\'s.
        return message.replace("\\", "\\\\").replace("'", "\\'");
    }


}

/*
 * Bridges web-page calls to native Android dialogs: execute routes the "alert" and "confirm"
 * actions, after checking that the context is an Activity, to methods that build an AlertDialog
 * from a JSON parameter. Alert clicks are only reported to analytics. Confirm stores its button
 * labels, "_index" and callback in instance fields, which confirmClickListener reads to send a
 * "thing.dialog" event back to the page. Each confirm call replaces these fields, and onDestroy
 * clears the callback and labels.
 */
package com.calverex.stencil.component.webview.jsbridge.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.jsbridge.ApiPlugin;
import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.jsbridge.Result;

import org.json.JSONException;
import org.json.JSONObject;

public class UIDialog extends ApiPlugin {
    private static final String TAG = "UIDialog";

    /**
     * Set by confirm and read by confirmClickListener; it stays null until the first confirm call
     * succeeds and again after onDestroy.
     */
    private CallBackContext mCallback = null;

    private String okBtnText = "";
    private String cancelBtnText = "";

    /**
     * Echoed back in the click event so the page can match the result to the confirm request that
     * opened the dialog.
     */
    private String _index;

    /**
     * A missing "message" or "okbutton" key yields "" from optString, and an empty param shows a
     * dialog with no title or button. Malformed JSON returns THING_PARAM_ERR, and no dialog is
     * shown.
     */
    public synchronized void alert(CallBackContext callBackContext, String param) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                builder.setTitle(json.optString("message"));
                // EmptyListener sends no result to the page, so alert never calls back on success.
                builder.setPositiveButton(json.optString("okbutton"),
                        new EmptyListener());
            } catch (JSONException e) {
                SmartLog.e(TAG, "UIDialog: param parse to JSON error, param="
                        + param);
                Result result = new Result();
                result.setResult("THING_PARAM_ERR");
                callBackContext.error(result);
                return;
            }
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        SmartLog.d(TAG, "alert: show");
    }

    /**
     * Labels are kept in fields rather than captured per dialog, because the shared listener must
     * map the clicked button back to its label text.
     */
    public synchronized void confirm(CallBackContext callBackContext,
                                     String param) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                builder.setTitle(json.optString("message"));
                okBtnText = json.optString("okbutton");
                // The key is read as spelled here ("canclebutton"), so the page must send exactly
                // this name.
                cancelBtnText = json.optString("canclebutton");
                builder.setPositiveButton(okBtnText, confirmClickListener);
                builder.setNegativeButton(cancelBtnText, confirmClickListener);
                _index = json.optString("_index");
            } catch (JSONException e) {
                SmartLog.e(TAG, "UIDialog: param parse to JSON error, param="
                        + param);
                Result result = new Result();
                result.setResult("THING_PARAM_ERR");
                callBackContext.error(result);
                return;
            }
        }

        // Assigned only after parsing succeeds, so a parse error leaves any earlier callback in
        // place. An empty param still stores the callback while the labels keep their previous
        // values.
        this.mCallback = callBackContext;

        AlertDialog dialog = builder.create();
        dialog.show();
        SmartLog.d(TAG, "confirm: show");
    }

    private DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
            Result result = new Result();
            String type = "";
            // Any other button id, such as BUTTON_NEUTRAL, leaves type as "". For example, tapping
            // OK with "okbutton":"Yes" sends type "Yes".
            if (which == DialogInterface.BUTTON_POSITIVE) {
                type = okBtnText;
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                type = cancelBtnText;
            }
            result.addData("type", type);
            result.addData("_index", _index);
            if (SmartLog.getLogStatus()) {
                SmartLog.d(TAG, "click: " + type);
            }
            result.setSuccess();
            // Throws if mCallback is null, which can happen when the dialog is clicked after
            // onDestroy.
            mCallback.fireEvent("thing.dialog", result.toJsonString());
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    };

    /**
     * Used for the alert button, and only reports the click to analytics.
     */
    public class EmptyListener implements DialogInterface.OnClickListener {

        private EmptyListener() {}

        @Override
        @SensorsDataInstrumented
        public void onClick(DialogInterface dialog, int which) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }

    }

    /**
     * An AlertDialog needs an Activity window. With a non-Activity context, any action gets an
     * error and true is returned; false is returned only for unknown actions when an Activity is
     * present.
     */
    @Override
    public boolean execute(String action, String param, CallBackContext callBackContext) {
        if (mContext instanceof Activity) {
            if ("alert".equals(action)) {
                alert(callBackContext, param);
            } else if ("confirm".equals(action)) {
                confirm(callBackContext, param);
            } else {
                return false;
            }
        } else {
            Result result = new Result();
            result.addData("error", "Context must be Activity!!!");
            callBackContext.error(result);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // _index is not cleared here; confirm overwrites it on the next call.
        mCallback = null;
        cancelBtnText = "";
        okBtnText = "";
    }
}

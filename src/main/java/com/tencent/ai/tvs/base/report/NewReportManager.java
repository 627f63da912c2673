/*
 * Sends ExceptionReport records as JSON to the AppLogicServer service, and lets the app switch
 * this reporting on or off, remembering the choice in preferences. The one shared instance needs a
 * Context through init before setEnabled is used, since that call writes through the stored
 * preferences. send checks the flag, sendExceptionReport wraps the report in JSON, and sendViaTskm
 * posts it and turns the reply into onSent or onFailure.
 */
package com.tencent.ai.tvs.base.report;

import SmartService.AIAccountBaseInfo;
import SmartService.AIDeviceBaseInfo;
import SmartService.TskmRequest;
import SmartService.TskmResponse;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.wup.WupManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewReportManager {

  public interface ReportCallback {

    void onSent();
    void onFailure();
  }

  /**
   * The instance is created when this holder class is first loaded, on the first getInstance call,
   * and JVM class initialization makes that happen once.
   */
  public static class SingletonHolder {
    private static final NewReportManager INSTANCE = new NewReportManager();

    public static NewReportManager get() {
      return INSTANCE;
    }
  }

  private NewReportManager() {
  }

  private final WupManager wupManager = new WupManager(false);
  private boolean initialized = false;
  private SharedPreferences prefs;
  /**
   * Defaults to true when nothing is stored. Before init it is false, so send drops reports.
   */
  private boolean enabled;

  private void sendViaTskm(String strJsonBlobInfo, final ReportCallback callback) {
    TskmRequest req = new TskmRequest();
    req.sAccountBaseInfo = new AIAccountBaseInfo();
    AIDeviceBaseInfo deviceInfo = new AIDeviceBaseInfo();
    deviceInfo.strAppKey = "YOUR_APP_KEY";
    deviceInfo.strAppAccessToken = "YOUR_ACCESS_TOKEN";
    req.sDeviceBaseInfo = deviceInfo;
    req.strDomain = "sdkreport";
    req.strIntent = "exception_report";
    req.strJsonBlobInfo = strJsonBlobInfo;
    wupManager.sendOneOneRequest(
        "AppLogicServer",
        "tskmUniAccess",
        "req",
        req,
        "rsp",
        new TskmResponse(),
        new WupManager.WupOneOneCallback() {
          public void handleResponse(TskmResponse rsp) {
            DMLog.i("ReportManager", "sendViaTskm: Successful. response.sessionId = [ + " + rsp.sessionId + "]");
            // A reply with retCode 0 counts as sent. Any other code, or a transport error in
            // onError, counts as failure.
            if (rsp.retCode != 0) {
              DMLog.e("ReportManager", "sendViaTskm: retCode = [" + rsp.retCode + "], response.errMsg = [" + rsp.errMsg + "]");
              callback.onFailure();
            } else {
              callback.onSent();
            }
          }

          @Override
          public void onSuccess(Object rsp) {
            handleResponse((TskmResponse) rsp);
          }

          @Override
          public void onError(int code, String message) {
            DMLog.e("ReportManager", "sendViaTskm: onError: code = [" + code + "], message = [" + message + "]");
            callback.onFailure();
          }
        });
  }

  private void sendExceptionReport(ExceptionReport exceptionReport, final ReportCallback callback) {
    DMLog.i("ReportManager", "sendExceptionReport");
    // Resulting shape:
    // {"sdkName":"dmsdk","dataList":[{"reqTime":time,"errCode":code,"errMsg":message}]}. The
    // report's id is not sent.
    JSONObject json = new JSONObject();
    try {
      json.put("sdkName", "dmsdk");
      JSONArray dataList = new JSONArray();
      JSONObject data = new JSONObject();
      data.put("reqTime", exceptionReport.time);
      data.put("errCode", exceptionReport.code);
      data.put("errMsg", exceptionReport.message);
      dataList.put(data);
      json.put("dataList", dataList);
    } catch (JSONException e) {
      DMLog.e("ReportManager", "sendExceptionReport: Fail to encode JSON: " + e.getMessage());
      callback.onFailure();
    }
    sendViaTskm(json.toString(), callback);
  }

  public static NewReportManager getInstance() {
    return SingletonHolder.get();
  }

  public void init(Context context) {
    // Later calls return here, so the first Context wins and preferences are read only once.
    if (initialized) {
      return;
    }
    initialized = true;
    prefs = context.getApplicationContext().getSharedPreferences("dmsdk", Context.MODE_PRIVATE);
    enabled = prefs.getBoolean("reportManagerEnabled", true);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void send(ExceptionReport r) {
    DMLog.i("ReportManager", "send: exceptionReport = [" + r + "]");
    if (enabled) {
      // The callback only logs the outcome, so callers of send are not told whether the report
      // went out.
      sendExceptionReport(r, new ReportCallback() {
        @Override
        public void onSent() {
          DMLog.i("ReportManager", "send: exception sent");
        }

        @Override
        public void onFailure() {
          DMLog.e("ReportManager", "send: fail to send exception");
        }
      });
    } else {
      DMLog.i("ReportManager", "send: ignore request because mEnabled = [" + enabled + "]");
    }
  }

  public void setEnabled(boolean enabled) {
    DMLog.i("ReportManager", "setEnabled: enabled = [" + enabled + "]");
    this.enabled = enabled;
    // Persisted asynchronously with apply(), so init restores the choice after a restart.
    prefs.edit().putBoolean("reportManagerEnabled", this.enabled).apply();
  }
}

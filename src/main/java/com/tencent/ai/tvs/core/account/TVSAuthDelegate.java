/*
 * Serves account operations by forwarding them to a LoginProxy, and runs QQ Open login through a
 * separate activity. For QQ login it takes a fresh request id from a static counter, stores a
 * callback under that id in a static map, and starts QQLoginActivity with the id in the "REQ_ID"
 * extra. The static hooks onQQLoginActivityCreate and onQQLoginActivityResult take that id, look
 * up the callback and pass the activity or the result on to the proxy. WeChat login and the token
 * calls go straight to the proxy, and getUserInfo copies the manager's fields into a new
 * TVSUserInfo.
 */
package com.tencent.ai.tvs.core.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.ExceptionReport;
import com.tencent.ai.tvs.base.report.NewReportManager;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.env.ELoginPlatform;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TVSAuthDelegate implements AuthDelegate {

  private static final String TAG = "TVSAuthDelegate";

  // QQ login activity callbacks, keyed by request id
  private static final Map<Integer, LoginActivityCallback> callbacks = new TreeMap<>();

  private final LoginProxy loginProxy;
  private static final AtomicInteger requestCounter = new AtomicInteger(0);

  public TVSAuthDelegate() {
    this.loginProxy = LoginProxy.getInstance();
  }

  /**
   * Uses the given proxy instead of the shared LoginProxy.getInstance() that the no-argument
   * constructor takes.
   */
  public TVSAuthDelegate(Context context, LoginProxy loginProxy) {
    this.loginProxy = loginProxy;
  }

  private static void addCallback(int reqId, LoginActivityCallback callback) {
    DMLog.i(TAG, "addQQLoginActivityCallback: reqId = [" + reqId + "], callback = [" + callback + "]");
    callbacks.put(reqId, callback);
  }

  /**
   * If nothing is registered under reqId, no callback runs and an exception report with code 20008
   * is sent instead.
   */
  public static void onQQLoginActivityCreate(int reqId, Activity activity) {
    DMLog.i(TAG, "onQQLoginActivityCreate: reqId = [" + reqId + "], activity = [" + activity + "]");
    LoginActivityCallback callback = callbacks.get(reqId);
    if (callback != null) {
      callback.onActivityCreate(activity);
    } else {
      NewReportManager.getInstance().send(
          new ExceptionReport(20008,
              TAG + "#onQQLoginActivityCreate: callback not found")
      );
    }
  }

  /**
   * Does the same lookup as the create hook and hands the request code, result code and data to
   * the proxy's QQ Open intent handling.
   */
  public static void onQQLoginActivityResult(
      int reqId, int requestCode, int resultCode, Intent data) {
    DMLog.i(TAG, "onQQLoginActivityResult: reqId = [" + reqId + "], " +
        "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
    LoginActivityCallback callback = callbacks.get(reqId);
    if (callback != null) {
      callback.onActivityResult(requestCode, resultCode, data);
    } else {
      NewReportManager.getInstance().send(
          new ExceptionReport(20008,
              TAG + "#onQQLoginActivityResult: callback not found")
      );
    }
  }

  @Override
  public TVSAccountInfo getAccountInfo() {
    DMLog.i(TAG, "getAccountInfo");
    return loginProxy.getAccountInfoManager().getAccountInfo();
  }

  @Override
  public TVSUserInfo getUserInfo() {
    DMLog.i(TAG, "getUserInfo");
    UserInfoManager userInfoManager = loginProxy.getUserInfoManager();
    TVSUserInfo tvsUserInfo = new TVSUserInfo();
    tvsUserInfo.setNickName(userInfoManager.getNickname());
    tvsUserInfo.setHeadImgUrl(userInfoManager.getHeadImgUrl());
    // Any platform other than WX, including null, maps to ID_TYPE_QQ_OPEN; ID_TYPE_THIRD_PARTY is
    // never set here.
    tvsUserInfo.setIdType(loginProxy.getAccountInfoManager().getPlatformType() == ELoginPlatform.WX ?
        TVSUserInfo.ID_TYPE_WX : TVSUserInfo.ID_TYPE_QQ_OPEN);
    tvsUserInfo.setPhoneNumber(userInfoManager.getPhoneNumber());
    tvsUserInfo.setSex(userInfoManager.getSex());
    return tvsUserInfo;
  }

  @Override
  public void tvsLogout() {
    DMLog.i(TAG, "tvsLogout");
    loginProxy.logout();
  }

  @Override
  public void tvsQQOpenLogin(TVSCallback callback) {
    DMLog.i(TAG, "tvsQQOpenLogin: callback = [" + callback + "]");
    // The first id is 1. Ids come from a static counter, like the callback map, which is shared by
    // every delegate.
    final int reqId = requestCounter.incrementAndGet();
    // Login starts only once the activity exists, so the proxy gets a live Activity for QQOpen; WX
    // login below passes null instead.
    class MyLoginActivityCallback implements LoginActivityCallback {

      @Override
      public void onActivityCreate(Activity activity) {
        loginProxy.tvsLogin(ELoginPlatform.QQOpen, activity, callback);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginProxy.handleQQOpenIntent(requestCode, resultCode, data);
      }
    }
    // Registration must come before startActivity so the hooks can find the callback under this id
    // when the activity reports back.
    addCallback(reqId, new MyLoginActivityCallback());
    Intent launchActivityIntent = new Intent(loginProxy.getContext(), QQLoginActivity.class);
    launchActivityIntent.putExtra("REQ_ID", reqId);
    // The proxy's context may not be an Activity, and Android lets a non-Activity context start an
    // activity only with this flag.
    launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    loginProxy.getContext().startActivity(launchActivityIntent);
  }

  @Override
  public void tvsQQTokenVerify(TVSCallback callback) {
    DMLog.i(TAG, "tvsQQTokenVerify: callback = [" + callback + "]");
    loginProxy.tvsTokenVerify(callback);
  }

  @Override
  public void tvsSetPhoneNumber(String phoneNumber) {
    DMLog.i(TAG, "tvsSetPhoneNumber: phoneNumber = [" + phoneNumber + "]");
    loginProxy.getUserInfoManager().setPhoneNumber(phoneNumber);
  }

  @Override
  public void tvsWXLogin(TVSCallback callback) {
    DMLog.i(TAG, "tvsWXLogin: callback = [" + callback + "]");
    loginProxy.tvsLogin(ELoginPlatform.WX, null, callback);
  }

  @Override
  public void tvsWXTokenRefresh(TVSCallback callback) {
    DMLog.i(TAG, "tvsWXTokenRefresh: callback = [" + callback + "]");
    // Refreshing the WX token goes through the same tvsTokenVerify call as QQ token verification.
    loginProxy.tvsTokenVerify(callback);
  }

  /**
   * Lets the login activity hand its lifecycle events to the delegate that started it, matched
   * through the request id.
   */
  public interface LoginActivityCallback {

    void onActivityCreate(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

  }

}

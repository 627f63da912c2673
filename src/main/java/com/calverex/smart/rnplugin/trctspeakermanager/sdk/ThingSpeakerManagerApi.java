/*
 * Holds static configuration for a TVS login layer and runs a QQ Music authorization flow for a
 * device identified by a dsn string. Call init first. It stores the app ids and keys and lets a
 * non-empty stored "qqAppKey" value replace the QQ app id. It also registers with LoginProxy and
 * installs a QQMusicAuthAgent for ThirdPartyCp.QQ_MUSIC. qqMusicLogin keeps its listener in a
 * static field and asks TVSTSKM for the bind state. It then opens TVSWebAuthActivity directly, or
 * first runs QQ login and device binding. Results from that page come back through
 * handleQQMusicAuthResult and handleQQMusicUnbind, which forward them to the most recently stored
 * listener.
 */
package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.core.account.TVSAuthDelegate;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.tskm.TVSTSKM;
import com.tencent.ai.tvs.tskm.TVSThirdPartyAuth;
import com.tencent.ai.tvs.tskm.thirdpartyauth.ThirdPartyCp;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean.TVSOauthBean;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class ThingSpeakerManagerApi {

    /**
     * Sent as the product id both in the bind-state request and in the TVSDevice built for
     * binding.
     */
    public static final String PRODUCT_ID = "YOUR_TVS_PRODUCT_ID";
    /**
     * qq music callback url : qqmusic$QQ_MUSIC_APP_ID://
     */
    public static final String QQ_MUSIC_CALLBACK_URL = "qqmusic$QQ_MUSIC_APP_ID://";
    public static final String QQ_MUSIC_DOWNLOAD_URL = "https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.qqmusic";
    public static final String TAG = "ThingSpeakerManagerApi";


    /**
     * These four values are empty until init sets them, and the getters below return whatever init
     * left here.
     */
    private static String WX_APP_ID = "";
    private static String QQ_APP_ID = "";
    private static String QQ_MUSIC_APP_ID = "";
    private static String AppPrivateKey = "";
    /**
     * Each qqMusicLogin call overwrites this field, so only the latest caller receives results
     * delivered later through handleQQMusicAuthResult or handleQQMusicUnbind.
     */
    private static QQAuthResultListener qqAuthResultListener;
    /**
     * Set to true only as the last step of init, so an unchecked exception thrown earlier in init
     * leaves it false and the next call runs the whole setup again.
     */
    public static boolean IS_INITED = false;

    /**
     * Once IS_INITED is true, later calls return at once and ignore new arguments. A null private
     * key or public key keeps the previous value, while null ids are stored as given.
     */
    public static void init(Context context, String wxAppId, String qqAppId, String qqMusicAppId, String appPrivateKey, String qqMusicPublickKey) {
        if (IS_INITED) return;
        WX_APP_ID = wxAppId;
        QQ_APP_ID = qqAppId;
        QQ_MUSIC_APP_ID = qqMusicAppId;
        if (appPrivateKey != null) AppPrivateKey = appPrivateKey;
        if (qqMusicPublickKey != null) OpenIDHelper.QQ_MUSIC_PUBLIC_KEY = qqMusicPublickKey;

        // A non-empty stored value always wins over the qqAppId argument, so the argument only
        // takes effect when nothing is stored.
        String qqAppIdFromDB = ThirdPartyTool.getString("qqAppKey");
        if (!TextUtils.isEmpty(qqAppIdFromDB)) {
            QQ_APP_ID = qqAppIdFromDB;
        }
        L.d("dana", "configQQAppId=" + QQ_APP_ID);

        // Registration happens only while LoginProxy has no context. AlreadyInitializedException
        // is caught so that init still goes on to install the third-party auth agent and set
        // IS_INITED.
        if (LoginProxy.getInstance().getContext() == null) {
            try {
                LoginProxy.getInstance().registerApp(context, WX_APP_ID, QQ_APP_ID, new TVSAuthDelegate() {

                });
            } catch (LoginProxy.AlreadyInitializedException e) {
                e.printStackTrace();
            }
        }
        TVSThirdPartyAuth.setupWithWeb();
        L.d("dana", "QQ_MUSIC_APP_ID=" + QQ_MUSIC_APP_ID);
        TVSThirdPartyAuth.setCpAuthAgent(ThirdPartyCp.QQ_MUSIC, new QQMusicAuthAgent(context, QQ_MUSIC_APP_ID, AppPrivateKey, QQ_MUSIC_CALLBACK_URL));
        IS_INITED = true;
    }

    /**
     * If the device is already bound, the listener gets true with the bindSuccess map, and then
     * the web page opens. Otherwise QQ login and device binding run first. On success the page
     * opens without calling the listener. On failure the listener gets false on the UI thread.
     */
    public static void qqMusicLogin(final Activity activity, final String dsn, final QQAuthResultListener resultListener) {
        qqAuthResultListener = resultListener;
        requestQQMusicAuthStatus(dsn, new QQAuthResultListener() {
            @Override
            public void onResult(boolean result, Map<String, Object> data) {
                if (result) {
                    if (resultListener != null) resultListener.onResult(result, data);
                    showAuthQQMusicWebview(activity, dsn);
                } else {
                    doQQLoginAndBindDeviceOp(activity, dsn, new TVSCallback() {
                        @Override
                        public void onError(int i) {
                            // If the activity is gone or finishing, an error here is dropped and
                            // the listener is never told.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    L.e("ThingSpeakerManagerApi", "qq music auth error:" + i);
                                    if (resultListener != null) resultListener.onResult(false, data);
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            showAuthQQMusicWebview(activity, dsn);
                        }
                    });
                }
            }

            @Override
            public void onUnbind(boolean result, Map<String, Object> data) {

            }
        });
    }

    /**
     * Builds a JSON body with operType "get_bind_state" and a fixed skillId. It sends the body
     * through requestTSKMUniAccess with PRODUCT_ID, the dsn, a null third argument and the names
     * "tsk_oauth" and "get_bind_state". The callback receives the raw response string.
     */
    private static void requestDingDangAuthStatus(String dsn, TVSCallback1<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("operType", "get_bind_state");
        params.put("skillId", "caabf231-e655-11e7-8130-68cc6ea8c1f8");
        String data = new JSONObject(params).toJSONString();

        TVSTSKM.requestTSKMUniAccess(PRODUCT_ID, dsn, null, "tsk_oauth",
                "get_bind_state", data, callback);
    }

    /**
     * Does nothing when the activity is null or finishing. Otherwise it posts the start to the UI
     * thread, so SDK callbacks can call it directly. The dsn travels to TVSWebAuthActivity as the
     * "dsn" extra.
     */
    private static void showAuthQQMusicWebview(Activity activity, String dsn) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, TVSWebAuthActivity.class);
                intent.putExtra("dsn", dsn);
                ActivityUtils.startActivity(activity, intent, 0, false);
            }
        });
    }

    /**
     * Login runs first and binding only after login succeeds. Both a login error and the bind
     * outcome end in the same tvsCallback, so the caller sees one result for the whole chain.
     */
    private static void doQQLoginAndBindDeviceOp(final Activity activity, final String dsn, final TVSCallback tvsCallback) {
        LoginProxy.getInstance().tvsLogin(ELoginPlatform.QQOpen, activity, new TVSCallback() {
            @Override
            public void onSuccess() {
                bindTVSDevice(dsn, tvsCallback);
            }

            @Override
            public void onError(int code) {
                tvsCallback.onError(code);
                L.e("dana", "code:" + code);
            }
        });
    }

    /**
     * Each of these three builders returns a new HashMap whose only entry is "action".
     */
    public static Map<String, Object> generateBindSuccessMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "bindSuccess");
        return map;
    }

    public static Map<String, Object> generateUnbindSuccessMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "unBindSuccess");
        return map;
    }

    public static Map<String, Object> generateBindCancelSuccessMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "cancel");
        return map;
    }

    /**
     * The device binds with PRODUCT_ID and the given dsn. bindPushDevice reports straight to the
     * caller's callback.
     */
    private static void bindTVSDevice(String dsn, TVSCallback tvsCallback) {
        L.e("dana", "bindTVSDevice");
        TVSDevice tvsDevice = new TVSDevice();
        tvsDevice.productID = PRODUCT_ID;
        tvsDevice.dsn = dsn;
        LoginProxy.getInstance().bindPushDevice(tvsDevice, tvsCallback);
    }

    /**
     * Does nothing until some qqMusicLogin call has stored a listener.
     */
    public static void handleQQMusicAuthResult(boolean result, Map<String, Object> data) {
        if (qqAuthResultListener != null) qqAuthResultListener.onResult(result, data);
    }

    public static void handleQQMusicUnbind(boolean result, Map<String, Object> data) {
        if (qqAuthResultListener != null) qqAuthResultListener.onUnbind(result, data);
    }

    /**
     * The argument is passed to requestDingDangAuthStatus in the dsn position. A request error
     * reports false with null data.
     */
    public static void requestQQMusicAuthStatus(String accessToken, final QQAuthResultListener resultListener) {
        requestDingDangAuthStatus(accessToken, new TVSCallback1<String>() {
            @Override
            public void onError(int code) {
                L.e("dana", "requestDingDangAuthStatus onError -- " + code);
                if (resultListener != null) resultListener.onResult(false, null);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // With no listener the method returns before parsing, so the response is also
                    // never logged.
                    if (resultListener == null) return;
                    TVSOauthBean oauthBean = JSON.parseObject(data, TVSOauthBean.class);
                    // The device is bound only when error.code in the response is "0" (string or number).
                    // Any exception while parsing goes to the catch below and does not call the
                    // listener.
                    if (oauthBean != null && oauthBean.getError() != null && "0".equals(String.valueOf(oauthBean.getError().get("code")))) {
                        resultListener.onResult(true, generateBindSuccessMap());
                    } else {
                        resultListener.onResult(false, null);
                    }

                    // Logged only after the listener has been called, so an exception thrown by
                    // the listener skips this line.
                    L.e("dana", "requestDingDangAuthStatus onSuccess -- " + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the activity result to LoginProxy's QQ handler and returns its Boolean unchanged.
     */
    public static Boolean handleQQLogin(int requestCode, int resultCode, Intent data) {
        return LoginProxy.getInstance().handleQQOpenIntent(requestCode, resultCode, data);
    }

    public static String getWxAppId() {
        return WX_APP_ID;
    }

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static String getQqMusicAppId() {
        return QQ_MUSIC_APP_ID;
    }
}

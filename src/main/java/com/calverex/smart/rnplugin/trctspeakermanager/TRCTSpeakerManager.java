/*
 * Bridges QQ Music login and speaker authorization to React Native as the native module
 * "TYRCTSpeakerManager". doQQMusicLogin lazily initializes ThingSpeakerManagerApi, shows a
 * full-page loading view and starts the login. It then registers an ActivityEventListener that
 * hands activity results back to the API. getAuthToken fetches a token from the backend, prefers
 * the LoginProxy account's values, checks them with tvsQQOpenVerify and answers with both fields
 * or an empty map. successCallOnce is module state reset at the start of each login, and
 * mActivityEventListener is replaced on each login.
 */
package com.calverex.smart.rnplugin.trctspeakermanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.tencent.ai.tvs.LoginProxy;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.QQAuthResultListener;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.QQMusicBusiness;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.ThingSpeakerManagerApi;
import com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean.AuthToken;
import com.calverex.smart.social.login_base.keyutils.QQLoginKeyUtils;
import com.calverex.smart.uispecs.component.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * rn speaker 封装
 */
public class TRCTSpeakerManager extends ReactContextBaseJavaModule implements ITRCTSpeakerManagerSpec {
    public static final String TAG = "TRCTSpeakerManager";
    //用于最终的回调返回一切正确之后判定是否首次值执行获取success回调 ，避免多次满房
    public boolean successCallOnce = false;
    /**
     * Listener registered by the latest doQQMusicLogin, kept so the next login can unregister it
     * before adding a new one.
     */
    private ActivityEventListener mActivityEventListener;
    
    public TRCTSpeakerManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Runs only while IS_INITED is false. String resources are read through the application context,
     * so no attached activity is needed. Null or empty keys fall back to alternate names.
     */
    private void initSpeakerManager(){
        // Both doQQMusicLogin and getAuthToken call this method first, so the check keeps later
        // calls from initializing again.
        if (!com.calverex.smart.rnplugin.trctspeakermanager.sdk.ThingSpeakerManagerApi.IS_INITED) {
            // qqAppKey has no fallback, unlike the three QQ Music values below.
            String qqAppKey = ThirdPartyTool.getString("qqAppKey");
            //获取QQ音乐AppId
            String qqMusicAppId = getReactApplicationContext().getString(R.string.qqMusicAppId);
            L.d(TAG,"qqMusicAppId getString(R.string.qqMusicAppId) = " + qqMusicAppId);
            //获取qq音乐公共密钥
            String qqMusicAppPublicKey = ThirdPartyTool.getString("qqMusicPubKey");
            //获取qq音乐私有密钥
            String qqMusicPrivateKey = ThirdPartyTool.getString("qqMusicPrivateKey");
            //强制使用qq音乐qqMusicAppID
            if (qqMusicAppId == null || "".equals(qqMusicAppId)) {
                L.d(TAG,"qqMusicAppId 为空");
                // Falls back to a second string resource whose name differs only in the case of
                // its last letter.
                qqMusicAppId = getReactApplicationContext().getString(R.string.qqMusicAppID);
                L.d(TAG,"qqMusicAppId getString(R.string.qqMusicAppID) = " + qqMusicAppId);
            }
            if (qqMusicAppPublicKey == null || "".equals(qqMusicAppPublicKey)) {
                // Each key is looked up under an alternate name only when the first lookup yields
                // null or an empty string.
                qqMusicAppPublicKey = ThirdPartyTool.getString("qqMusicAppPubilcKey");
            }
            if (qqMusicPrivateKey == null || "".equals(qqMusicPrivateKey)) {
                qqMusicPrivateKey = ThirdPartyTool.getString("qqMusicLocalPrivateKey");
            }
            L.d(TAG,"appId=" + qqAppKey);
            //语音管理器进行初始化
            ThingSpeakerManagerApi.init(getReactApplicationContext().getApplicationContext(), "",qqAppKey,qqMusicAppId, qqMusicPrivateKey, qqMusicAppPublicKey);
        }
    }


    @Override
    public String getName() {
        return "TYRCTSpeakerManager";
    }


    @Override
    @ReactMethod
    public void doQQLogin(String appKey, Callback success, Callback error) {
        // QQ login is not carried out here: only the error callback is called, with an empty map,
        // and success is never invoked.
        if(error!=null){
            error.invoke(Arguments.createMap());
        }
    }

    @Override
    @ReactMethod
    public void doQQMusicLogin(String appKey, Callback success, Callback error) {
        L.e(TAG,"doQQMusicLogin");
        //防止返回空指针
        if(getCurrentActivity()==null ||  getCurrentActivity().isFinishing()){
            return;
        }
        // Reset for each attempt so a new login can report its first result even after an earlier
        // login already did.
        successCallOnce = false;
        initSpeakerManager();
        if(getCurrentActivity()!=null && !getCurrentActivity().isFinishing()){
            // Posted to the UI thread because React methods run on a background module thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.e(TAG,"showLoadingViewFullPage");
                    ProgressUtils.showLoadingViewFullPage(getCurrentActivity());
                }
            });

        }

        // The listener may report several results; only the first result reaches JS, and every
        // result or unbind hides the loading view.
        ThingSpeakerManagerApi.qqMusicLogin(getCurrentActivity(), appKey, new QQAuthResultListener() {
            @Override
            public void onResult(boolean b, Map<String, Object> map) {
                L.e(TAG," success.invoke"+b+"--"+successCallOnce+"--"+(b && !successCallOnce));
                // A failed result invokes the error callback once.
                if (b && !successCallOnce) {
                    successCallOnce = true;
                    // The result map is converted to a WritableMap by TRCTCommonUtil before it
                    // crosses to JS.
                    success.invoke(TRCTCommonUtil.panelConfigToWritableMap(map));
                } else if (!b && !successCallOnce) {
                    successCallOnce = true;
                    error.invoke(Arguments.createMap());
                }
                if(getCurrentActivity()!=null && !getCurrentActivity().isFinishing()){
                    getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ProgressUtils.hideLoadingViewFullPage();
                        }
                    });
                }
            }

            @Override
            public void onUnbind(boolean b, Map<String, Object> map) {

                L.e(TAG,"onUnbind : "+b + "--"+ map);
                // An unbind reports nothing to JS; it only hides the loading view.
                if(getCurrentActivity()!=null && !getCurrentActivity().isFinishing()){
                    getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ProgressUtils.hideLoadingViewFullPage();
                        }
                    });
                }
            }
        });
        // Removes the previous login's listener so repeated logins do not leave several listeners
        // forwarding the same activity result.
        if (mActivityEventListener != null) {
            getReactApplicationContext().removeActivityEventListener(mActivityEventListener);
        }
        mActivityEventListener = new ActivityEventListener(){
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                L.e(TAG,"addActivityEventListener handleQQLogin");
                // Every activity result is forwarded whatever its request code; handleQQLogin
                // receives the code and data unchanged.
                com.calverex.smart.rnplugin.trctspeakermanager.sdk.ThingSpeakerManagerApi.handleQQLogin(requestCode, resultCode, data);
            }
            @Override
            public void onNewIntent(Intent intent) {
                L.e(TAG,"addActivityEventListener onNewIntent");
            }
        };
        // Registered after qqMusicLogin starts; it stays attached after the login completes until
        // the next doQQMusicLogin replaces it.
        getReactApplicationContext().addActivityEventListener(mActivityEventListener);


    }


    @Override
    @ReactMethod
    public void getAuthToken(Callback success, Callback error) {
        L.e(TAG,"getAuthToken");
        // Initializes the API here too, so this call does not depend on doQQMusicLogin having run
        // first.
        initSpeakerManager();
        QQMusicBusiness qqMusicBusiness = new QQMusicBusiness();
        qqMusicBusiness.getQQToken(new Business.ResultListener<AuthToken>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AuthToken bizResult, String apiName) {
                // A failure without a response invokes neither callback.
                if (businessResponse != null) {
                    L.e(TAG, "getAuthToken tvsQQOpenVerify onFailure:" + businessResponse.getErrorCode());
                    // error receives the backend error code rather than a map.
                    error.invoke(businessResponse.getErrorCode());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AuthToken bizResult, String apiName) {
                // A null result ends the call without invoking either callback.
                if (bizResult == null) {
                    return;
                }
                try {
                    L.e(TAG, "getAuthToken openId:" + bizResult.openId);
                    String speaker_access_token = LoginProxy.getInstance().getAccountInfoManager().getAccessToken();
                    String speaker_open_id = LoginProxy.getInstance().getAccountInfoManager().getOpenID();
                    // Values from the LoginProxy account, when non-empty, replace the backend's
                    // token and openId.
                    if (!TextUtils.isEmpty(speaker_access_token)){
                        bizResult.accessToken = speaker_access_token;
                    }
                    if (!TextUtils.isEmpty(speaker_open_id)){
                        bizResult.openId = speaker_open_id;
                    }
                    // If either value is still empty, JS gets success with an empty map instead of
                    // error.
                    if (TextUtils.isEmpty(bizResult.accessToken) || TextUtils.isEmpty(bizResult.openId)){
                        WritableMap writableMap = Arguments.createMap();
                        success.invoke(writableMap);
                        return;
                    }

                    LoginProxy.getInstance().tvsQQOpenVerify(bizResult.openId, bizResult.accessToken, new TVSCallback() {
                        @Override
                        public void onError(int i) {
                            // A failed check is also reported through success with an empty map,
                            // so JS must test for the keys.
                            L.e(TAG, "getAuthToken tvsQQOpenVerify onerror:" + i);
                            WritableMap writableMap = Arguments.createMap();
                            success.invoke(writableMap);
                        }

                        @Override
                        public void onSuccess() {
                            L.e(TAG, "getAuthToken tvsQQOpenVerify success");
                            WritableMap writableMap = Arguments.createMap();
                            // Both fields are returned only after the check succeeds.
                            writableMap.putString("accessToken",bizResult.accessToken);
                            writableMap.putString("openId",bizResult.openId);
                            success.invoke(writableMap);
                        }
                    });
                } catch (Exception e) {
                    // An exception here is reported through the error callback.
                    e.printStackTrace();
                    error.invoke(e.getMessage());
                }
            }
        });
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        // Read from a string resource when React asks for the module's constants.
        constants.put("speakerScheme",getReactApplicationContext().getString(R.string.speakerScheme));
        return constants;
    }

    @ReactMethod
    @Override
    public void isQQSupported(Callback callback) {

        // Answers false when QQLoginKeyUtils reports the QQ key as empty, and true otherwise.
        if (QQLoginKeyUtils.qqKeyIsEmpty()){
            callback.invoke(false);
        }else {
            callback.invoke(true);
        }
    }

}

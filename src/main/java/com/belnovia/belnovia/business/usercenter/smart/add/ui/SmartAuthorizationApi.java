/*
 * Declares the Retrofit endpoints for listing devices, requesting an app token and filling in a
 * device id, plus the two body types they use. The device-list and app-token endpoints each appear
 * twice against the same path. One version returns an RxJava Observable and the other a Retrofit
 * Call, so callers can subscribe or execute directly.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmartAuthorizationApi {

    /**
     * Both device-list methods post to the same path with no body; only the return type differs.
     */
    @POST("/user/v1/box/device/list")
    Observable<GeneralEntity<SmartDeviceListBean>> listDevices();

    @POST("/user/v1/box/device/list")
    Call<GeneralEntity<SmartDeviceListBean>> listDevicesCall();

    @POST("/user/v1/box/oauth/appToken")
    Call<GeneralEntity<AppToken>> requestAppTokenCall(@Body ReqAppToken reqAppToken);

    @POST("/user/v1/box/oauth/appToken")
    Observable<GeneralEntity<AppToken>> requestAppToken(@Body ReqAppToken reqAppToken);

    /**
     * The AppToken type returned by the app-token request is also this request's body, carrying a
     * token and device id back to the server.
     */
    @POST("/user/v1/box/oauth/fillingDeviceId")
    Observable<GeneralEntity<BaseBean>> fillDeviceId(@Body AppToken appToken);

    /**
     * Request body for the app-token call. The JSONField names give the snake_case keys fastjson
     * uses for each field.
     */
    class ReqAppToken implements INoProguard {
        @JSONField(name = "token")
        private String token;

        /**
         * SmartAuthorizationViewModel sets token, userCode and deviceId, but never this field.
         */
        @JSONField(name = "app_token")
        private String appToken;

        @JSONField(name = "device_id")
        private String deviceId;

        @JSONField(name = "user_code")
        private String userCode;

        public String getAppToken() {
            return appToken;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getToken() {
            return token;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

    /**
     * Pairs an app token with a device id. SmartAuthorizationViewModel overwrites the device id of
     * a received token with the one it asked for.
     */
    class AppToken implements INoProguard {
        @JSONField(name = "app_token")
        private String appToken;

        @JSONField(name = "device_id")
        private String deviceId;

        public String getAppToken() {
            return appToken;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setAppToken(String appToken) {
            this.appToken = appToken;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

}

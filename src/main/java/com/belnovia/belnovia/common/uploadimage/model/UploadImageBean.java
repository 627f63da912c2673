/*
 * Holds the parsed upload-token response: fastjson fills UploadImageBean from the JSON, turns its
 * img_token object into an ImgTokenBean, and turns that bean's credentials object into a
 * CredentialsBean. UploadImageBaseActivity reads getImgToken() each time the view model publishes
 * a result. If the token is not null, it hands the ImgTokenBean to
 * UpLoadManager.createTransferManager. All three classes are plain getter and setter holders with
 * no logic of their own.
 */
package com.belnovia.belnovia.common.uploadimage.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/*
 * 上传图片token
 */
public class UploadImageBean implements INoProguard {

    /**
     * Stays null when the response has no img_token key, and UploadImageBaseActivity checks for
     * that before it builds a transfer manager.
     */
    @JSONField(name = "img_token")
    private ImgTokenBean imgToken;

    public ImgTokenBean getImgToken() {
        return imgToken;
    }

    public void setImgToken(ImgTokenBean imgToken) {
        this.imgToken = imgToken;
    }

    /**
     * Declared static so fastjson can create it without an outer instance; each field is bound to
     * the JSON key named in its annotation.
     */
    public static class ImgTokenBean  implements INoProguard{

        @JSONField(name = "credentials")
        private CredentialsBean credentials;
        @JSONField(name = "expiration")
        private String expiration;
        /**
         * These three values are declared int, so each must fit in the signed 32-bit range, while
         * expiration is kept as text.
         */
        @JSONField(name = "expiredTime")
        private int expiredTime;
        @JSONField(name = "requestId")
        private String requestId;
        @JSONField(name = "startTime")
        private int startTime;
        @JSONField(name = "timestamp")
        private int timestamp;

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public String getExpiration() {
            return expiration;
        }

        public int getExpiredTime() {
            return expiredTime;
        }

        public String getRequestId() {
            return requestId;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setExpiredTime(int expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Carries the session token and the temporary id and key as plain strings, exactly as the
         * response gives them, and nothing here checks them.
         */
        public static class CredentialsBean  implements INoProguard{

            @JSONField(name = "sessionToken")
            private String sessionToken;
            @JSONField(name = "tmpSecretId")
            private String tmpSecretId;
            @JSONField(name = "tmpSecretKey")
            private String tmpSecretKey;

            public String getSessionToken() {
                return sessionToken;
            }

            public String getTmpSecretId() {
                return tmpSecretId;
            }

            public String getTmpSecretKey() {
                return tmpSecretKey;
            }

            public void setSessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
            }

            public void setTmpSecretId(String tmpSecretId) {
                this.tmpSecretId = tmpSecretId;
            }

            public void setTmpSecretKey(String tmpSecretKey) {
                this.tmpSecretKey = tmpSecretKey;
            }
        }
    }
}

/*
 * Holds the body of the OCR token response: a nested credentials object plus expiry and request id
 * fields. fastjson fills it through the setters, and each JSONField names the capitalised key the
 * server sends. Renaming a Java field leaves the JSON mapping unchanged, but changing an
 * annotation changes it.
 */
package com.belnovia.belnovia.common.ocr;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OcrTokenBean implements INoProguard{

    /**
     * Stays null if the response has no Credentials key.
     */
    @JSONField(name = "Credentials")
    private CredentialsBean Credentials;
    @JSONField(name = "Expiration")
    private String Expiration;
    @JSONField(name = "RequestId")
    private String RequestId;

    /**
     * ExpiredTime is read as an int, while Expiration keeps the server's text as sent. Nothing
     * here converts one into the other.
     */
    @JSONField(name = "ExpiredTime")
    private int ExpiredTime;

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public String getExpiration() {
        return Expiration;
    }

    public int getExpiredTime() {
        return ExpiredTime;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setExpiredTime(int ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    /**
     * Static nested, so the parser can create it without an enclosing OcrTokenBean. It holds the
     * temporary id, key and token that the token request returns.
     */
    public static class CredentialsBean implements INoProguard {
        /**
         * TmpSecretId
         * 临时的子密钥id
         */
        @JSONField(name = "TmpSecretId")
        private String TmpSecretId;

        /**
         * TmpSecretKey
         * 临时的子密钥key
         */
        @JSONField(name = "TmpSecretKey")
        private String TmpSecretKey;
        @JSONField(name = "Token")
        private String Token;

        public String getTmpSecretId() {
            return TmpSecretId;
        }

        public String getTmpSecretKey() {
            return TmpSecretKey;
        }

        public String getToken() {
            return Token;
        }

        public void setTmpSecretId(String TmpSecretId) {
            this.TmpSecretId = TmpSecretId;
        }

        public void setTmpSecretKey(String TmpSecretKey) {
            this.TmpSecretKey = TmpSecretKey;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}

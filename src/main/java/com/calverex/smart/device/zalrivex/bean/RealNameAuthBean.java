package com.calverex.smart.device.zalrivex.bean;

/** A SIM device's real-name registration: the card's ICCID and whether the user still has to register, and where. */
public class RealNameAuthBean implements java.io.Serializable {
    private String iccid;
    private AuthVo authVo;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public AuthVo getAuthVo() {
        return authVo;
    }

    public void setAuthVo(AuthVo authVo) {
        this.authVo = authVo;
    }

    public static class AuthVo implements java.io.Serializable {
        private boolean needAuth;
        private String authUrl;

        public boolean isNeedAuth() {
            return needAuth;
        }

        public void setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
        }

        public String getAuthUrl() {
            return authUrl;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }
    }
}

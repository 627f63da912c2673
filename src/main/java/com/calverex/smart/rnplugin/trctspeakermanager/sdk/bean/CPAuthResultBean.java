/*
 * Models a cp result message made of an action string and a nested data object carrying code,
 * errMsg and cp. getActionType maps the action text to the ACTION_* constants. The two success
 * checks add the rule that data.code must be exactly "0". Both classes are Serializable and kept
 * by @Keep.
 */
package com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * desc: cp授权结果
 */
@Keep
public class CPAuthResultBean implements Serializable {

    public static final int ACTION_UNKNOWN = 0;
    public static final int ACTION_BIND = 1;
    public static final int ACTION_UNBIND = 2;

    private String action;
    private CPAuthResultDataBean data;

    /**
     * 获取行为类型
     **/
    public int getActionType() {
        // TextUtils.equals tolerates null, so a missing action or any other text gives 0, the same
        // value as ACTION_UNKNOWN.
        if (TextUtils.equals("cpAuthResult", action)) {
            return 1;
        } else if (TextUtils.equals("cpUnbindUserDevice", action)) {
            return 2;
        }
        return 0;
    }

    /**
     * 是否授权
     **/
    public boolean isCpAuthSuccess() {
        if(getActionType() == 1){
            // Because code is a String, only the exact text "0" counts. Null data, a null code or
            // a value such as "00" give false.
            if(null != data && TextUtils.equals("0", data.getCode())){
                return true;
            }
        }
        return false;
    }

    public boolean isCpUnbindSuccess() {
        // For example, action "cpUnbindUserDevice" with code "0" gives true here, while action
        // "cpAuthResult" with code "0" gives false here even though isCpAuthSuccess is true.
        if(getActionType() == 2){
            if(null != data && TextUtils.equals("0", data.getCode())){
                return true;
            }
        }
        return false;
    }

    public String getAction() {
        return action;
    }

    public CPAuthResultDataBean getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(CPAuthResultDataBean data) {
        this.data = data;
    }

    @Keep
    public static class CPAuthResultDataBean implements Serializable {

        private String code;
        private String errMsg;
        private String cp;

        public String getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getCp() {
            return cp;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }
    }
}

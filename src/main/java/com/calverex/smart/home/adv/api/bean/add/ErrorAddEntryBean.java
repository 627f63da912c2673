/*
 * Carries an error code and message from an add-entry operation so they can be shown as a list
 * item. Identity is the error code alone, and content equality also requires the same message.
 * TextUtils.equals counts two null values as equal.
 */
package com.calverex.smart.home.adv.api.bean.add;

import android.text.TextUtils;

import com.calverex.smart.home.adv.api.bean.BaseUIBean;

import java.io.Serializable;

/**
 * the bean is used to deliver the error msg when add entry operation happen.
 */
public class ErrorAddEntryBean implements BaseUIBean<Object>, Serializable {

    public String errCode, errMsg;

    public ErrorAddEntryBean(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public boolean isSameContent(Object obj) {
        return obj instanceof ErrorAddEntryBean
                && (TextUtils.equals(this.errCode, ((ErrorAddEntryBean) obj).errCode)
                && TextUtils.equals(this.errMsg, ((ErrorAddEntryBean) obj).errMsg));
    }

    @Override
    public boolean isSameId(Object obj) {
        // Compares only errCode, so two errors with the same code but different messages count as
        // the same item with changed content.
        return obj instanceof ErrorAddEntryBean && TextUtils.equals(this.errCode, ((ErrorAddEntryBean) obj).errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

/*
 * A mutable, Serializable holder for a write result: an int code that defaults to 0 and a message
 * that defaults to null, each set and read through a plain setter and getter with no validation.
 */
package com.obvotix.nfcjar.bean;

import java.io.Serializable;

/**
 * @Description: NFC 写卡skd返回结果 bean
 **/
public class WriteResutMf1 implements Serializable {
    private static final long serialVersionUID = -1836247122252543077L;

    private int resutCode;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getResutCode() {
        return resutCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResutCode(int resutCode) {
        this.resutCode = resutCode;
    }
}

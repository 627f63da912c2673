/*
 * A mutable holder of one integer error code and two error strings, each set and read through
 * plain accessors with no checks; fields never set read as 0 or null.
 */
package com.syverio.locationlib.bean;

public class LocationFailedBean {

    private int errorCode;
    private String errorDetail;
    private String errorInfo;



    public int getErrorCode() {
        return errorCode;
    }


    public String getErrorDetail() {
        return errorDetail;
    }


    public String getErrorInfo() {
        return errorInfo;
    }



    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }


    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }


}

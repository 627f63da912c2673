/*
 * Holds the return code and description shared by service replies; isSuccess is the check
 * ResponseHandler uses to choose between the error callback and parsing the result.
 */
package com.iflytek.voiceplatform.request;

public class BaseResponse2 {

    private String retCode;
    private String desc;

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("BaseResponse{");
        stringBuilder.append("mRetCode='").append(retCode).append('\'');
        stringBuilder.append(", mDesc='").append(desc).append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Compares with "000000" ignoring case; a null retCode yields false.
     */
    public boolean isSuccess() {
        return "000000".equalsIgnoreCase(retCode);
    }
}

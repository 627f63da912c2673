package com.calverex.smart.jsbridge.data;

/**
 * What a JS component answers a web page's call with: whether it succeeded and the data it
 * returns. Written to the page as JSON.
 */
public class ResponseData {
    private boolean success;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

/*
 * Plain data holder, not a Throwable, for an error message, code, description and an optional
 * wrapped Exception. The React Native host posts it on the SDK event bus when a native module call
 * fails in release mode, so it travels as an event rather than being thrown.
 */
package com.calverex.smart.reactnative.event;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class NativeException {

    private String message;
    private String code;
    private String desc;
    private Exception exception;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public NativeException(String message) {
        this.message = message;
    }

    public NativeException(String message,String code) {
        this.message = message;
        this.code = code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NativeException(String message, String code, String desc) {
        this.message = message;
        this.code = code;
        this.desc = desc;
    }

    /**
     * Leaves message and code null, so toString prints them as the text "null".
     */
    public NativeException(Exception exception) {
        this.exception = exception;
    }

    @NonNull
    @Override
    public String toString() {
        // Message and code are always appended, so null prints as "null". For example, message
        // "fail", code "E1" and desc "bad" give "fail(E1),bad". An exception's text is then
        // appended directly after the literal "exception:", with no separator before it.
        StringBuilder builder  = new StringBuilder();
        builder.append(message).append("(").append(code).append(")");
        if(!TextUtils.isEmpty(desc)){
            builder.append(",").append(desc);
        }
        if(exception!=null){
            builder.append("exception:").append(exception.toString());
        }
        return builder.toString();
    }
}

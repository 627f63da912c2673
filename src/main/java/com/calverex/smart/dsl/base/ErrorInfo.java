/*
 * Holds an error code, a message and a free-form detail map. toString renders the map through
 * fastjson's JSON.toJSON under the label "detail".
 */
package com.calverex.smart.dsl.base;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.util.Map;

@Keep
public class ErrorInfo {
    @Keep
    public String code;
    @Keep
    public String message;
    @Keep
    public Map<String, Object> userInfo;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ErrorInfo{");
        sb.append("code=").append(code);
        sb.append(", message='").append(message).append('\'');
        sb.append(", detail=").append(JSON.toJSON(userInfo));
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Serializes an object to a JSON string with fastjson, printing the stack trace and returning null
 * if serialization throws.
 */
package com.syverio.networklib.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    /**
     * 将自定义的Object 转换为JSONString，失败时返回null
     */
    public static String toJsonString(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

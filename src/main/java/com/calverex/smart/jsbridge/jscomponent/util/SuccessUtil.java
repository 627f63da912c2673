package com.calverex.smart.jsbridge.jscomponent.util;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;

/** Answers a page's call with success and the data: as the last answer, or as one of several. */
public class SuccessUtil {

    public static void success(ResponseData responseData, Object data, CompletionHandler handler, boolean complete) {
        responseData.setSuccess(true);
        responseData.setData(data);
        if (complete) {
            handler.complete(JSON.toJSON(responseData));
        } else {
            handler.setProgressData(JSON.toJSON(responseData));
        }
    }
}

package com.calverex.smart.jsbridge.jscomponent.util;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;

/** Answers a page's call with a failure of this code: as the last answer, or as one of several. */
public class InvalidUtil {

    public static void invalidate(ErrorResponseData responseData, int errorCode, CompletionHandler handler, boolean complete) {
        responseData.setErrorCode(errorCode);
        if (complete) {
            handler.complete(JSON.toJSON(responseData));
        } else {
            handler.setProgressData(JSON.toJSON(responseData));
        }
    }
}

// Stand-in for iFlytek's SDK (not served): reads the voice platform's answer code and text ("retcode", "desc";
//   "000000" is success); null when the answer has no code.
package com.iflytek.voiceplatform.request;

import org.json.JSONObject;

public final class BaseResponseParser {
    private BaseResponseParser() {
    }

    public static BaseResponse2 parse(JSONObject json) {
        if (json == null || !json.has("retcode")) {
            return null;
        }
        BaseResponse2 response = new BaseResponse2();
        response.setRetCode(json.optString("retcode"));
        response.setDesc(json.optString("desc"));
        return response;
    }
}

/*
 * Turns a raw JSON reply into one callback: a missing body, unreadable base response or failing
 * return code becomes an error, while a success code leads to the subclass's parse and a result.
 * Both outcomes are handed to ResultDispatcher's post methods rather than calling the listener
 * directly.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.voiceplatform.util.ResultDispatcher;
import com.iflytek.ys.core.util.text.ByteEncoder;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.ResultListener2;

import org.json.JSONObject;

public abstract class ResponseHandler<RESULT> implements ResultListener2<JSONObject> {
    private IActionResultListener<RESULT> listener;

    public ResponseHandler(IActionResultListener<RESULT> listener) {
        this.listener = listener;
    }

    public abstract RESULT parse(JSONObject data);

    @Override
    public void onError(String retCode, String desc, long logTime) {
        // An empty description is replaced with a generic load-failure message before posting.
        if (ByteEncoder.isEmpty(desc)) {
            desc = "数据加载失败";
        }
        ResultDispatcher.postError(listener, retCode, desc);
    }

    @Override
    public void onResult(JSONObject result, long logTime) {
        // A missing body and an unreadable base response both report code "600106" with that
        // default description.
        if (result == null) {
            onError("600106", "", logTime);
            return;
        }
        final BaseResponse2 base = BaseResponseParser.parse(result);
        if (base == null) {
            onError("600106", "", logTime);
            return;
        }
        if (!base.isSuccess()) {
            onError(base.getRetCode(), base.getDesc(), logTime);
            return;
        }
        final RESULT response = parse(result);
        ResultDispatcher.postResult(listener, response);
    }
}

/*
 * Adapts a ResponseParser to ResponseHandler: once the base class has confirmed a successful
 * reply, parse hands the whole JSON object to the parser.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

import org.json.JSONObject;

class ParsingResponseHandler<Response> extends ResponseHandler<Response> {
    private final long startTime;
    private ResponseParser<Response> parser;

    public ParsingResponseHandler(long startTime, ResponseParser<Response> handler, IActionResultListener<Response> listener) {
        super(listener);
        this.startTime = startTime;
        parser = handler;
    }

    @Override
    public Response parse(JSONObject data) {
        Response result = null;
        // Without a parser the result is null, and that null is still delivered to the listener as
        // a success.
        if (null != parser) {
            result = parser.parse(data);
        }
        return result;
    }
}

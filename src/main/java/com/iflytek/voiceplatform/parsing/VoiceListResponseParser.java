/*
 * Turns a list reply into a VoiceListResponse: the voices under "user_voices" are read through
 * UserVoiceParser, along with the has_more flag and the total.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.request.ResponseParser;
import com.iflytek.voiceplatform.entities.VoiceListResponse;
import com.iflytek.ys.core.util.json.JsonUtils;

import org.json.JSONObject;

public class VoiceListResponseParser implements ResponseParser {
    @Override
    public Object parse(JSONObject response) {
        return parseResponse(response);
    }

    public VoiceListResponse parseResponse(JSONObject jsonObject) {
        // A null reply gives null; a missing has_more key gives false, which replaces the default
        // of true, and a missing total gives 0.
        if(jsonObject == null) {
            return null;
        }

        VoiceListResponse response = new VoiceListResponse();
        response.setVoiceList(JsonUtils.parseList(jsonObject, "user_voices", new UserVoiceParser()));
        response.setHasMore(jsonObject.optBoolean("has_more"));
        response.setTotal(jsonObject.optInt("total"));

        return response;
    }
}

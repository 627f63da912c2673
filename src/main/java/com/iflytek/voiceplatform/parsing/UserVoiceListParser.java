/*
 * Extracts the "user_voices" entries of a response as a list of UserVoice by handing the response,
 * the key and a fresh UserVoiceParser to JsonUtils.parseList; parse returns that list as an
 * Object.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.request.ResponseParser;
import com.iflytek.voiceplatform.entities.UserVoice;
import com.iflytek.ys.core.util.json.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class UserVoiceListParser implements ResponseParser {
    @Override
    public Object parse(JSONObject response) {
        return parseVoiceList(response);
    }

    public List<UserVoice> parseVoiceList(JSONObject jsonObject) {
        return JsonUtils.parseList(jsonObject, "user_voices", new UserVoiceParser());
    }
}

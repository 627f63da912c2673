/*
 * Maps one JSON object with snake_case keys onto a new UserVoice, one setter per field; parse is
 * the JsonParser entry point and returns what parseVoice builds.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.entities.UserVoice;
import com.iflytek.ys.core.util.json.JsonParser;

import org.json.JSONObject;

class UserVoiceParser extends JsonParser {
    public UserVoiceParser() {
    }

    public UserVoice parseVoice(JSONObject jsonObject) {
        UserVoice result = new UserVoice();

        // Each field uses an opt getter, so absent keys never throw: strings become empty, ints
        // and longs become 0, and a non-numeric value under a numeric key also gives 0.
        result.setVoiceId(jsonObject.optString("voice_id"));
        result.setVoiceType(jsonObject.optInt("voice_type"));
        result.setTaskId(jsonObject.optString("task_id"));
        result.setBatchId(jsonObject.optString("batch_id"));
        result.setUserId(jsonObject.optString("user_id"));
        result.setVcn(jsonObject.optString("vcn"));
        result.setVoiceName(jsonObject.optString("voice_name"));
        result.setTrainRet(jsonObject.optInt("train_ret"));
        result.setValidStartTime(jsonObject.optLong("valid_start_time"));
        result.setValidEndTime(jsonObject.optLong("valid_end_time"));
        result.setCreatedTime(jsonObject.optLong("created_time"));
        result.setUpdatedTime(jsonObject.optLong("updated_time"));
        result.setListenUrl(jsonObject.optString("listen_url"));

        return result;
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        return parseVoice(jsonObject);
    }
}

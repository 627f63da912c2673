/*
 * Turns a response JSON object into a TrainAuthority by reading the two counters under
 * "user_rights"; parse only delegates to parseAuthority.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.request.ResponseParser;
import com.iflytek.voiceplatform.entities.TrainAuthority;

import org.json.JSONObject;

public class TrainAuthorityParser implements ResponseParser {
    @Override
    public Object parse(JSONObject response) {
        return parseAuthority(response);
    }

    public TrainAuthority parseAuthority(JSONObject jsonObject) {
        JSONObject userRights = jsonObject.optJSONObject("user_rights");

        // A missing user_rights object gives null rather than an empty TrainAuthority, while
        // missing counters inside it become 0.
        if(userRights == null) {
            return null;
        }

        TrainAuthority trainAuthority = new TrainAuthority();
        trainAuthority.setTrainTotalTimes((int)userRights.optLong("train_total_times"));
        trainAuthority.setTrainLeftTimes((int)userRights.optLong("train_left_times"));

        return trainAuthority;
    }
}

/*
 * Builds a TrainTask from a JSON object, through the shared INSTANCE or a new instance; parse
 * delegates to parseTask.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.voiceplatform.entities.TrainTask;
import com.iflytek.ys.core.util.json.JsonParser;

import org.json.JSONObject;

public class TrainTaskParser extends JsonParser {
    public static TrainTaskParser INSTANCE = new TrainTaskParser();

    public TrainTask parseTask(JSONObject jsonObject) {
        TrainTask trainTask = new TrainTask();

        // Reads the camel-case key "taskId"; a missing id becomes an empty string and a missing
        // type becomes 0.
        trainTask.setId(jsonObject.optString("taskId"));
        trainTask.setType(jsonObject.optInt("type"));

        return trainTask;
    }

    @Override
    public Object parse(JSONObject jsonObject) {
        return parseTask(jsonObject);
    }
}

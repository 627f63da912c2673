/*
 * Serializes any object to JSON with Gson and wraps it as an OkHttp request body, typed
 * application/json unless the caller passes another media type.
 */
package it.sylera.com.commonlib.net;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequestBody extends RequestBody {

    private static MediaType MEDIA_TYPE = MediaType.parse("application/json");

    public static RequestBody create(Object content){
        return RequestBody.create(MEDIA_TYPE,new Gson().toJson(content));
    }

    public static RequestBody create(MediaType type,Object content){
        return RequestBody.create(type, new Gson().toJson(content));
    }
}

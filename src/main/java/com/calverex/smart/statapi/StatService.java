package com.calverex.smart.statapi;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/**
 * The statistics service that screens report events to, looked up by this class's name; when
 * none is registered the callers report nothing.
 */
public abstract class StatService extends MicroService {

    public abstract void event(String eventId);

    public abstract void event(String eventId, Map<String, String> params);

    public abstract void eventObjectMap(String eventId, Map<String, Object> params);

    /** Reports at once instead of batching; type names the kind of record (e.g. "Event"). */
    public abstract void reportEventSync(String eventId, String type, Map<String, Object> params);

    public abstract void setDebug(boolean debug);
}

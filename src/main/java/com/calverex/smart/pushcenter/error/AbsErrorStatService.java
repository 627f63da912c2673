package com.calverex.smart.pushcenter.error;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/**
 * The push centre's error reporting service (StatExceptionImpl registers under this name).
 */
public abstract class AbsErrorStatService extends MicroService {

    public abstract void statException(String errorCode, String errorMsg, Map<String, String> extraParams);
}

package com.calverex.smart.health.api;

import com.calverex.smart.api.service.MicroService;

/** The health data centre: health devices whose data is kept on the phone, and its data API. */
public abstract class HealthDataService extends MicroService {

    /** Whether a device's data is kept locally. */
    public interface LocalCallback {
        void run(boolean isLocal);
    }

    /** A data API call's JSON answer, or its error and code. */
    public interface HealthCallback {
        void onSuccess(String result);

        void onFailure(String error, int code);
    }

    public abstract int getApiVersion();

    public abstract void isLocalDataDevice(String devId, LocalCallback callback);

    public abstract void postDataChannel(String devId, String data);

    public abstract void requestApi(String api, String json, HealthCallback callback);
}

package com.calverex.smart.health.connect.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.health.connect.api.bean.RecordData;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;

/** The phone's Health Connect: whether it is there, its permissions, and records written to it. */
public abstract class HealthConnectService extends MicroService {

    /** Whether the app holds Health Connect's permissions, or why that could not be checked. */
    public interface CheckCallBack {
        void onSuccess(boolean success);

        void onError(int errorCode, String errorMessage);
    }

    /** 0 when Health Connect can be used. */
    public abstract int checkAvailability(Context context);

    public abstract void checkPermissions(CheckCallBack callback);

    public abstract void insertRecords(ArrayList<RecordData> records, IThingResultCallback<Boolean> callback);
}

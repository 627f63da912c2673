package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushType;

/**
 * Whether one kind of push (alarm, family, notice, system alarm sound...) is on, as the cloud
 * holds it.
 */
public class PushStatusModel {

    /** Hears the answer of a request to the cloud. */
    public interface IPushStatusCallback<T> {
        void onSuccess(T result);
    }

    /** Reads the state of pushType; when the cloud can't be asked the callback hears nothing. */
    public void getPushStatus(PushType pushType, final IPushStatusCallback<Boolean> callback) {
        ThingHomeSdk.getPushInstance().getPushStatusByType(pushType, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}

package dispatch;

import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;

/** Shared handling for camera listeners that do nothing of their own with an event: it is logged. */
public final class AfterMarketLiveDataObserver {
    private AfterMarketLiveDataObserver() {
    }

    public static void dispatchEventInfo(OnP2PCameraListener listener, int event, int errorCode, long reserved, String info) {
        ThingCameraSDKManager.Builder().getILog().i("OnP2PCameraListener",
                "onEventInfoReceived. Default implementation. Event: " + event + ", Error Code: " + errorCode
                        + ", Reserved: " + reserved + ", Info: " + info);
    }
}

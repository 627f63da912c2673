package observer;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.utils.L;

/** What a camera stream listener does by default with the stream's event info: it is only logged. */
public final class LiveCameraObserverDefaults {
    private static final String TAG = "LiveCameraObserver";

    private LiveCameraObserverDefaults() {
    }

    public static void onEventInfoReceived(OnP2PCameraListener listener, int eventType, int eventCode, long timestamp, String info) {
        L.d(TAG, listener.getClass().getSimpleName() + " event " + eventType + " code " + eventCode + " at " + timestamp + ": " + info);
    }
}

/*
 * Static fallback bodies for two camera listener callbacks. Each only writes a log line through
 * the camera SDK manager's logger under the tag ThingCameraListener, and neither uses the listener
 * argument.
 */
package camera.listener;

import androidx.emoji2.text.e_2;

import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.api.ThingCameraListener;

import java.nio.ByteBuffer;

public final class CameraListenerDefaults {
    
    /**
     * The three plane buffers are never read; only width and height are passed into the message,
     * together with the literal "x" between them.
     */
    public static void logLocalVideoFrame(ThingCameraListener listener, int sessionId, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height) {
        String message = androidx.emoji2.text.flatbuffer.a_2.b("onLocalVideoFrameRecved. And app not rewrite the interface. size:", width, "x", height);
        ThingCameraSDKManager.Builder().getILog().e("ThingCameraListener", message);
    }

    public static void logEventInfo(ThingCameraListener listener, int event, int errorCode, long reserved, String info) {
        // e_2.t receives the event and error-code labels and values; reserved and info are then
        // appended in that order.
        StringBuilder builder = e_2.t("onEventInfoReceived. Default implementation. Event: ", event, ", Error Code: ", errorCode, ", Reserved: ");
        builder.append(reserved);
        builder.append(", Info: ");
        builder.append(info);
        ThingCameraSDKManager.Builder().getILog().i("ThingCameraListener", builder.toString());
    }
}

package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

/**
 * A camera reached over its P2P session: connecting, the live picture (drawn on the view given to
 * generateCameraView), and its listeners. T is the kind of view the camera draws on.
 */
public interface IThingSmartCameraP2P<T> {
    /** Hands the camera the view (an IRegistorIOTCListener) that draws its picture. */
    void generateCameraView(T view);

    void registerP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener(OnP2PCameraListener listener);

    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    boolean isConnecting();

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void destroyP2P();
}

package com.calverex.smart.rnplugin.trctblefilepushmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The BLE file push module's spec: JS pushes a file (local or by URL) to a Bluetooth device, or cancels it, and hears its progress. */
public interface ITRCTBleFilePushManagerSpec {
    void cancelFileTransfer(String devId, int fileId, String fileIdentifier, int fileVersion, String filePath,
                            Callback onSuccessCallback, Callback onErrorCallback);

    void postFileProgress(ReadableMap readableMap);

    void postFileTransferV2(String devId, int fileId, String fileIdentifier, int fileVersion, String filePath, int fileType,
                            Callback onSuccessCallback, Callback onErrorCallback);

    void postFileTransfer(String devId, int fileId, String fileIdentifier, int fileVersion, String filePath,
                          Callback onSuccessCallback, Callback onErrorCallback);
}

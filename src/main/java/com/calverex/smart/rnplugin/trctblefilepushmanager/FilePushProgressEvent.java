package com.calverex.smart.rnplugin.trctblefilepushmanager;

/** Hears, on the SDK event bus, each progress step of a file pushed to a Bluetooth device. */
public interface FilePushProgressEvent {
    void onEvent(FilePushProgressModel filePushProgressModel);
}

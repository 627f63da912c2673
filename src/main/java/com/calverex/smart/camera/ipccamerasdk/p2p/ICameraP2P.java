package com.calverex.smart.camera.ipccamerasdk.p2p;

/** Names shared by the camera SDK's P2P cameras. */
public interface ICameraP2P {
    /** Which stream a setting is for: the live picture or the playback of recordings. */
    enum PLAYMODE {
        LIVE,
        PLAYBACK
    }
}

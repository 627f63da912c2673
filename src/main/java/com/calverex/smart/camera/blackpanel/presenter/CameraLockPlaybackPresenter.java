package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;

import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;

/**
 * A video lock's storage card playback. The lock's camera is mounted turned by rotateZ degrees;
 * its page turns the picture, the card plays as any camera's.
 */
public class CameraLockPlaybackPresenter extends CameraPlaybackPresenter {
    public final int rotateZ;

    public CameraLockPlaybackPresenter(Context context, String devId, ICameraPlaybackView view, int screenWidth, int rotateZ) {
        super(context, devId, view, screenWidth);
        this.rotateZ = rotateZ;
    }
}

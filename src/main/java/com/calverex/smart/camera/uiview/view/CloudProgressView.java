package com.calverex.smart.camera.uiview.view;

/** The cloud download progress view of the camera screens. */
public class CloudProgressView {
    /** The user cancelled the download the view shows. */
    public interface OnCancelListener {
        void onCancel();
    }
}

/*
 * Camera preview callback that forwards each frame's bytes and preview size to the detection state
 * machine, unless the fragment has paused frames or is in manual mode without recording.
 */
package com.tencent.ocr.sdk.fragment;

import android.hardware.Camera;

import com.tencent.youtu.ytframework.framework.YtFSM;

public class PreviewFrameCallback implements Camera.PreviewCallback {

	public final OcrDetectFragment fragment;

	public PreviewFrameCallback(OcrDetectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

		if(fragment.framePaused) {
			return;
		}
		if(!fragment.manualCapture){
			//do update in framework
			Camera.Size previewSize = camera.getParameters().getPreviewSize();
			YtFSM.getInstance().update(data, previewSize.width, previewSize.height, 1);
		} else {
			// In manual mode, frames are dropped until frameRecording is set.
			if(fragment.frameRecording) {
				//do update in framework
				Camera.Size previewSize = camera.getParameters().getPreviewSize();
				YtFSM.getInstance().update(data, previewSize.width, previewSize.height, 1);
			}
		}
	}
}

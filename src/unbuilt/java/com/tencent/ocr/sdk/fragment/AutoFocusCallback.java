/*
 * Camera autofocus callback used by focusOnCenter: when a focus attempt finishes, it clears the
 * fragment's focusing flag and logs whether focus succeeded.
 */
package com.tencent.ocr.sdk.fragment;

import android.hardware.Camera;

import com.tencent.ocr.sdk.utils.LogUtils;

public class AutoFocusCallback implements Camera.AutoFocusCallback {

	public final OcrDetectFragment fragment;

	public AutoFocusCallback(OcrDetectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		OcrDetectFragment.setFocusing(fragment, false);
		LogUtils.Holder.INSTANCE.info("OcrDetectFragment", "cameraFocus focus: " + success);
	}
}

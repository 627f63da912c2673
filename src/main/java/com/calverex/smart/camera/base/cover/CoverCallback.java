package com.calverex.smart.camera.base.cover;

/** The newest cover picture of a camera: its address and the key it is decrypted with ("" when plain). */
public interface CoverCallback {
    void onResult(String url, String key);
}

package com.calverex.smart.camera;

/** Hears the result of a camera-side request. */
public interface ICameraResultCallback<T> {
    void onResult(T result);
}

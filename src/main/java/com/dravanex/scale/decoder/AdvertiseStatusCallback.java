package com.dravanex.scale.decoder;

/**
 * Told when the phone starts and stops advertising to a broadcast scale.
 */
public interface AdvertiseStatusCallback {
    void onAdvertiseStart();

    void onAdvertiseStop();
}

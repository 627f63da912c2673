/*
 * Package-private AdvertiseStatusCallback whose start and stop callbacks each throw a
 * NullPointerException when called.
 */
package com.qn.device.out;

import com.dravanex.scale.decoder.AdvertiseStatusCallback;

class AdvertiseStatusStub implements AdvertiseStatusCallback {
    @Override
    public void onAdvertiseStart() {
        throw new NullPointerException();
    }

    @Override
    public void onAdvertiseStop() {
        throw new NullPointerException();
    }
}

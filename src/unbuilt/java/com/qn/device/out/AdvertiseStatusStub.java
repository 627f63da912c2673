package com.qn.device.out;

import com.dravanex.scale.decoder.AdvertiseStatusCallback;

/**
 * Both callbacks always throw NullPointerException when invoked.
 */
class AdvertiseStatusStub implements AdvertiseStatusCallback {
    @Override
    public void b() {
        throw new NullPointerException();
    }

    @Override
    public void e() {
        throw new NullPointerException();
    }
}

/*
 * Advertising status callback that ignores both the start and the stop notification.
 */
package com.qn.device.out;

import com.dravanex.scale.decoder.AdvertiseStatusCallback;

class QNBleAdvertiseStatusCallbackA implements AdvertiseStatusCallback {
    @Override
    public final void onAdvertiseStart() {
    }

    @Override
    public final void onAdvertiseStop() {

    }
}

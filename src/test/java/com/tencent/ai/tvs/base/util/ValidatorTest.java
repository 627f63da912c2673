package com.tencent.ai.tvs.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which smart speakers the TVS SDK accepts for binding: product id "appKey:accessToken" and a DSN. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private static TVSDevice speaker(String productId, String dsn) {
        TVSDevice device = new TVSDevice();
        device.productID = productId;
        device.dsn = dsn;
        device.bindType = TVSDeviceBindType.TVS_SPEAKER;
        return device;
    }

    @Test
    public void speakerWithProductIdAndDsnIsAccepted() {
        assertTrue(Validator.isDevice(speaker("0123456789abcdef:fedcba9876543210", "SN-0001")));
    }

    @Test
    public void productIdWithoutItsSecondPartIsRefused() {
        assertFalse(Validator.isDevice(speaker("0123456789abcdef", "SN-0001")));
    }

    @Test
    public void dsnLongerThan128CharactersIsRefused() {
        StringBuilder dsn = new StringBuilder();
        for (int i = 0; i < 129; i++) {
            dsn.append('7');
        }
        assertFalse(Validator.isDevice(speaker("0123456789abcdef:fedcba9876543210", dsn.toString())));
    }
}

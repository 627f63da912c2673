package com.belnovia.belnovia.business.wisdomkitchen.wenkongqi;

import static org.junit.Assert.assertEquals;

import com.belnovia.belnovia.business.wisdomkitchen.wenkongqi.ui.SmartKitchenWenKongQiBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The thermostat valve binding screen sends the phone's network to the valves in a frame of hex
 * fields: the netmask from the prefix length, addresses with their bytes reversed, bytes padded.
 */
@RunWith(RobolectricTestRunner.class)
public class ValveFrameEncodingTest {

    @Test
    public void netmaskFollowsThePrefixLength() {
        assertEquals("255.255.255.0", SmartKitchenWenKongQiBindActivity.prefixToNetmask(24));
        assertEquals("255.255.240.0", SmartKitchenWenKongQiBindActivity.prefixToNetmask(20));
    }

    @Test
    public void addressBytesAreReversedAndPadded() {
        // 192.168.0.1 as C0A80001 goes out least significant byte first.
        assertEquals("0100A8C0", SmartKitchenWenKongQiBindActivity.reverseHexBytes("C0A80001"));
        assertEquals("09", SmartKitchenWenKongQiBindActivity.intToHexString(9));
        assertEquals("0123", SmartKitchenWenKongQiBindActivity.intToHexString(0x123));
        assertEquals("F30A", SmartKitchenWenKongQiBindActivity.bytesToHex(new byte[]{(byte) 0xF3, 0x0A}));
    }
}

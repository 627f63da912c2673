package com.obvotix.nfcjar.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obvotix.nfcjar.bean.ReadResutMf1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the IC gas card top-up rests on: card data parsing and the BCD and frame helpers. */
@RunWith(RobolectricTestRunner.class)
public class GasCardDataTest {

    @Test
    public void cardDataOfWrongLengthIsRejected() {
        ReadResutMf1 result = DataManager.parseCardData(new ReadResutMf1(), "00ff");
        assertEquals(-6, result.getResutCode());
    }

    @Test
    public void decimalDigitsBecomeBcdBytes() {
        assertArrayEquals(new byte[]{0x12, 0x34}, IUtil.hexToBytes("1234"));
        // an odd number of digits gives an empty (zero) buffer
        assertArrayEquals(new byte[]{0}, IUtil.hexToBytes("123"));
    }

    @Test
    public void frameCarriesLengthChecksumAndEndByte() {
        byte[] frame = IUtil.packFrame(new byte[]{0x01, 0x02});
        assertEquals("20300000040102" + "0316", IUtil.bytesToHex(frame));
        assertEquals("FD", IUtil.checksum("0102"));
    }
}

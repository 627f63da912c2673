package com.calverex.smart.activator.scan.qrcode.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Zigbee sub-device QR code a user scans to pair: MAC, install code and product id. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeParserTest {

    private static final String CODE = "83FED3407A939723A5C639B26916D505";

    @Test
    public void zigbeeCodeGivesMacInstallCodeAndPid() {
        ZigbeeParseResult r = QrCodeParser.parseZigbeeSubConfigInfo(
                "Z:00124B001CA1B2C3$I:" + CODE + "C3B5%P:abcd1234");
        assertEquals("00124b001ca1b2c3", r.getMac());
        assertEquals(CODE.toLowerCase() + "c3b5", r.getInstallCode());
        assertEquals("abcd1234", r.getPid());
        assertTrue(QrCodeParser.judgeInstallCodeLegal(r.getInstallCode()));
    }

    @Test
    public void wrongChecksumIsRejected() {
        assertFalse(QrCodeParser.judgeInstallCodeLegal(CODE.toLowerCase() + "c3b6"));
    }

    @Test
    public void codeWithoutZigbeePrefixIsNotParsed() {
        assertNull(QrCodeParser.parseZigbeeSubConfigInfo("https://example.invalid/qr?I:" + CODE));
    }
}

package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Matter setup codes read by the Matter plugin's activator (the manual code page and the QR scan):
 * the manual pairing code with its Verhoeff check digit, and the QR code's Base38 payload.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterActivatorImplTest {

    private final MatterActivatorImpl activator = new MatterActivatorImpl();

    @Test
    public void manualCodesGiveTheShortDiscriminatorAndPasscode() {
        SetupPayload payload = activator.parseSetupCode("3497-011-2332");
        assertEquals(15, payload.discriminator.value);
        assertTrue(payload.discriminator.shortDiscriminator);
        assertEquals(20202021L, payload.setupPinCode);

        SetupPayload withIds = activator.parseSetupCode("749701123365521327694");
        assertEquals(20202021L, withIds.setupPinCode);
        assertEquals(65521, withIds.vendorId);
        assertEquals(32769, withIds.productId);
    }

    @Test
    public void badManualCodesAreRefused() {
        assertNull("wrong check digit", activator.parseSetupCode("34970112333"));
        assertNull("vendor and product ids flagged but missing", activator.parseSetupCode("74970112334"));
        assertNull("a trivial passcode", activator.parseSetupCode("35767807533"));
        assertNull("not digits", activator.parseSetupCode("3497011233a"));
    }

    @Test
    public void qrCodesGiveTheirWholePayload() {
        SetupPayload payload = activator.parseSetupCode("MT:Y.K9042C00KA0648G00");
        assertEquals(65521, payload.vendorId);
        assertEquals(32768, payload.productId);
        assertEquals(3840, payload.discriminator.value);
        assertEquals(20202021L, payload.setupPinCode);
        assertTrue(payload.discoveryCapabilities.contains(DiscoveryCapability.BLE));

        assertNull("a character outside Base38", activator.parseSetupCode("MT:Y.K9042C00KA0648G0a"));
    }
}

package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading Matter setup codes: the QR payload's fields, and a manual code whose check digit is wrong. */
@RunWith(RobolectricTestRunner.class)
public class MatterActivatorImplTest {

    @After
    public void clear() {
        MatterDevices.clear();
    }

    @Test
    public void qrCodeGivesTheDevicesFields() {
        MatterDevices.Device device = MatterDevices.put("mt3", 0xFFF1, 0x8001, "HomeNet");
        IThingMatterMultipleFabricDevice.SetupCodePayload[] window = new IThingMatterMultipleFabricDevice.SetupCodePayload[1];
        new MatterDevices.Plugin().newMatterMultipleFabricDeviceInstance("mt3").sendEnhancedCommissioningCommand(true,
                new IThingMultipleFabricCallback() {
                    @Override public void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload payload) { window[0] = payload; }
                    @Override public void onError(String code, String message) { }
                    @Override public void onNetworkInfo(String wifiName) { }
                });
        shadowOf(Looper.getMainLooper()).idle();

        SetupPayload payload = new MatterActivatorImpl().parseSetupCode(window[0].qrCodeContent);
        assertEquals(0xFFF1, payload.vendorId);
        assertEquals(0x8001, payload.productId);
        assertEquals(device.passcode, payload.setupPinCode);
        assertEquals(device.discriminator, payload.discriminator.value);
        assertFalse(payload.discriminator.shortDiscriminator);
    }

    @Test
    public void manualCodeWithAWrongCheckDigitIsRefused() {
        assertEquals(20202021L, new MatterActivatorImpl().parseSetupCode("34970112332").setupPinCode);
        assertNull(new MatterActivatorImpl().parseSetupCode("34970112333"));
    }
}

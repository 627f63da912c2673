package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Matter pairing by setup code (issue 15): the scan page's "Enter code" item (route
 * manual_input_matter_device_info) opens the manual code page; a code of the wrong length is
 * refused, the code of a Matter device with its commissioning window open is read, and the Matter
 * pairing guide opens with the device's passcode and discriminator in place of the scan page.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterManualCodeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MatterDevices.clear();
        host.stopServers();
    }

    @Test
    public void aTypedSetupCodeOpensTheMatterGuide() throws Exception {
        host.startToMain(new boolean[1]);
        // A Matter device on the Wi-Fi with its commissioning window open (as after its pairing button).
        MatterDevices.Device device = MatterDevices.put("mt2", MatterDevices.THING_VENDOR_ID, 0x8002, "HomeNet");
        PluginManager.service(IThingMatterDevicePlugin.class).newMatterMultipleFabricDeviceInstance("mt2")
                .sendEnhancedCommissioningCommand(true, new IThingMultipleFabricCallback() {
                    @Override public void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload payload) { }
                    @Override public void onError(String code, String message) { }
                    @Override public void onNetworkInfo(String wifiName) { }
                });
        host.run(3000, h -> device.manualCode != null);

        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        assertTrue(host.tap("iv_scan"));
        host.run(3000, h -> h.current instanceof BaseCaptureActivity);
        Activity scanPage = host.current;
        assertTrue(host.tapText("Enter code"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("InputManualCodeActivity"));
        assertEquals("InputManualCodeActivity", host.current.getClass().getSimpleName());

        assertTrue(host.type("et_input", "1234"));
        assertTrue(host.tap("btn_next"));
        assertTrue(ProgramHost.findText(host.current.getWindow().getDecorView(),
                "The setup code must have 11 or 21 digits") != null);

        assertTrue(host.type("et_input", device.manualCode));
        assertTrue(host.tap("btn_next"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("MatterDeviceGuideActivity"));
        SetupPayload payload = (SetupPayload) host.current.getIntent().getSerializableExtra("matter_qrcode_bean");
        assertEquals(device.passcode, payload.setupPinCode);
        assertEquals((device.discriminator >> 8) & 0xF, payload.discriminator.value);
        assertTrue(payload.discriminator.shortDiscriminator);
        assertTrue("the scan page was closed", scanPage.isFinishing());
    }
}

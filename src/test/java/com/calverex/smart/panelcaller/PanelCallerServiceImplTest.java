package com.calverex.smart.panelcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a device's panel from a device list, and retrying it from the loading page. */
@RunWith(RobolectricTestRunner.class)
public class PanelCallerServiceImplTest {

    @Test
    public void aDevicePanelOpensInThePanelContainerAndRetryOpensItAgain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceBean lamp = new DeviceBean();
        lamp.setDevId("lamp1");
        lamp.setName("Lamp");

        new PanelCallerServiceImpl().goPanel(host, lamp);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ThingRCTSmartPanelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("lamp1", started.getStringExtra("extra_panel_dev_id"));
        assertEquals("Lamp", started.getStringExtra("extra_panel_name"));

        PanelCallerServiceImpl.callRetry();
        Intent again = shadowOf(host).getNextStartedActivity();
        assertNotNull(again);
        assertEquals("lamp1", again.getStringExtra("extra_panel_dev_id"));
    }

    @Test
    public void anUnknownDeviceOpensNoPanel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PanelCallerServiceImpl().goPanelWithCheckAndTip(host, "missing");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

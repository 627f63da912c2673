package com.calverex.smart.panelcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;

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

    @Test
    public void anOfflineBluetoothOnlyDeviceAsksForTheLocationFirst() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UiInfo ui = new UiInfo();
        ui.setType("RN");
        ui.setUi("lockui_main");
        ProductBean product = new ProductBean();
        product.setCapability(DeviceBean.CAPABILITY_BLE);
        product.setUiInfo(ui);
        DeviceBean lock = new DeviceBean();
        lock.setDevId("lock1");
        lock.setIsOnline(false);
        lock.setProductBean(product);

        new PanelCallerServiceImpl().goPanel(host, lock, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("the permission request, no panel", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

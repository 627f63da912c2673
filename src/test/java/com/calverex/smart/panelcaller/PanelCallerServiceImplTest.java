package com.calverex.smart.panelcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.check.UITypeH5Check;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.utils.WebViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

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
        product.setSchema("[]");
        // Its panel info is stored on the phone: the panel info check refreshes it quietly and goes on.
        ThingSecurityPreferenceGlobalUtil.set("product_panel_info_plock_1.0", "{\"id\":\"plock\"}");
        DeviceBean lock = new DeviceBean();
        lock.setProductId("plock");
        lock.setProductVer("1.0");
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

    @Test
    public void aDeviceWithAWebPanelOnThePhoneIsGivenItsWebPanel() throws Exception {
        MicroContext.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File page = new File(WebViewUtils.h5UIStoragePath("meterh5_1.0"), "index.html");
        page.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(page)) {
            writer.write("<html><body>meter</body></html>");
        }
        UiInfo ui = new UiInfo();
        ui.setType("H5");
        ui.setUi("meterh5_1.0");
        ProductBean product = new ProductBean();
        product.setUiInfo(ui);
        DeviceBean meter = new DeviceBean();
        meter.setDevId("meter1");
        meter.setIsOnline(true);
        meter.setProductBean(product);

        Object[] answer = new Object[2];
        new UITypeH5Check(host, null, new IPanelCallerCallback() {
            @Override public void onError(String errorCode, String errorMsg) { answer[0] = errorCode; }
            @Override public void onSuccess(PanelType panelType, Bundle bundle) { answer[0] = panelType; answer[1] = bundle; }
        }).deal(meter);

        assertEquals(IPanelCallerCallback.PanelType.H5, answer[0]);
        assertEquals("meter1", ((Bundle) answer[1]).getString("devId"));
        String uri = ((Bundle) answer[1]).getString("Uri");
        assertEquals(page.getCanonicalPath(), new File(uri.substring("file://".length())).getCanonicalPath());
    }
}

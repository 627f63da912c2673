package com.calverex.smart.device_detail.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.constants.PreferenceConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The red dot on the device page's recommended-goods row, as the device detail model reads it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailInfoModelTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Lamp',productId:'p1',isOnline:true}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        AtomicReference<Object> home = new AtomicReference<>();
        ThingHomeSdk.newHomeInstance(7).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home.set(bean); }
            @Override public void onError(String errorCode, String errorMsg) { home.set(errorCode); }
        });
        for (int i = 0; i < 500 && home.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void redDotShowsUntilTheProductWasSeen() {
        assertTrue(DeviceDetailInfoModel.INSTANCE.getRedDotCurrentState("lamp1"));

        // Opening the row stores the product id under the user (none signed in here: "").
        PreferencesUtil.set(PreferenceConstants.redDotShow, "{\"\":[\"p1\"]}");

        assertFalse(DeviceDetailInfoModel.INSTANCE.getRedDotCurrentState("lamp1"));
    }

    @Test
    public void anUnknownDeviceShowsNoRedDot() {
        assertFalse(DeviceDetailInfoModel.INSTANCE.getRedDotCurrentState("nobody"));
    }
}

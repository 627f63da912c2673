package com.calverex.smart.commonbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.GroupBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The device service with a group: its manager is kept under the group's key and its parser under
 * its id, so data points sent to the group by id reach it, and once removed neither is left.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceImplTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],"
                + "groupList:[{id:42,name:'Lights',productId:'p5',dps:{'1':true},devIds:['lamp1']}],"
                + "deviceList:[{devId:'lamp1',name:'Lamp',productId:'p5',isOnline:true,dps:{'1':true}}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { loaded[0] = true; }
        });
        waitFor(() -> loaded[0]);
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aGroupsDpsReachItUntilItIsRemoved() throws Exception {
        DeviceServiceImpl service = new DeviceServiceImpl();
        GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(42L);
        service.update(group);
        service.update(group);
        assertNotNull(service.getParser("42"));

        List<String> outcome = new ArrayList<>();
        IResultCallback callback = new IResultCallback() {
            @Override public void onError(String code, String error) { outcome.add(code); }
            @Override public void onSuccess() { outcome.add("sent"); }
        };
        service.publishDps(42L, "{\"1\":false}", callback);
        waitFor(() -> !outcome.isEmpty());
        assertEquals("[sent]", outcome.toString());
        assertEquals(Boolean.FALSE, cloud.findDevice("lamp1").getJSONObject("dps").get("1"));

        service.removeGroupParseData(42L);
        assertNull(service.getParser("42"));
        service.publishDps(42L, "{\"1\":true}", callback);
        service.publishDps("42", "{\"1\":true}", callback);
        waitFor(() -> outcome.size() > 1);
        assertEquals("nothing is sent for a removed group", "[sent]", outcome.toString());
        assertEquals(Boolean.FALSE, cloud.findDevice("lamp1").getJSONObject("dps").get("1"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device panel opens by its route (panel_rn through RNModuleApp), and the panel's
 * "more" page (the device_detail page route, with the extras the panel caller gives panelMore) shows the device as the cloud holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePanelRouteTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelRouteOpensThePanelAndItsMorePageNamesTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        assertTrue("home loaded", loaded[0]);

        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "lamp1");
        panel.putString("extra_panel_name", "Desk lamp");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel)));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        assertTrue(host.current.getClass().getSimpleName().startsWith("ThingRCTSmartPanel"));
        assertTrue(host.texts().contains("Desk lamp\nlamp1"));

        Bundle more = new Bundle();
        more.putString("extra_panel_dev_id", "lamp1");
        more.putString("extra_panel_name", "");
        more.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(more)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Desk lamp"));
        assertTrue(host.current.getClass().getSimpleName().equals("DeviceDetailActivity"));
        assertTrue(host.texts().contains("Desk lamp"));
    }
}

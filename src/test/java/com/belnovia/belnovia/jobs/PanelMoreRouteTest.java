package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.belnovia.belnovia.R;
import com.calverex.stencil.base.activity.BaseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The panel more routes: an H5 device panel's more menu sends route panelAction
 * (gotoPanelMore), which DeviceDetailModuleApp turns into the device's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelMoreRouteTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'heater1',name:'Hall heater',productId:'p9',isOnline:true,dps:{'1':false}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theH5PanelsMoreMenuOpensTheDeviceSettings() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Bundle bundle = new Bundle();
        bundle.putString("Title", "Hall heater");
        bundle.putString("gwId", "heater1");
        bundle.putString("devId", "heater1");
        bundle.putString("productId", "p9");
        bundle.putString("Uri", "about:blank");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity"));

        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_menu_more, 0);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Hall heater"));
        assertEquals("DeviceDetailActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Hall heater"));
    }
}

package com.belnovia.belnovia.jobs;

import static com.belnovia.belnovia.ProgramHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The firmware check when a panel opens (OTACheckService): a device the cloud offers a new
 * firmware opens its H5 panel, which asks the firmware check service; it offers the new version,
 * and the user's yes opens the device's upgrade page.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelFirmwareCheckTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p2',isOnline:true,otaUpgradeModes:[0],dps:{'1':false},"
                + "firmwares:[{type:0,currentVersion:'1.0.0',version:'1.1.0',desc:'Faster switching'}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOpenedPanelOffersTheNewFirmware() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Bundle bundle = new Bundle();
        bundle.putString("Title", "Plug");
        bundle.putString("gwId", "plug1");
        bundle.putString("devId", "plug1");
        bundle.putString("productId", "p2");
        bundle.putString("Uri", "about:blank");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity")
                && ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "New version: V1.1.0") != null);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(offer, "A new firmware version is available") != null);

        findText(offer, "Update").performClick();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("OTAUpdateActivity"));
        assertEquals("plug1", host.current.getIntent().getStringExtra("devId"));
    }
}

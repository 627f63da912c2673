package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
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
 * Firmware upgrade: a device that the cloud offers a newer firmware shows the
 * firmware check row on its settings page with the new-version dot; the row opens the device's
 * upgrade page with the new version, and the upgrade, confirmed, goes to the device, whose
 * progress is followed until it runs the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFirmwareUpgradeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p2',isOnline:true,otaUpgradeModes:[0],"
                + "firmwares:[{type:0,currentVersion:'1.0.0',version:'1.1.0',desc:'Faster switching'}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void checkAndUpgradeTheFirmware() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row may lie below the screen: the list is scrolled down to it
            if (findText(h.current.getWindow().getDecorView(), "Check for firmware update") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        View row = findText(host.current.getWindow().getDecorView(), "Check for firmware update");
        assertTrue("firmware check row", row != null);
        View dot = ((View) row.getParent()).findViewById(
                host.current.getResources().getIdentifier("iv_red_dot", "id", host.current.getPackageName()));
        assertEquals(View.VISIBLE, dot.getVisibility());

        assertTrue(host.tapText("Check for firmware update"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("OTAUpdateActivity")
                && findText(h.current.getWindow().getDecorView(), "New version: V1.1.0\nFaster switching") != null);
        assertTrue("new version shown", findText(host.current.getWindow().getDecorView(), "New version: V1.1.0\nFaster switching") != null);

        assertTrue(host.tap("tv_operation"));
        host.run(500, h -> false);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update").performClick());
        host.run(30000, h -> findText(h.current.getWindow().getDecorView(), "Current version: V1.1.0") != null);
        assertTrue("device runs the new version", findText(host.current.getWindow().getDecorView(), "Current version: V1.1.0") != null);
        assertEquals("1.1.0", host.cloud().findDevice("plug1").getJSONArray("firmwares").getJSONObject(0).getString("currentVersion"));
    }
}

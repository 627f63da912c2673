package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Remote reboot: a device that can be rebooted shows the remote reboot cell on its
 * settings page; its page's "Reboot now", confirmed, reaches the device through the cloud, and the
 * device's answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRebootTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'plug1',name:'Plug',"
                + "productId:'p2',isOnline:true,meta:{supportDevReboot:true}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void rebootADeviceNow() throws Exception {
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
            if (findText(h.current.getWindow().getDecorView(), "Remote reboot") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Remote reboot"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceRestartActivity"));

        assertTrue(host.tap("rlImmediatelyRestart"));
        host.run(500, h -> false);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Reboot now").performClick());
        host.run(3000, h -> h.cloud().findDevice("plug1").getIntValue("reboots") == 1);
        assertEquals(1, host.cloud().findDevice("plug1").getIntValue("reboots"));
        host.run(1000, h -> "Reboot command sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Reboot command sent", ShadowToast.getTextOfLatestToast());
    }
}

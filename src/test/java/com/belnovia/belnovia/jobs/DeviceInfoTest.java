package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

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
 * Device settings, information: on a cloud device's settings page (the device_detail
 * route) the information cell opens the device information page, which shows the device's id and
 * the MAC address that the cloud holds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'lamp1',"
                + "name:'Desk lamp',productId:'p1',productBean:{id:'p1',capability:1},isOnline:true,ip:'203.0.113.7',"
                + "mac:'a4:c1:38:0e:11:22'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theInformationPageShowsTheCloudsRecordOfTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        assertTrue("home loaded", loaded[0]);

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "lamp1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Device information") != null);
        assertTrue("the settings show the information cell", host.tapText("Device information"));
        host.run(30000, h -> String.join("|", h.texts()).contains("a4:c1:38:0e:11:22"));
        assertTrue(host.current.getClass().getSimpleName().equals("DevInfoActivity"));
        String shown = String.join("|", host.texts());
        assertTrue(shown, shown.contains("lamp1"));
        assertTrue(shown, shown.contains("a4:c1:38:0e:11:22"));
    }
}

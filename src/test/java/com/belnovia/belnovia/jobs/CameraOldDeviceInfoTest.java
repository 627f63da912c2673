package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's information in the older settings (route camera_old_panel_more): the list's
 * device information row opens the information page, which shows the owner signed in, the camera's
 * IP address from the cloud (thing.m.device.get), its device ID and time zone, and its Wi-Fi signal
 * as the camera reports it (wifi_signal).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOldDeviceInfoTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',ip:'192.0.2.15',"
                + "timezoneId:'Europe/Berlin',productId:'p1',isOnline:true,dps:{'134':true,'165':'72'},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'165',code:'wifi_signal',type:'obj',mode:'ro'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theInformationPageShowsTheCamerasDetails() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_old_panel_more").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Device information"));
        host.row("rv_common_list", "Device information").performClick();
        host.run(30000, h -> "CameraInfoActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("IP address"));

        assertEquals("u1", value("Owner"));
        assertEquals("192.0.2.15", value("IP address"));
        assertEquals("cam1", value("Device ID"));
        assertEquals("Europe/Berlin", value("Time zone"));
        assertEquals("72%", value("Wi-Fi signal"));
    }

    /** The text beside a row's title. */
    private static String value(String title) {
        TextView subtitle = host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("menu_list_sub_title", "id", host.current.getPackageName()));
        return subtitle.getText().toString();
    }
}

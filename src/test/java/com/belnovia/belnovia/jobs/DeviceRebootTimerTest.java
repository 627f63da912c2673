package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scheduled reboot: the remote reboot page's "Scheduled reboot" row opens the
 * schedule page; its "Repeat" row the day page (TimerOptionActivity), where Saturday and Sunday are
 * ticked; with 07:30 picked and saved, the device keeps the timer and the reboot page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRebootTimerTest {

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
    public void aWeekendRebootIsKeptByTheDevice() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 7, "Flat");
        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "plug1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), "Remote reboot") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Remote reboot"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceRestartActivity") && h.texts().contains("Not set"));

        assertTrue(host.tapText("Scheduled reboot"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("DeviceRestartTimerSettingActivity"));
        assertTrue(host.tapText("Repeat"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("TimerOptionActivity") && h.texts().contains("Saturday"));
        assertTrue(host.tapText("Saturday"));
        assertTrue(host.tapText("Sunday"));
        host.current.onBackPressed();
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("DeviceRestartTimerSettingActivity") && h.texts().contains("Weekends"));
        assertTrue(host.texts().toString(), host.texts().contains("Weekends"));

        // The reboot time: 07:30 in the morning.
        picker("np_meridiem").setValue(0);
        picker("np_hour").setValue(7);
        picker("np_minute").setValue(30);
        assertTrue(host.tapText("Save"));
        host.run(3000, h -> h.cloud().findDevice("plug1").getJSONArray("rebootTimers") != null);
        JSONArray timers = host.cloud().findDevice("plug1").getJSONArray("rebootTimers");
        assertEquals(1, timers.size());
        JSONObject timer = timers.getJSONObject(0);
        assertEquals("1000001", timer.getString("loops"));
        assertEquals("07:30", timer.getString("time"));
        assertTrue(timer.getBooleanValue("status"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("DeviceRestartActivity") && h.texts().contains("Weekends 07:30"));
        assertTrue(host.texts().toString(), host.texts().contains("Weekends 07:30"));
    }

    private static com.calverex.smart.uispecs.component.NumberPicker picker(String idName) {
        return host.current.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
    }
}

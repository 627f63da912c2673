package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.uispecs.component.NumberPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older motion detection schedule (route camera_old_motion_monitor): the older
 * motion page's schedule row opens the schedule page with the camera's period; an end time picked
 * in its dialog and saved reaches the camera (motion_timer_setting) with detection on a schedule
 * (motion_timer_switch), and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOldMotionScheduleTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'135':false,'136':'08:00|20:00'},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'135',code:'motion_timer_switch',type:'obj',mode:'rw'},"
                + "{id:'136',code:'motion_timer_setting',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aNewEndTimeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_old_motion_monitor").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("On a schedule"));
        host.row("rv_common_list", "On a schedule").performClick();
        host.run(30000, h -> "CameraMonitorTimerSetActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("End time"));
        assertTrue(host.texts().toString(), host.texts().contains("AM 08:00") && host.texts().contains("PM 08:00"));

        host.row("rv_common_list", "End time").performClick();
        host.run(2000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(8, ((NumberPicker) dialog.findViewById(id("np_hour"))).getValue());
        assertEquals(1, ((NumberPicker) dialog.findViewById(id("np_meridiem"))).getValue());
        ((NumberPicker) dialog.findViewById(id("np_hour"))).setValue(10);
        ((NumberPicker) dialog.findViewById(id("np_minute"))).setValue(30);
        dialog.findViewById(id("dialog_action_sheet_cancel")).performClick();
        host.run(1000, h -> h.texts().contains("PM10:30"));
        assertTrue(host.texts().toString(), host.texts().contains("PM10:30"));

        assertTrue(host.tap("tv_save"));
        host.run(30000, h -> "08:00|22:30".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("136"))
                && h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("135")
                && !"CameraMonitorTimerSetActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("08:00|22:30", host.cloud().findDevice("cam1").getJSONObject("dps").getString("136"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("135"));
        assertEquals("MotionMonitorActivity", host.current.getClass().getSimpleName());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

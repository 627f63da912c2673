package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.ipc.panelmore.view.RecordTimingCalendarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera's recording schedule: the record settings page (route camera_record_switch)
 * of a camera with record_timing_set has the schedule row, which opens the record timing page
 * (CameraRecordModeTimingSettingActivity) with the camera's week; every hour set to continuous
 * recording and finished reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordTimingTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String MONDAY_EVENTS = repeat('2', 24) + repeat('0', 144);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1,'150':true,'151':'1','152':'" + MONDAY_EVENTS + "'},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'},"
                + "{id:'150',code:'record_switch',type:'obj',mode:'rw'},{id:'151',code:'record_mode',type:'obj',mode:'rw'},"
                + "{id:'152',code:'record_timing_set',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aWeekOfContinuousRecordingReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_record_switch").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Recording schedule"));
        assertTrue(host.tapText("Recording schedule"));

        host.run(30000, h -> h.current.findViewById(id("view_calendar")) instanceof RecordTimingCalendarView
                && ((RecordTimingCalendarView) h.current.findViewById(id("view_calendar"))).didSelectedEvent());
        assertEquals("CameraRecordModeTimingSettingActivity", host.current.getClass().getSimpleName());
        RecordTimingCalendarView calendar = host.current.findViewById(id("view_calendar"));
        assertEquals(MONDAY_EVENTS, calendar.getData());

        assertTrue(host.tapText("Select all"));
        host.run(1000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ProgramHost.findText(dialog, "Set every hour of the week to Continuous recording?") != null);
        ProgramHost.findText(dialog, "Confirm").performClick();
        assertEquals(repeat('1', 168), calendar.getData());
        assertTrue(host.tapText("Finish"));

        host.run(30000, h -> repeat('1', 168).equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("152")));
        assertEquals(repeat('1', 168), host.cloud().findDevice("cam1").getJSONObject("dps").getString("152"));
    }

    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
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
 * A doorbell camera's indoor receiver (route ipc_receiver_config): its do-not-disturb row
 * opens the receiver's no-disturb page; a period added there, repeated on the days picked on its
 * repeat page, is kept on the timer cloud as two timers of the camera, one turning
 * ipc_receiver_disturb on at its start and one off at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraIndoorReceiverTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'200':true,'201':true,'202':false},productBean:{id:'p1',schema:"
                + "\"[{id:'200',code:'ipc_receiver_light',type:'obj',mode:'rw'},{id:'201',code:'ipc_receiver_switch',type:'obj',mode:'rw'},"
                + "{id:'202',code:'ipc_receiver_disturb',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aNoDisturbPeriodAddedBecomesTheCameraTimers() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "ipc_receiver_config").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Receiver indicator light"));
        assertEquals("CameraIndoorReceiverSetActivity", host.current.getClass().getSimpleName());
        host.row("rv_common_list", "Do not disturb").performClick();

        host.run(30000, h -> "CameraIndoorReceiverDisturbSetActivity".equals(h.current.getClass().getSimpleName())
                && h.cloud().callCount("thing.m.timer.all.list") > 0);
        host.run(2000, h -> h.texts().contains("Add a period"));
        assertTrue(host.tapText("Add a period"));
        host.run(5000, h -> "CameraAddNoDisturbActivity".equals(h.current.getClass().getSimpleName()));
        assertTrue(host.tap("fl_add_period_repeat"));
        host.run(30000, h -> "ReceiverNoDisturbTimerOptionActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Saturday"));
        host.row("lv_choose_clock_day", "Sunday").performClick();
        host.row("lv_choose_clock_day", "Saturday").performClick();
        host.current.onBackPressed();
        host.run(30000, h -> "CameraAddNoDisturbActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Weekends"));
        assertTrue(host.texts().toString(), host.texts().contains("Weekends"));
        assertTrue(host.tapText("Save"));

        host.run(30000, h -> h.cloud().timersOf("cam1").size() == 2
                && "CameraIndoorReceiverDisturbSetActivity".equals(h.current.getClass().getSimpleName()));
        JSONArray timers = host.cloud().timersOf("cam1");
        assertEquals(2, timers.size());
        JSONObject end = timers.getJSONObject(0);
        JSONObject start = timers.getJSONObject(1);
        assertEquals("23:00", start.getString("time"));
        assertTrue(JSON.parseObject(start.getString("value")).getBooleanValue("202"));
        assertEquals("07:00", end.getString("time"));
        assertEquals(Boolean.FALSE, JSON.parseObject(end.getString("value")).getBoolean("202"));
        assertEquals(start.getString("remark"), end.getString("remark"));
        assertEquals("1000001", start.getString("loops"));

        // Back on the no-disturb page, which reloads its periods when it resumes (the host doesn't pause the page below).
        host.leaveAndReturn();
        host.run(30000, h -> h.texts().contains("11:00 PM-Next day 7:00 AM"));
        assertTrue(host.texts().toString(), host.texts().contains("11:00 PM-Next day 7:00 AM") && !host.texts().contains("Add a period"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's talk mode and video layout pages (routes camera_talk_mode and
 * camera_video_layout): the talk mode chosen reaches the camera; the video layout page shows the
 * camera's layout checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTalkLayoutTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'232':'0','233':'2'},productBean:{id:'p1',schema:"
                + "\"[{id:'232',code:'basic_talkmode',type:'obj',mode:'rw',property:{type:'enum',range:['0','1']}},"
                + "{id:'233',code:'video_layout',type:'obj',mode:'rw',property:{type:'enum',range:['0','1','2']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenTalkModeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        open("camera_talk_mode");
        host.run(30000, h -> h.texts().contains("Two-way talk"));
        assertEquals("CameraTalkModeActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("One-way talk"));
        host.row("rv_common_list", "Two-way talk").performClick();
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("232")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("232"));

        open("camera_video_layout");
        host.run(30000, h -> h.texts().contains("Side by side"));
        assertEquals("CameraVideoLayoutActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("Side by side"));
        assertTrue(checkMark("Single picture") != View.VISIBLE);
    }

    private static void open(String route) {
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, route).putExtras(extras)));
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}

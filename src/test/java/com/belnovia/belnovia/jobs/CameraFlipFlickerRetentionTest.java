package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's picture flip, anti-flicker and record retention (camera_panel_more): the
 * settings list shows a row for each of these data points the camera has, with the camera's value;
 * each row opens its page, and the flip, the mains frequency and the days chosen there reach the
 * camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFlipFlickerRetentionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'106':'0','188':'1','110':7},productBean:{id:'p1',schema:"
                + "\"[{id:'106',code:'ipc_player_flip',type:'obj',mode:'rw',property:{type:'enum',range:['0','1','2','3']}},"
                + "{id:'188',code:'anti_flicker',type:'obj',mode:'rw',property:{type:'enum',range:['0','1','2']}},"
                + "{id:'110',code:'ipc_max_record',type:'obj',mode:'rw',property:{type:'value',min:0,max:30,step:1}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theFlipTheFrequencyAndTheDaysReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        UrlRouterUtils.gotoCameraPanelMoreActivity(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("Picture flip") && h.texts().contains("50 Hz"));
        assertEquals("CameraSettingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Recording retention"));

        host.row("rv_common_list", "Picture flip").performClick();
        host.run(30000, h -> "CameraReversalActivity".equals(page()) && h.texts().contains("Turned 180°"));
        host.row("rv_common_list", "Turned 180°").performClick();
        host.run(30000, h -> "2".equals(dp("106")));
        assertEquals("2", dp("106"));
        backToSettings();

        host.row("rv_common_list", "Anti-flicker").performClick();
        host.run(30000, h -> "CameraAntiFlickerActivity".equals(page()) && h.texts().contains("60 Hz"));
        host.row("rv_common_list", "60 Hz").performClick();
        host.run(30000, h -> "2".equals(dp("188")));
        assertEquals("2", dp("188"));
        backToSettings();

        host.row("rv_common_list", "Recording retention").performClick();
        host.run(30000, h -> "CameraRecordMaxDayActivity".equals(page()) && h.texts().contains("7 days"));
        SeekBar bar = ProgramHost.findView(host.current.getWindow().getDecorView(), SeekBar.class);
        bar.setProgress(14);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.run(30000, h -> "14".equals(dp("110")));
        assertEquals("14", dp("110"));
        assertTrue(host.texts().contains("14 days"));
    }

    private static String page() {
        return host.current.getClass().getSimpleName();
    }

    private static String dp(String id) {
        return host.cloud().findDevice("cam1").getJSONObject("dps").getString(id);
    }

    private static void backToSettings() throws Exception {
        host.current.onBackPressed();
        host.run(3000, h -> "CameraSettingActivity".equals(page()));
    }
}

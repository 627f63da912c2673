package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's picture and sound (routes camera_display_adjust and camera_volume_adjust):
 * the brightness let go on its slider reaches the camera (display_bright); on the device sound
 * page the speaker volume does (device_volume), and the microphone row opens its sensitivities,
 * whose chosen one reaches the camera (mic_sensitivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDisplaySoundTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'250':40,'251':30,'252':'0'},productBean:{id:'p1',schema:"
                + "\"[{id:'250',code:'display_bright',type:'obj',mode:'rw',property:{type:'value',min:0,max:100,step:1}},"
                + "{id:'251',code:'device_volume',type:'obj',mode:'rw',property:{type:'value',min:0,max:100,step:1,unit:'%'}},"
                + "{id:'252',code:'mic_sensitivity',type:'obj',mode:'rw',property:{type:'enum',range:['0','1','2']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void brightnessVolumeAndMicrophoneReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        open("camera_display_adjust");
        host.run(30000, h -> h.texts().contains("40%"));
        assertEquals("CameraDisplayAdjustActivity", host.current.getClass().getSimpleName());
        slide("Brightness", 70);
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("250") == 70);
        assertEquals(70, host.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("250"));

        open("camera_volume_adjust");
        host.run(30000, h -> h.texts().contains("Microphone sensitivity"));
        assertEquals("CameraVoiceVolumeAdjustActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Low"));
        slide("Speaker volume", 60);
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("251") == 60);
        assertEquals(60, host.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("251"));

        host.row("rv_common_list", "Microphone sensitivity").performClick();
        host.run(30000, h -> "CameraMicSensitivitySettingActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("High"));
        host.row("rv_common_list", "High").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("252")));
        assertEquals("2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("252"));
    }

    private static void open(String route) {
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, route).putExtras(extras)));
    }

    private static void slide(String title, int value) {
        ViewGroup slider = (ViewGroup) ProgramHost.findText(host.current.getWindow().getDecorView(), title).getParent().getParent();
        SeekBar bar = (SeekBar) slider.getChildAt(2);
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}

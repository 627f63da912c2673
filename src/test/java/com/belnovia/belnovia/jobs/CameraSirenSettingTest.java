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
 * A camera's siren (route camera_siren_adjust): the page names the camera's siren sound;
 * its row opens the sounds, and the one chosen reaches the camera (siren_sound); the volume let go
 * on its slider reaches it too (siren_volume).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSirenSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'240':'siren_1','241':50,'242':10},productBean:{id:'p1',schema:"
                + "\"[{id:'240',code:'siren_sound',type:'obj',mode:'rw',property:{type:'enum',range:['siren_1','siren_2']}},"
                + "{id:'241',code:'siren_volume',type:'obj',mode:'rw',property:{type:'value',min:0,max:100,step:1,unit:'%'}},"
                + "{id:'242',code:'siren_duration',type:'obj',mode:'rw',property:{type:'value',min:5,max:60,step:1,unit:'s'}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenSoundAndVolumeReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_siren_adjust").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Siren sound 1"));
        assertEquals("CameraSirenAdjustActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("50%"));
        assertTrue(host.texts().contains("10s"));

        ViewGroup slider = (ViewGroup) ProgramHost.findText(host.current.getWindow().getDecorView(), "Siren volume")
                .getParent().getParent();
        SeekBar bar = (SeekBar) slider.getChildAt(2);
        bar.setProgress(80);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("241") == 80);
        assertEquals(80, host.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("241"));

        host.current.findViewById(host.current.getResources().getIdentifier("rl_siren_choose", "id", host.current.getPackageName()))
                .performClick();
        host.run(30000, h -> h.texts().contains("Siren sound 2"));
        assertEquals("CameraSelectSirenSoundActivity", host.current.getClass().getSimpleName());
        host.row("rv_common_list", "Siren sound 2").performClick();
        host.run(30000, h -> "siren_2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("240")));
        assertEquals("siren_2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("240"));
    }
}

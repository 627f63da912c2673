package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's screen settings (route camera_screen_set): the auto wake switch turned on
 * reaches the camera (screen_auto_awake), and a brightness let go on its slider reaches it
 * (screen_lightness).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'200':false,'201':50},productBean:{id:'p1',schema:"
                + "\"[{id:'200',code:'screen_auto_awake',type:'obj',mode:'rw'},{id:'201',code:'screen_lightness',type:'obj',mode:'rw',"
                + "property:{type:'value',min:0,max:100,step:1,unit:'%'}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theWakeSwitchAndTheBrightnessReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_screen_set").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("50%"));
        assertEquals("ScreenSettingActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(host.current.getResources()
                .getIdentifier("rv_common_list", "id", host.current.getPackageName()));
        Checkable wake = list.getChildAt(1).findViewById(host.current.getResources()
                .getIdentifier("sb_switch", "id", host.current.getPackageName()));
        assertFalse(wake.isChecked());
        ((View) wake).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("200"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("200"));

        host.run(2000, h -> h.texts().contains("50%"));
        ViewGroup slider = (ViewGroup) ProgramHost.findText(host.current.getWindow().getDecorView(), "Screen brightness")
                .getParent().getParent();
        SeekBar bar = (SeekBar) slider.getChildAt(2);
        bar.setProgress(80);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("201") == 80);
        assertEquals(80, host.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("201"));
    }
}

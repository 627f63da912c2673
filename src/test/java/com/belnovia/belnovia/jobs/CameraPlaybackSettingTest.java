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
 * A camera's playback setting (route ipc_recording_forward_rewind_config): the forward
 * and rewind length shows the camera's recording_length_set on its slider; a length let go on the
 * slider reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPlaybackSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'190':10},productBean:{id:'p1',schema:"
                + "\"[{id:'190',code:'recording_length_set',type:'obj',mode:'rw',"
                + "property:{type:'value',min:5,max:60,step:5,unit:'s'}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aLengthLetGoReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "ipc_recording_forward_rewind_config").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("10s"));
        assertEquals("PlayBackSettingActivity", host.current.getClass().getSimpleName());
        ViewGroup slider = (ViewGroup) ProgramHost.findText(host.current.getWindow().getDecorView(), "Fast forward and rewind length")
                .getParent().getParent();
        SeekBar bar = (SeekBar) slider.getChildAt(2);
        assertEquals(1, bar.getProgress());

        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("190") == 30);
        assertEquals(30, host.cloud().findDevice("cam1").getJSONObject("dps").getIntValue("190"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A doorbell's chime (route camera_bell_settings): the chime type row opens the kinds,
 * and the one chosen reaches the doorbell (chime_type); the ring tune row opens the chime's tunes,
 * and the one chosen reaches it (vth_chime_ring_tune); the ringing time picked in its dialog
 * reaches it (chime_runtime); the ring row opens the ring matching page, whose match asks the
 * doorbell to pair a ring (doorbell_ring_match) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraChimeSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true,dps:{'260':'1','261':10,'262':false,'160':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'260',code:'chime_type',type:'obj',mode:'rw',property:{type:'enum',range:['1','2','3']}},"
                + "{id:'261',code:'chime_runtime',type:'obj',mode:'rw',property:{type:'value',min:5,max:30,step:1}},"
                + "{id:'262',code:'doorbell_ring_exist',type:'obj',mode:'ro'},{id:'263',code:'doorbell_ring_match',type:'obj',mode:'rw'},"
                + "{id:'160',code:'vth_chime_ring_tune',type:'obj',mode:'rw',property:{type:'enum',range:['1','2']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void typeRingingTimeAndRingReachTheDoorbell() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "bell1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_bell_settings").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Mechanical chime"));
        assertEquals("CameraSettingBellChimeActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("10s"));
        View settings = host.current.getWindow().getDecorView();

        host.row("rv_common_list", "Chime type").performClick();
        host.run(30000, h -> "CameraSelectBellChimeActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Digital chime"));
        host.row("rv_common_list", "Digital chime").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("bell1").getJSONObject("dps").getString("260")));
        assertEquals("2", host.cloud().findDevice("bell1").getJSONObject("dps").getString("260"));
        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);

        host.row("rv_common_list", "Ring tune").performClick();
        host.run(30000, h -> "CameraSelectBellRingSoundActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Ring tune 2"));
        host.row("rv_common_list", "Ring tune 2").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("bell1").getJSONObject("dps").getString("160")));
        assertEquals("2", host.cloud().findDevice("bell1").getJSONObject("dps").getString("160"));
        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);

        host.row("rv_common_list", "Ringing time").performClick();
        host.run(2000, h -> dialog() != null && dialog().getView() != null);
        NumberPicker picker = dialog().getView().findViewById(id("np_chime_runtime"));
        assertEquals(10, picker.getValue());
        picker.setValue(20);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 10, 20);
        dialog().getView().findViewById(id("btn_confirm_chime_runtime")).performClick();
        host.run(30000, h -> h.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("261") == 20);
        assertEquals(20, host.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("261"));

        host.row("rv_common_list", "Ring").performClick();
        host.run(5000, h -> "CameraMatchDoorBellRingActivity".equals(h.current.getClass().getSimpleName()));
        View match = host.current.findViewById(id("btn_do_match_ring"));
        assertEquals(View.VISIBLE, match.getVisibility());
        match.performClick();
        host.run(30000, h -> h.cloud().findDevice("bell1").getJSONObject("dps").getBooleanValue("263"));
        assertTrue(host.cloud().findDevice("bell1").getJSONObject("dps").getBooleanValue("263"));
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);
        assertEquals("CameraSettingBellChimeActivity", host.current.getClass().getSimpleName());
    }

    private static DialogFragment dialog() {
        return (DialogFragment) ((FragmentActivity) host.current).getSupportFragmentManager().findFragmentByTag("chimeRuntimeDialog");
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

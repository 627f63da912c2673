package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * A battery doorbell's older settings (route camera_old_panel_more): the list's battery
 * row opens the battery page, whose low battery alert level, picked in its dialog, reaches the
 * doorbell (wireless_lowpower); the ring row opens the ring page, which asks the doorbell to match a
 * wireless ring (doorbell_ring_match); the chime row opens the chime page, where the chime kind and
 * one more second of ringing reach the doorbell (chime_type, chime_runtime).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOldDoorbellSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true,dps:{'145':80,'147':20,'260':'1','261':10,'262':false},productBean:{id:'p1',schema:"
                + "\"[{id:'145',code:'wireless_electricity',type:'obj',mode:'ro',property:{type:'value',min:0,max:100,step:1}},"
                + "{id:'147',code:'wireless_lowpower',type:'obj',mode:'rw',property:{type:'value',min:10,max:50,step:1}},"
                + "{id:'260',code:'chime_type',type:'obj',mode:'rw',property:{type:'enum',range:['1','2','3']}},"
                + "{id:'261',code:'chime_runtime',type:'obj',mode:'rw',property:{type:'value',min:5,max:30,step:1}},"
                + "{id:'262',code:'doorbell_ring_exist',type:'obj',mode:'ro'},{id:'263',code:'doorbell_ring_match',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void batteryAlertRingAndChimeReachTheDoorbell() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "bell1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_old_panel_more").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Battery"));
        assertEquals("CameraSettingActivity", host.current.getClass().getSimpleName());
        View settings = host.current.getWindow().getDecorView();
        assertTrue(host.texts().toString(), host.texts().contains("80%"));

        host.row("rv_common_list", "Battery").performClick();
        host.run(30000, h -> "CameraElectricActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Low battery alert"));
        assertTrue(host.texts().contains("20%"));
        host.row("rv_common_list", "Low battery alert").performClick();
        host.run(2000, h -> dialog("lowPowerTipDialog") != null && dialog("lowPowerTipDialog").getView() != null);
        // A second tap while the dialog shows puts no second dialog over it.
        host.row("rv_common_list", "Low battery alert").performClick();
        host.run(1000, h -> false);
        NumberPicker picker = dialog("lowPowerTipDialog").getView().findViewById(id("np_electric_low_power"));
        assertEquals(20, picker.getValue());
        picker.setValue(30);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 20, 30);
        dialog("lowPowerTipDialog").getView().findViewById(id("btn_confirm_low_power_tip")).performClick();
        host.run(30000, h -> h.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("147") == 30 && h.texts().contains("30%"));
        assertEquals(30, host.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("147"));
        assertTrue(host.texts().toString(), host.texts().contains("30%"));
        host.run(2000, h -> dialog("lowPowerTipDialog") == null);
        assertNull(dialog("lowPowerTipDialog"));
        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);

        host.row("rv_common_list", "Ring").performClick();
        host.run(5000, h -> "CameraDoorBellRingActivity".equals(h.current.getClass().getSimpleName()));
        View match = host.current.findViewById(id("btn_do_match_ring"));
        assertEquals(View.VISIBLE, match.getVisibility());
        match.performClick();
        host.run(30000, h -> h.cloud().findDevice("bell1").getJSONObject("dps").getBooleanValue("263"));
        assertTrue(host.cloud().findDevice("bell1").getJSONObject("dps").getBooleanValue("263"));
        host.current.finish();
        host.run(3000, h -> h.current.getWindow().getDecorView() == settings);

        host.row("rv_common_list", "Chime").performClick();
        host.run(30000, h -> "SettingBellChimeActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Rings for 10 s"));
        host.current.findViewById(id("lv_digital")).performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("bell1").getJSONObject("dps").getString("260")));
        assertEquals("2", host.cloud().findDevice("bell1").getJSONObject("dps").getString("260"));
        assertTrue(host.tap("iv_add_time"));
        host.run(30000, h -> h.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("261") == 11);
        assertEquals(11, host.cloud().findDevice("bell1").getJSONObject("dps").getIntValue("261"));
        assertTrue(host.texts().toString(), host.texts().contains("Rings for 11 s"));
    }

    private static DialogFragment dialog(String tag) {
        return (DialogFragment) ((FragmentActivity) host.current).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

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

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A base station's alarm and doorbell: the settings list's detection alarm row opens
 * the station's alarm page (ipc_station_detection_alarm), whose siren switch, alarm sound (chosen
 * on the sound list) and interval (its slider) reach the station; the doorbell page
 * (ipc_station_doorbell_set) opens the ringtones, and the one chosen reaches the station.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBaseStationTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'st1',name:'Base station',"
                + "productId:'p1',isOnline:true,dps:{'270':false,'271':'alarm_1','272':'30','273':'ring_1'},productBean:{id:'p1',schema:"
                + "\"[{id:'270',code:'station_siren_switch',type:'obj',mode:'rw'},"
                + "{id:'271',code:'station_siren_sound',type:'obj',mode:'rw',property:{type:'enum',range:['alarm_1','alarm_2']}},"
                + "{id:'272',code:'station_siren_interval',type:'obj',mode:'rw',property:{type:'enum',range:['30','60','120']}},"
                + "{id:'273',code:'station_doorbell_ringtone',type:'obj',mode:'rw',property:{type:'enum',range:['ring_1','ring_2']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void alarmAndDoorbellReachTheStation() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        open("ipc_native_camera_setting_page");
        host.run(30000, h -> h.texts().contains("Detection alarm"));
        host.row("rv_common_list", "Detection alarm").performClick();
        host.run(30000, h -> "CameraStationDetectionActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Alarm siren"));
        View alarmPage = host.current.getWindow().getDecorView();

        Checkable siren = host.row("rv_common_list", "Alarm siren").findViewById(id("sb_switch"));
        assertFalse(siren.isChecked());
        ((View) siren).performClick();
        host.run(30000, h -> h.cloud().findDevice("st1").getJSONObject("dps").getBooleanValue("270"));
        assertTrue(host.cloud().findDevice("st1").getJSONObject("dps").getBooleanValue("270"));

        ViewGroup slider = (ViewGroup) ProgramHost.findText(alarmPage, "Alarm interval").getParent().getParent();
        SeekBar bar = (SeekBar) slider.getChildAt(2);
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.run(30000, h -> "120".equals(h.cloud().findDevice("st1").getJSONObject("dps").getString("272")));
        assertEquals("120", host.cloud().findDevice("st1").getJSONObject("dps").getString("272"));

        host.row("rv_common_list", "Alarm sound").performClick();
        host.run(5000, h -> "CameraSelectStationDetectionAlarmActivity".equals(h.current.getClass().getSimpleName()));
        host.row("rv_common_list", "Alarm sound2").performClick();
        host.run(30000, h -> "alarm_2".equals(h.cloud().findDevice("st1").getJSONObject("dps").getString("271")));
        assertEquals("alarm_2", host.cloud().findDevice("st1").getJSONObject("dps").getString("271"));

        open("ipc_station_doorbell_set");
        host.run(30000, h -> "CameraStationDoorbellSetActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Ringtone 1"));
        host.row("rv_common_list", "Ringtone 1").performClick();
        host.run(30000, h -> "CameraSelectStationDoorbellRingtoneActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("Ringtone 2"));
        host.row("rv_common_list", "Ringtone 2").performClick();
        host.run(30000, h -> "ring_2".equals(h.cloud().findDevice("st1").getJSONObject("dps").getString("273")));
        assertEquals("ring_2", host.cloud().findDevice("st1").getJSONObject("dps").getString("273"));
    }

    private static void open(String route) {
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "st1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, route).putExtras(extras)));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.widget.ThingPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Phone call alarm reminders: the push settings' phone row (the cloud offers phone
 * reminders, and the test's own call has bought the service) opens the reminder page; its
 * no-repeat interval is set to 1 h 30 min in the picker and kept by the cloud; the smoke sensor,
 * reminded of both its alarms, opens its alarm list, where the low battery alarm is unticked and
 * saved, and the page shows the device reminded of one of two.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRemindTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],deviceList:[{devId:'dev1',"
                + "name:'Smoke sensor',alarms:[{id:'smoke',name:'Smoke alarm'},{id:'battery',name:'Low battery'}]}]}");
        host.cloud().alarmRemind.offer("alarmPhone").buy("phone", 20);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void intervalAndDeviceAlarmsAreSaved() throws Exception {
        host.startToMain(new boolean[1]);
        // The home chosen on the smart home page, as the kitchen's home list shifts to it.
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "push_setting"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity")
                && h.texts().contains("Phone call reminders"));
        assertTrue(host.tapText("Phone call reminders"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AlarmPhoneSMSActivity")
                && h.texts().contains("2/2") && h.texts().contains("Your reminder service is in use. Recharge"));
        assertTrue(host.texts().toString(), host.texts().contains("Smoke sensor") && host.texts().contains("Your reminder service is in use. Recharge"));

        assertTrue(host.tapText("No repeated reminders for"));
        host.run(1000, h -> dialogView() != null);
        View dialog = dialogView();
        ((ThingPicker) dialog.findViewById(id("pickerHour"))).setValue(1);
        ((ThingPicker) dialog.findViewById(id("pickerMinute"))).setValue(30);
        dialog.findViewById(id("tv_save")).performClick();
        host.run(30000, h -> h.texts().contains("1h30min"));
        assertEquals(90, host.cloud().findNonRepeat("alarmPhone"));

        assertTrue(host.tapText("Smoke sensor"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AlarmListActivity")
                && h.texts().contains("Low battery"));
        assertTrue(host.tapText("Low battery"));
        assertTrue(host.tapText("Save"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AlarmPhoneSMSActivity")
                && h.texts().contains("1/2"));
        assertEquals(Collections.singleton("smoke"), host.cloud().alarmRemind.chosen("phone", "dev1"));
        assertTrue(host.texts().toString(), host.texts().contains("1/2"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }

    private static View dialogView() {
        Fragment dialog = ((FragmentActivity) host.current).getSupportFragmentManager().findFragmentByTag("TAG_REPEAT_REMIND");
        return dialog == null ? null : dialog.getView();
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push settings' own pages: from the push settings (route push_setting) the system alarm
 * sound row opens its page (AlarmSystemActivity), whose switch turns the system alarm sound off in the
 * cloud; the more push settings row opens its page (NoDisturbMoreSettingActivity), whose offers switch
 * turns marketing pushes off in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsPagesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void systemSoundAndOffersAreTurnedOff() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "push_setting"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity")
                && h.texts().contains("System alarm sound"));

        assertTrue(host.row("rv_system_switch", "System alarm sound").performClick());
        // the page shows its rows from the local state first, then as the cloud holds them (on)
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AlarmSystemActivity") && switchOn(h, "rvRemind", "System alarm sound"));
        host.row("rvRemind", "System alarm sound").findViewById(com.belnovia.belnovia.R.id.sb_subtitle).performClick();
        host.run(30000, h -> !h.cloud().findPushOpen("alarmSystem"));
        assertFalse(host.cloud().findPushOpen("alarmSystem"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity"));

        assertTrue(host.tapText("More push settings"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NoDisturbMoreSettingActivity")
                && switchOn(h, "rv_message_switch", "Offers and other news"));
        host.row("rv_message_switch", "Offers and other news").findViewById(com.belnovia.belnovia.R.id.sb_subtitle).performClick();
        host.run(30000, h -> !h.cloud().findPushOpen("marketing"));
        assertFalse(host.cloud().findPushOpen("marketing"));
    }

    /** True when the row of this text in the list of this id name shows its switch on. */
    private static boolean switchOn(ProgramHost h, String list, String text) {
        ViewGroup rows = h.current.findViewById(h.current.getResources().getIdentifier(list, "id", h.current.getPackageName()));
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View on = ProgramHost.findText(rows.getChildAt(i), text) == null ? null : rows.getChildAt(i).findViewById(com.belnovia.belnovia.R.id.sb_subtitle);
            if (on instanceof Checkable && ((Checkable) on).isChecked()) return true;
        }
        return false;
    }
}

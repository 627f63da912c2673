package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.thingpackconfig.PackConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * LINE notify: with the app's pack setting `is_support_line_notify` on (and its LINE client id and
 * callback), the push settings (the push_setting route) show the LINE Notify row; its page's switch asks the
 * cloud for a state value and opens LINE's authorize page with it; once LINE has bound the user and the user
 * comes back, the switch stands on, and turning it off unbinds LINE in the cloud. The page's devices row leads
 * to the LINE devices, whose add page lists the home's devices: a device ticked there and saved sends to LINE.
 */
@RunWith(RobolectricTestRunner.class)
public class LineNotifyTest {

    /** The app's pack settings for LINE notify, as the app's own config class would give them. */
    public static class LinePackConfig {
        public static Boolean is_support_line_notify;
        public static String line_notify_client_id;
        public static String line_notify_callback_url;
    }

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,rooms:[],deviceList:[{devId:'dev1',name:'Door sensor',iconUrl:'https://images.example.com/door.png'}],groupList:[]}");
        LinePackConfig.is_support_line_notify = Boolean.TRUE;
        LinePackConfig.line_notify_client_id = "belnoviaLineClient";
        LinePackConfig.line_notify_callback_url = "https://app.example.com/line/callback";
        PackConfig.addValueDelegate(LinePackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        LinePackConfig.is_support_line_notify = null;
        LinePackConfig.line_notify_client_id = null;
        LinePackConfig.line_notify_callback_url = null;
        host.stopServers();
    }

    @Test
    public void lineIsBoundThroughItsPageAndUnbound() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "push_setting"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NodisturbSwitchActivity")
                && h.texts().contains("LINE Notify"));
        assertTrue("no LINE row in the push settings: " + host.texts(), host.tapText("LINE Notify"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("LineNotifyActivity")
                && h.texts().contains("LINE notify devices") && h.cloud().callCount("thing.m.line.notify.status.get") > 0);
        // the switch shows the state the cloud holds (off) once its answer is in
        host.run(300, h -> false);
        assertEquals("LineNotifyActivity", host.current.getClass().getSimpleName());
        CompoundButton lineSwitch = lineSwitch(host);
        assertNotNull("no LINE switch: " + host.texts(), lineSwitch);
        assertFalse(lineSwitch.isChecked());

        // turning it on opens LINE's authorize page with the state value the cloud handed out
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        lineSwitch.performClick();
        Intent authorize = null;
        for (int t = 0; t < 30000 && authorize == null; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) authorize = next;
        }
        assertNotNull("LINE's authorize page was not opened", authorize);
        Uri page = authorize.getData();
        List<String> states = host.cloud().lineNotify.states();
        assertEquals("one state value asked for: " + states, 1, states.size());
        assertEquals("notify-bot.line.me", page.getHost());
        assertEquals("belnoviaLineClient", page.getQueryParameter("client_id"));
        assertTrue(page.getQueryParameter("redirect_uri"),
                page.getQueryParameter("redirect_uri").startsWith("https://app.example.com/line/callback?region="));
        assertEquals(states.get(0), page.getQueryParameter("state"));

        // LINE binds the user on its page; back in the app the page asks the cloud again
        host.cloud().lineNotify.bind();
        int asked = host.cloud().callCount("thing.m.line.notify.status.get");
        host.leaveAndReturn();
        host.run(30000, h -> h.cloud().callCount("thing.m.line.notify.status.get") > asked);

        // the switch shows LINE on, and the user turns it off (a tap before the page has the cloud's answer is
        // not taken: the switch comes back on with the answer)
        host.run(30000, h -> {
            CompoundButton shown = lineSwitch(h);
            if (shown != null && shown.isChecked()) shown.performClick();
            return !h.cloud().lineNotify.isBound();
        });
        assertFalse("LINE still bound in the cloud", host.cloud().lineNotify.isBound());
        host.run(30000, h -> !lineSwitch(h).isChecked());
        assertFalse("the switch still shows LINE on", lineSwitch(host).isChecked());

        deviceTickedOnTheAddPageSendsToLine();
    }

    /** On the LINE page: its devices row, the add page's device ticked and saved sends to LINE. */
    private static void deviceTickedOnTheAddPageSendsToLine() throws Exception {
        // a tap while the page still rebuilds its rows from the cloud's answers can be lost: tap until it opens
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("LineDeviceManagerActivity")
                || h.tapText("LINE notify devices") && false);
        assertEquals("the devices row did not open the LINE devices page", "LineDeviceManagerActivity",
                host.current.getClass().getSimpleName());
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("LineHomeDevice")
                || h.tap("tv_add_device") && false);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("LineHomeDevice")
                && h.texts().contains("Door sensor"));
        assertTrue("the home's device is not listed to add: " + host.texts(), host.texts().contains("Door sensor"));

        // the user ticks the device's box and saves
        assertTrue("no box on the device's row", host.tap("cb_line_select"));
        assertTrue("no save on the add page: " + host.texts(), host.tapText("Save"));
        host.run(30000, h -> h.cloud().lineNotify.pushed().contains("dev1"));
        assertEquals("the ticked device does not send to LINE", List.of("dev1"), host.cloud().lineNotify.pushed());
    }

    private static CompoundButton lineSwitch(ProgramHost h) {
        return ProgramHost.findView(h.current.findViewById(com.belnovia.belnovia.R.id.rv_line_switch), CompoundButton.class);
    }
}

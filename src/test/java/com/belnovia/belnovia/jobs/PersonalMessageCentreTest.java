package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.personal.center.plug.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal centre's message centre row: the cloud's unread alarms show as the row's red dot;
 * the row opens the message centre with the cloud's alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageCentreTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,familyStatus:2,rooms:[],deviceList:[],groupList:[]}");
        host.cloud().putMessageNew(true, false, false);
        host.cloud().messageCentre.add("a1", 1, "dev1", "Front door opened", "Door sensor",
                System.currentTimeMillis() / 1000 - 300);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void messageRowShowsUnreadAndOpensTheCentre() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        host.run(30000, h -> redDot() != null && redDot().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, redDot().getVisibility());

        assertTrue(host.tapText("Message center"));
        host.run(30000, h -> h.texts().contains("Front door opened"));
        assertEquals("MessageContainerActivity", host.current.getClass().getSimpleName());
    }

    private static View redDot() {
        View title = ProgramHost.findText(host.current.getWindow().getDecorView(), "Message center");
        return title == null ? null : ((View) title.getParent()).findViewById(R.id.iv_red_dot);
    }
}

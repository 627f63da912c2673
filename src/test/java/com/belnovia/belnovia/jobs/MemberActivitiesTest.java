package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.equities.ui.VipEquitiesActivity;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.MemberChannelActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Member activities (the shop's link belnovia://view/memberActivity): the activities the shop puts on
 * the member_activity position are listed, and a tapped one opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivitiesTest {

    private static final String PHONE = "13800000023";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void anActivityOpensItsLink() throws Exception {
        host.shop().members.addActivity("member_activity", "", "belnovia://view/vipEquities");
        host.shop().members.addActivity("member_activity", "", "belnovia://view/exChangeList");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/memberActivity", "");
        host.run(30000, h -> h.current instanceof MemberChannelActivity && ((MemberChannelActivity) h.current).activitiesList.size() == 2);
        assertEquals(2, ((MemberChannelActivity) host.current).activitiesList.size());

        host.run(3000, h -> false); // the activities' pictures come in
        assertTrue(host.tap("iv_app_member_activities"));
        host.run(30000, h -> h.current instanceof VipEquitiesActivity);
        assertTrue(host.current instanceof VipEquitiesActivity);
    }
}

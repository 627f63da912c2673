package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My shares (issue 9, /view/myShare): today's tab lists the goods the user shared today with the visits they
 * brought, as the shop API holds them; the 30-day tab lists the month's shares.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareTest {

    private static final String PHONE = "13800000001";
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
    public void todayAndTheLastThirtyDaysListTheShares() throws Exception {
        host.shop().helpAndShares.share(PHONE, "智能燃气灶", 0, 3);
        host.shop().helpAndShares.share(PHONE, "燃气报警器", 10, 5);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/workBench").navigation(host.current);
        host.run(30000, h -> h.current instanceof WorkBenchActivity && h.texts().contains("我的分享"));
        assertTrue(host.tapText("我的分享"));
        host.run(30000, h -> h.current instanceof MyShareActivity && UserScreens.shows(h, "智能燃气灶"));
        MyShareActivity shares = (MyShareActivity) host.current;
        assertEquals("1", shares.tvTodayShareNum.getText().toString());
        assertEquals("3", shares.tvTodayVisitNum.getText().toString());
        assertFalse(host.texts().contains("燃气报警器"));

        assertTrue(host.tap("btn_weak"));
        host.run(30000, h -> UserScreens.shows(h, "燃气报警器"));
        assertTrue(host.texts().contains("近30日分享"));
        assertTrue(host.texts().contains("燃气报警器"));
        assertEquals("2", shares.tvWeekShareNum.getText().toString());
        assertEquals("8", shares.tvWeekVisitNum.getText().toString());
    }
}

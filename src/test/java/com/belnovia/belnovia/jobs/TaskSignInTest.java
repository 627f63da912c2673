package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tasks and the daily sign-in (issue 9): the user centre's sign-in entry opens the task centre (/view/taskCenter)
 * on its sign-in tab; signing in reaches the shop API, which gives the day's points, and the tab then shows the
 * day signed and the reward; today's browse task opens its page, and browsing it for the task's time earns the
 * task's points.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSignInTest {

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
    public void signingInTodayGivesItsPoints() throws Exception {
        ShopApiStandIn shop = host.shop();
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(2000, h -> false);
        assertTrue(host.tap("ll_app_user_center_sign"));
        host.run(30000, h -> h.current instanceof TaskActivity && h.texts().contains("已签到 0 天"));
        assertTrue(host.showsVisibleFragment("TaskSignFragment"));
        assertTrue(host.texts().contains("签到"));

        assertTrue(host.tap("tv_task_center_sign_in"));
        host.run(30000, h -> h.texts().contains("已签到 1 天") && h.showsFragment("TaskCenterSignRewardDialogFragment"));
        assertEquals(5, (int) shop.points.get(PHONE));
        assertTrue(host.texts().contains("今日已签到"));
        assertTrue(host.showsFragment("TaskCenterSignRewardDialogFragment"));

        // today's browse task: its page, browsed for the task's time, earns the task's points
        host.run(30000, h -> UserScreens.shows(h, "浏览积分商城"));
        assertTrue(host.tap("btn_task_go_do"));
        host.run(30000, h -> h.current instanceof MyPointActivity && UserScreens.shows(h, "即可赢奖励"));
        host.run(60000, h -> shop.tasks.rewarded.contains(PHONE + "/3") && shop.points.getOrDefault(PHONE, 0) == 15);
        assertEquals(15, (int) shop.points.get(PHONE));
        assertTrue(UserScreens.shows(host, "任务完成，奖励已发放"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponsActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointActivity;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.ui.MyPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskSignFragment;
import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterLuckyDialogFragment;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tasks and the daily sign-in: the user centre's sign-in entry opens the task centre (/view/taskCenter)
 * on its sign-in tab; signing in reaches the shop API, which gives the day's points, and the tab then shows the
 * day signed and the reward; today's browse task opens its page, and browsing it for the task's time earns the
 * task's points. The health clock-in card counts the user's clock-ins, and the sign-in reminder switched on is kept.
 * The one-time tasks list filling in the profile, done once the user saved a nickname; the cash red packet row the
 * user has one waiting for takes them to the cash tab.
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
        shop.tasks.clockIn(PHONE, 12, "2020-01-01");
        shop.tasks.clockIn(PHONE, 12, shop.today);
        shop.tasks.cashRedPackets.add(PHONE);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(2000, h -> false);
        assertTrue(host.tap("ll_app_user_center_sign"));
        host.run(30000, h -> h.current instanceof TaskActivity && h.texts().contains("已签到 0 天"));
        assertTrue(host.showsVisibleFragment("TaskSignFragment"));
        assertTrue(host.texts().contains("签到"));
        // the sign-in task heads the page; the health clock-in card counts the user's weight records, today's done
        TaskSignFragment page = ((TaskActivity) host.current).signFragment;
        host.run(30000, h -> page.taskCenterBean != null && ProgramHost.findText(page.getView(), "体重记录（") != null);
        assertEquals("每日签到", page.taskCenterBean.getTitle());
        View card = page.getView().findViewById(R.id.health_clock);
        assertEquals("2", ((TextView) card.findViewById(R.id.tv_clock_in_num)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.tv_project_title2)).getText().toString());
        assertEquals("已打卡", ((TextView) card.findViewById(R.id.tv_to_clock_in2)).getText().toString());
        assertEquals("去打卡", ((TextView) card.findViewById(R.id.tv_to_clock_in)).getText().toString());
        onceTaskToDoAndRedPacketShow(page);
        // the sign-in reminder turned on is kept and read back
        assertTrue(host.tap("switch_push"));
        host.run(30000, h -> shop.tasks.reminders.contains(PHONE) && page.remindStatus == 1);
        assertTrue(((Switch) page.getView().findViewById(R.id.switch_push)).isChecked());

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
        signInPointsInTheLog();
        nicknameSavedDoesTheOnceTask();
        redPacketTakesToTheCashTab();
        backOnTheCashTabShowsTheDownloadTip();
        lastDrawsCouponOpensTheCoupons();
    }

    /** The next day's sign-in, the seventh in a row, gives one lucky draw; the coupon it wins opens the user's coupons. */
    private static void lastDrawsCouponOpensTheCoupons() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.today = java.time.LocalDate.parse(shop.today).plusDays(1).toString();
        shop.signStreak.put(PHONE, 6);
        shop.luckyWheel.clear();
        for (int i = 1; i <= 6; i++) shop.luckyWheel.add(JSONObject.parseObject("{id:" + i + ",position:" + i + ",type:'coupon',name:'5元优惠券',value:5}"));
        backToUserCentre();
        assertTrue(host.tap("ll_app_user_center_sign"));
        host.run(30000, h -> h.current instanceof TaskActivity && h.texts().contains("已签到 6 天"));
        assertTrue(host.tap("tv_task_center_sign_in"));
        host.run(30000, h -> h.showsFragment("TaskCenterLuckyDialogFragment"));
        // the wheel's start image, under its 开始抽奖 label
        ((TaskCenterLuckyDialogFragment) host.fragments().stream().filter(f -> f instanceof TaskCenterLuckyDialogFragment).findFirst().get()).wheelView.startImage.performClick();
        host.run(30000, h -> h.showsFragment("TaskCenterLuckyCouponsResultDialogFragment"));
        assertTrue(host.tap("view_setting"));
        host.run(30000, h -> h.current instanceof MyCouponsActivity);
        assertTrue(host.current instanceof MyCouponsActivity);
    }

    /** Back on the cash tab the first time shows the app download tip over the task centre, which stays open. */
    private static void backOnTheCashTabShowsTheDownloadTip() throws Exception {
        TaskActivity tasks = (TaskActivity) host.current;
        tasks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tasks.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(3000, h -> h.showsFragment("DownLoadAppDialog"));
        assertTrue(!tasks.isFinishing() && host.current == tasks);
        assertTrue(host.showsFragment("DownLoadAppDialog"));
    }

    /** The one-time tasks' block lists filling in the profile, still to do; the cash red packet row shows its 领取. */
    private static void onceTaskToDoAndRedPacketShow(TaskSignFragment page) throws Exception {
        View once = page.getView().findViewById(R.id.task_sign_everyday);
        host.run(30000, h -> ProgramHost.findText(once, "完善个人资料") != null && ProgramHost.findText(page.getView(), "领取") != null);
        assertTrue(ProgramHost.findText(once, "首次任务") != null && ProgramHost.findText(once, "去完成") != null);
        assertTrue(ProgramHost.findText(page.getView(), "现金红包") != null);
    }

    /** The user saves a nickname in the profile; back in the task centre the one-time task shows as done. */
    private static void nicknameSavedDoesTheOnceTask() throws Exception {
        backToUserCentre();
        assertTrue(host.tap("rl_user_center_user_avatar"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoActivity") && UserScreens.shows(h, "用户0001"));
        assertTrue(host.tap("rl_user_nick_view"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoEditActivity") && UserScreens.shows(h, "用户0001"));
        ProgramHost.findView(host.current.findViewById(R.id.et_input_nick), EditText.class).setText("燃气小王");
        assertTrue(host.tap("btn_edit_user_info_save"));
        host.run(30000, h -> h.shop().tasks.onceDone.contains(PHONE + "/1101"));
        backToUserCentre();
        assertTrue(host.tap("ll_app_user_center_sign"));
        host.run(30000, h -> h.current instanceof TaskActivity && ((TaskActivity) h.current).signFragment != null
                && ((TaskActivity) h.current).signFragment.getView() != null
                && ProgramHost.findText(((TaskActivity) h.current).signFragment.getView().findViewById(R.id.task_sign_everyday), "已完成") != null);
        View once = ((TaskActivity) host.current).signFragment.getView().findViewById(R.id.task_sign_everyday);
        assertTrue(ProgramHost.findText(once, "完善个人资料") != null && ProgramHost.findText(once, "去完成") == null);
    }

    /** The user goes back page by page to the user centre tab. */
    private static void backToUserCentre() throws Exception {
        while (!(host.current instanceof MainActivity)) {
            host.current.finish();
            host.run(3000, h -> !h.current.isFinishing());
        }
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment"));
    }

    /** The red packet row's 领取 opens the task centre's cash tab. */
    private static void redPacketTakesToTheCashTab() throws Exception {
        // the row's 领取 is wired only once the red packet summary has come
        View receive = ((TaskActivity) host.current).signFragment.getView().findViewById(R.id.task_sign_receive_cash);
        host.run(30000, h -> receive.hasOnClickListeners());
        assertTrue(host.tap("task_sign_receive_cash"));
        host.run(30000, h -> h.showsVisibleFragment("TaskCashFragment"));
        assertEquals(2, ((TaskActivity) host.current).selectedTab);
        assertTrue(!host.showsVisibleFragment("TaskSignFragment"));
    }

    /** The day's sign-in points and the browse task's reward are in the points log, with their day. */
    private static void signInPointsInTheLog() throws Exception {
        assertTrue(host.tap("tv_my_point_detail_button"));
        host.run(30000, h -> h.current instanceof MyPointDetailActivity && h.texts().contains("任务奖励"));
        assertTrue(host.texts().toString(), host.texts().contains("任务奖励") && host.texts().contains("浏览积分商城"));
        View page = host.current.getWindow().getDecorView();
        assertTrue(host.texts().toString(), ProgramHost.findText(page, "签到奖励") != null && ProgramHost.findText(page, "每日签到") != null);
    }
}

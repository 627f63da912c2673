package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.WorkBenchActivity;
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity;
import com.belnovia.belnovia.shopapi.HomeServiceGoods;
import com.syverio.sharelib.business.ShareDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My shares (/view/myShare): today's tab lists the goods the user shared today with the visits they
 * brought, as the shop API holds them; the 30-day tab lists the month's shares. A home-service (到家) goods shared is
 * shared again from its row: the share sheet shows the goods as the shop's home-service detail gives it, and its poster
 * is logged as a home-service share of that goods.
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
        HomeServiceGoods.Goods heater = host.shop().homeService.goods(7002);
        host.shop().homeService.share(PHONE, heater.spuId, 5, 4);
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
        assertEquals("3", shares.tvWeekShareNum.getText().toString());
        assertEquals("12", shares.tvWeekVisitNum.getText().toString());

        // the home-service goods, renamed since it was shared: the sheet shows it as its detail gives it now
        heater.name = "燃气热水器上门除垢清洗";
        host.row("rv_my_share_month", "燃气热水器上门除垢").findViewById(R.id.btn_to_share).performClick();
        host.run(30000, h -> h.showsFragment("ShareDialogFragment"));
        JSONObject asked = host.shop().shares.requests.get(host.shop().shares.requests.size() - 1);
        assertEquals("goods_general", asked.getString("share_type"));
        assertEquals("spu_id=" + heater.spuId, asked.getString("params"));
        assertEquals("燃气热水器上门除垢清洗", sheet().shareBean.title);

        assertTrue(host.tapText("生成海报"));
        host.run(30000, h -> sheet() != null && sheet().shareBean.showImage != null);
        JSONObject logged = host.shop().shares.logs.get(host.shop().shares.logs.size() - 1);
        assertEquals("daojia", logged.getString("source"));
        assertEquals(String.valueOf(heater.spuId), logged.getString("data_id"));
    }

    private static ShareDialogFragment sheet() {
        for (Fragment fragment : ((MyShareActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDialogFragment && fragment.isAdded()) return (ShareDialogFragment) fragment;
        }
        return null;
    }
}

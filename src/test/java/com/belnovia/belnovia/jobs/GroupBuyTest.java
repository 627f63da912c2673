package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.collage.ui.CollageSpecialActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.HomeGroupBuyAdapter;
import com.belnovia.belnovia.shopapi.HomeServiceGoods;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Group buy: the group-buy special page shows the goods of the shop's running group buys, with the group size.
 * The mall home's home-service (到家) group-buy card leads to the home-service group buys' page, with each goods'
 * group size, group price, price and followers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void theGroupBuyPageShowsItsGoods() throws Exception {
        host.shop().homeService.groupBuys.get(0).followers = 31;
        // a health-foods card without labels below the group-buy card: its tag row is laid out without a crash
        JSONObject health = new JSONObject();
        health.put("component_id", "health_1");
        health.put("activity_type", "layout_health");
        health.put("title", "营养食谱");
        host.shop().modules.get(HomeServiceGoods.MALL_HOME).add(health);
        // a goods module whose goods the shop answers with an error is left out; the other modules still show
        JSONObject goods = new JSONObject();
        goods.put("component_id", "goods_1");
        goods.put("component_type", "goods");
        goods.put("title", "精选好物");
        host.shop().modules.get(HomeServiceGoods.MALL_HOME).add(goods);
        host.shop().componentsWithoutGoods.add("goods_1");
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_mall"));
        // the home-service group-buy card lies under the mall home's banner: the user scrolls down to it
        host.run(30000, h -> {
            GoodsScreens.scrollFeed(h);
            return UserScreens.shows(h, "到家拼团") && UserScreens.shows(h, "燃气热水器上门除垢");
        });
        assertTrue(host.texts().toString(), UserScreens.shows(host, "¥119.00"));
        // The card's goods are shown again with the first no longer in a group buy: its row shows no group size.
        RecyclerView groupBuyRow = groupBuyList(host.current.getWindow().getDecorView());
        HomeGroupBuyAdapter groupBuys = (HomeGroupBuyAdapter) groupBuyRow.getAdapter();
        List<HomeCommonMarketBean.ListBean> cardGoods = new ArrayList<>(groupBuys.data);
        cardGoods.get(0).setPromotions(null);
        groupBuys.setNewData(cardGoods);
        host.run(1000, h -> false);
        assertEquals(View.GONE, groupBuyRow.getLayoutManager().findViewByPosition(0)
                .findViewById(GoodsScreens.id(host, "tv_group_num")).getVisibility());
        assertTrue(host.tap("cons_more_layout"));
        host.run(30000, h -> GoodsScreens.shows(h, "CollageSpecialActivity", "3人团燃气热水器上门除垢")
                && GoodsScreens.shows(h, "CollageSpecialActivity", "2人团燃气灶上门清洗保养"));
        CollageSpecialActivity homeService = (CollageSpecialActivity) host.current;
        assertEquals("dj", homeService.goodsSource);
        assertEquals(HomeServiceGoods.GROUP_BUY_COMPONENT, homeService.commentId);
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "CollageSpecialActivity", "2人团燃气灶上门清洗保养"));
        assertTrue(GoodsScreens.shows(host, "CollageSpecialActivity", "119.00"));
        assertTrue(GoodsScreens.shows(host, "CollageSpecialActivity", "原价￥159.00"));
        assertTrue(GoodsScreens.shows(host, "CollageSpecialActivity", "已有31人关注"));
        homeService.finish();
        host.run(5000, h -> h.current instanceof MainActivity);
        host.run(30000, h -> {
            GoodsScreens.scrollFeed(h);
            return UserScreens.shows(h, "营养食谱");
        });
        assertTrue("the health-foods card without labels", UserScreens.shows(host, "营养食谱"));

        host.run(1000, h -> false);
        ARouter.getInstance().build("/view/collageSpecial").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "CollageSpecialActivity", "3人团恒温燃气热水器 16L"));
        assertTrue("the group-buy goods", GoodsScreens.shows(host, "CollageSpecialActivity", "3人团恒温燃气热水器 16L"));
    }

    /** The group-buy card's goods row under view, or null. */
    private static RecyclerView groupBuyList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeGroupBuyAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = groupBuyList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

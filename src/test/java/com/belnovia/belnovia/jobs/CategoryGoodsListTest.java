package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

/**
 * A category's goods list: a shop link to the goods list of a category (belnovia://view/goodsList with its
 * category) lists the goods on sale of that category and its sub-categories only, with the choices its filter offers
 * and each goods' promotion labels. The goods list of a user's coupon
 * (goodsListMode 3): its bar's 去购物车 opens the cart; a coupon past its time is told in a notice whose two buttons
 * each close it and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsListTest {

    private static final String PHONE = "13800000001";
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
    public void theCategorysGoodsAreListed() throws Exception {
        host.startToMain(new boolean[1]);
        host.shop().goods.add(new ShopApiStandIn.Goods(1005, 2, 121, "顶吸式油烟机", "1299", "1599", 6));
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/goodsList?category_id=1", "");
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsListActivity", "嵌入式双眼燃气灶"));
        // The filter offers the choices its goods meet (shop 1 runs itself); the stove on a flash sale and a full
        // reduction shows both labels.
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "GoodsListActivity", "嵌入式双眼燃气灶")
                && GoodsScreens.shows(host, "GoodsListActivity", "自营") && GoodsScreens.shows(host, "GoodsListActivity", "秒杀")
                && GoodsScreens.shows(host, "GoodsListActivity", "满减"));
        // The range hood lies further down the list.
        host.run(3000, h -> {
            ((GoodsListActivity) h.current).contentRecyclerView.scrollBy(0, 100);
            return ProgramHost.findText(h.current.getWindow().getDecorView(), "侧吸式油烟机") != null;
        });
        assertTrue(host.texts().toString(), ProgramHost.findText(host.current.getWindow().getDecorView(), "侧吸式油烟机") != null);
        assertFalse(host.texts().toString(), UserScreens.shows(host, "恒温燃气热水器"));
        // A goods priced "1299", with no '.', shows that whole price in its row, in the list and then in the grid.
        assertTrue(host.texts().toString(), scrollToPrice("顶吸式油烟机", "1299"));
        assertTrue(host.tap("iftv_app_goods_list_status"));
        assertTrue(host.texts().toString(), scrollToPrice("顶吸式油烟机", "1299"));
        couponGoodsList();
    }

    /** Scrolls the goods list down until the row of the goods of this name shows this price in its price view; true then. */
    private static boolean scrollToPrice(String name, String price) throws Exception {
        Predicate<ProgramHost> shown = h -> {
            RecyclerView list = ((GoodsListActivity) h.current).contentRecyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (ProgramHost.findText(list.getChildAt(i), name) != null) {
                    TextView priceView = list.getChildAt(i).findViewById(GoodsScreens.id(h, "tv_app_goods_list_pice"));
                    return priceView != null && price.equals(String.valueOf(priceView.getText()));
                }
            }
            return false;
        };
        host.run(3000, h -> {
            ((GoodsListActivity) h.current).contentRecyclerView.scrollBy(0, 100);
            return shown.test(h);
        });
        return shown.test(host);
    }

    private static void openCouponGoodsList(ShopApiStandIn.Coupon coupon) {
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/goodsList?goodsListMode=3&my_coupon_seq=" + coupon.seq
                + "&promotions_id=" + coupon.couponId, "");
    }

    /** The user's coupon's goods list: 去购物车 opens the cart; for an expired coupon, 我知道了 and 去列表 each leave the list. */
    private static void couponGoodsList() throws Exception {
        assertTrue("logged in", host.login(PHONE));
        openCouponGoodsList(host.shop().giveCoupon(PHONE, "满100减10"));
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsListActivity", "去购物车") && GoodsScreens.shows(h, "GoodsListActivity", "嵌入式双眼燃气灶"));
        assertTrue(host.texts().toString(), host.tap("tv_app_goods_list_pivilege_to_cart"));
        host.run(30000, h -> h.current instanceof ShoppingCartActivity);
        assertTrue(host.current.getClass().getName(), host.current instanceof ShoppingCartActivity);

        long past = System.currentTimeMillis() / 1000 - 40L * 24 * 3600;
        ShopApiStandIn.Coupon expired = new ShopApiStandIn.Coupon("MC90", 90, "过期券", "5", "满50可用", past, past + 24 * 3600);
        host.shop().coupons.get(PHONE).add(expired);
        for (String button : new String[]{"tv_dialog_goods_list_coupon_count_down", "tv_dialog_goods_list_coupon_to_list"}) {
            Activity before = host.current;
            openCouponGoodsList(expired);
            host.run(30000, h -> h.current instanceof GoodsListActivity && h.texts().contains("优惠券已过期"));
            assertTrue(host.texts().toString(), host.tap(button));
            host.run(30000, h -> h.current == before);
            assertTrue(button + " leaves the list", host.current == before);
        }
    }
}

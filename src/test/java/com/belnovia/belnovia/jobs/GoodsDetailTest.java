package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.shopapi.ShopFullPromotions;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Goods detail: a goods' product part (name, price), its detail and recommendation parts and the
 * bottom bar show; with no address, the delivery region is the shop's region for the phone's location fix; adding it (confirmed on the SKU sheet) to the cart puts it in the signed-in user's cart at the shop;
 * subscribing to its price drop is kept at the shop and the page then says it is subscribed; a goods' promotion row
 * opens the promotion's goods; its shop's title row opens the shop. A rice-card goods offers no cart. 立即购买
 * orders a goods of the shop's list at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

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
    public void theGoodsShowsAndGoesIntoTheCart() throws Exception {
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
        host.startToMain(new boolean[1]);
        assertTrue(host.login("13800000007"));
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "嵌入式双眼燃气灶"));
        assertTrue("product part", GoodsScreens.shows(host, "GoodsDetailActivity", "嵌入式双眼燃气灶"));
        assertTrue("detail part", host.showsFragment("GoodsDetailFragment"));
        assertTrue("recommendation part", host.showsFragment("GoodsRecommendFragment"));
        assertTrue("bottom bar", host.showsVisibleFragment("GoodsDetailBottomFragment"));
        // The user has no address: the delivery region is the shop's region for the phone's fix.
        TextView region = host.current.findViewById(R.id.tv_goods_detail_addition_distribution_range);
        host.run(30000, h -> "浙江省 杭州市 上城区".contentEquals(region.getText()));
        assertEquals("浙江省 杭州市 上城区", region.getText().toString());
        assertTrue(GoodsScreens.tapText(host, "加购物车"));
        host.run(2000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> !h.shop().shop.cart.isEmpty());
        ShopOrders.CartLine line = host.shop().shop.cart.values().iterator().next();
        assertEquals(1001, line.goods.shopGoodsId);

        assertTrue("the price-drop notice", GoodsScreens.tapText(host, "降价通知"));
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "已订阅降价通知"));
        assertTrue(host.shop().collections.priceNotices.get("13800000007").containsKey(1001L));

        // 客服: the phone sheet offers the goods' shop's service number
        host.run(30000, h -> ((GoodsDetailActivity) h.current).shopGoodsListBean != null);
        assertTrue(host.tapText("客服"));
        String call = "呼叫 " + host.shop().shops.get(0).telephone;
        host.run(2000, h -> ShadowDialog.getLatestDialog() != null
                && ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), call) != null);
        assertNotNull(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), call));

        // A rice-card goods, known from the rice-card list the home loaded: its page offers no cart
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 401).navigation(host.current);
        host.run(30000, h -> h.showsVisibleFragment("GoodsDetailBottomSpeciallyGoodsFragment"));
        assertTrue(host.texts().toString(), host.texts().contains("分享好友") && !host.texts().contains("加购物车"));

        // the goods' promotion row
        thePromotionRowOpensThePromotionsGoods();
        // the goods' shop
        theShopTitleOpensTheShop();
        // 立即购买 of a goods the shop lists
        buyNowOrdersTheGoods();
    }

    /**
     * 立即购买 on the shop's goods 1003, confirmed on the SKU sheet, opens the order confirmation at the user's
     * default address; submitting places the order of 1003 at its price.
     */
    private static void buyNowOrdersTheGoods() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 107L);
        address.put("name", "赵六");
        address.put("mobile", "13800000007");
        address.put("address", "示例路7号");
        address.put("street_name", "北山街道");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent("13800000007", k -> new ArrayList<>()).add(address);
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1003).navigation(host.current);
        // As a user waits out the loading: the stock at the default address's region has answered, and the SKU sheet holds it.
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "侧吸式油烟机") && h.showsVisibleFragment("GoodsDetailBottomFragment")
                && GoodsScreens.stockAnswered(h));
        assertTrue(GoodsScreens.tapText(host, "立即购买"));
        host.run(2000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("赵六"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("2399"));
        ShopOrders shop = host.shop().shop;
        int placed = shop.orders.size();
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> shop.orders.size() == placed + 1);
        ShopOrders.Order order = new ArrayList<>(shop.orders.values()).get(placed);
        assertEquals(1003, order.lines.get(0).goods.shopGoodsId);
        assertEquals(239900, order.goodsTotal);
    }

    /** The goods' shop section, once the shop has answered: its title row (logo, name) opens the shop's home. */
    private static void theShopTitleOpensTheShop() throws Exception {
        String shop = host.shop().shops.get(0).name;
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", shop));
        assertTrue("the shop's title row", host.tap("ll_goods_detail_store_title"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", shop));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "ShopHomeActivity", shop));
    }

    /** The goods' full-gift row opens the promotion's goods: its words (with its gift coupon) over the goods it runs on. */
    private static void thePromotionRowOpensThePromotionsGoods() throws Exception {
        ShopFullPromotions.Promotion gift = host.shop().fullPromotions.promotions.get(1);
        String words = host.shop().fullPromotions.words(gift);
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1003).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", words + ";"));
        assertTrue("the promotion row", GoodsScreens.shows(host, "GoodsDetailActivity", "满赠"));
        assertTrue(host.tap("ll_ll_goods_detail_addition_privilege_container"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", words) && GoodsScreens.shows(h, "SearchResultActivity", "恒温燃气热水器 16L"));
        assertTrue("its words and gift coupon", words.contains("满500减50优惠券") && GoodsScreens.shows(host, "SearchResultActivity", words));
        assertTrue("its goods", GoodsScreens.shows(host, "SearchResultActivity", "侧吸式油烟机"));
        assertTrue("no goods it does not run on", ProgramHost.findText(host.current.getWindow().getDecorView(), "嵌入式双眼燃气灶") == null);
    }
}

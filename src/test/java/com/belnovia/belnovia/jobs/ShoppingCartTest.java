package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Manage the cart (/view/cart): the goods the shop holds in the cart show with the total of the selected
 * ones; a quantity raised, a line unselected and a line deleted reach the shop, and the total follows. Goods of a
 * full-gift promotion are grouped under it, met or not from what they come to, and the group opens its goods. A met
 * full reduction comes off the cart's total (its 优惠 row and breakdown) and off the order placed from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static ShoppingCartFragment cart() {
        return host.current instanceof ShoppingCartActivity ? ((ShoppingCartActivity) host.current).fragment : null;
    }

    private static String total() {
        return cart() == null ? "" : String.valueOf(cart().totalPriceText.getText());
    }

    /** The row of the goods of this name, as laid out on screen. */
    private static View row(String name) {
        RecyclerView rows = cart().recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name1 = rows.getChildAt(i).findViewById(R.id.tv_app_shopping_cart_goods_name);
            if (name1 != null && name1.isShown() && String.valueOf(((android.widget.TextView) name1).getText()).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void changeQuantitySelectAndDelete() throws Exception {
        ShopOrders shop = host.shop().shop;
        shop.addToCart(102, 1);
        String potSeq = shop.addToCart(201, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> total().contains("288.00") && row("不粘锅") != null);
        assertTrue(total(), total().contains("288.00"));

        // one more pot: 199 + 2 x 89
        row("不粘锅").findViewById(R.id.ll_number_controller_add).performClick();
        host.run(30000, h -> total().contains("377.00"));
        assertEquals(2, shop.cart.get(potSeq).qty);
        assertTrue(total(), total().contains("377.00"));

        // the alarm unselected: only the pots count
        row("燃气报警器").findViewById(R.id.tv_app_shopping_cart_goods_select).performClick();
        host.run(30000, h -> total().contains("178.00"));
        assertTrue(total(), total().contains("178.00"));

        // the pots deleted in edit mode: the cart holds the alarm alone, nothing selected
        assertTrue(host.tap("common_title_bar_normal_right_icon"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_shopping_cart_bottom_delete"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> !shop.cart.containsKey(potSeq) && row("不粘锅") == null);
        assertFalse(shop.cart.containsKey(potSeq));
        assertEquals(1, shop.cart.size());
        assertTrue(row("燃气报警器") != null);

        // goods grouped under their promotion
        theCartGroupsGoodsUnderTheirPromotion();
        // a met full reduction comes off the cart and the order
        aMetFullReductionComesOffTheCartAndTheOrder();
        // a gift shows though a removed gift's longer id holds its id
        aGiftShowsBesideARemovedGiftOfALongerId();
    }

    /**
     * A gift the shop puts in the cart (goods 12) gets its row, though the user has removed another gift whose
     * id (123) begins with its id.
     */
    private static void aGiftShowsBesideARemovedGiftOfALongerId() throws Exception {
        ShopOrders shop = host.shop().shop;
        shop.addToCart(201, 1);
        java.util.function.Consumer<JSONObject> promotions = shop.cartPromotions;
        shop.cartPromotions = promotions.andThen(cart -> {
            JSONObject gift = new JSONObject();
            gift.put("gift", true);
            gift.put("shop_goods_id", 12L);
            gift.put("goods_name", "赠品围裙");
            gift.put("qty", 1);
            cart.getJSONArray("valid").getJSONObject(0).getJSONArray("good_list").add(gift);
        });
        ArrayList<String> removed = new ArrayList<>();
        removed.add("123");
        SharedPreferencesHelper.getInstance(host.current).putStringList("gift_id_list", removed);
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> cart() != null && row("不粘锅") != null);
        shop.cartPromotions = promotions;
        assertTrue("the gift's row", cart().adapter.items.stream()
                .anyMatch(item -> item.getItemType() == 6 && item.getGiftBean().getShopGoodsId() == 12));
    }

    /**
     * Two stoves (2 x 1299.00) meet the shop's 满2000减200: the cart's 优惠 row and its breakdown show the 200.00 cut
     * and its total is 2398.00; the order confirmation and the order placed are 200.00 less than the goods.
     */
    private static void aMetFullReductionComesOffTheCartAndTheOrder() throws Exception {
        ShopOrders shop = host.shop().shop;
        JSONObject address = new JSONObject();
        address.put("address_id", 103L);
        address.put("name", "王五");
        address.put("mobile", "13800000001");
        address.put("address", "示例路3号");
        address.put("street_name", "北山街道");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent("13800000001", k -> new ArrayList<>()).add(address);
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "嵌入式双眼燃气灶"));
        assertTrue(GoodsScreens.tapText(host, "加购物车"));
        host.run(2000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> shop.cart.values().stream().anyMatch(line -> line.goods.shopGoodsId == 1001));

        // the hoods unselected, a second stove: 2598.00 of stoves meet it
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> cart() != null && row("嵌入式双眼燃气灶") != null && row("侧吸式油烟机") != null);
        row("侧吸式油烟机").findViewById(R.id.tv_app_shopping_cart_goods_select).performClick();
        host.run(30000, h -> total().contains("1299.00"));
        row("嵌入式双眼燃气灶").findViewById(R.id.ll_number_controller_add).performClick();
        host.run(30000, h -> total().contains("2398.00") && GoodsScreens.shows(h, "ShoppingCartActivity", "已满2000元，减200元"));
        assertTrue(total(), total().contains("2398.00"));
        assertTrue("met", GoodsScreens.shows(host, "ShoppingCartActivity", "已满2000元，减200元"));
        assertEquals("the 优惠 row", "￥200.0", cart().discountText.getText().toString());
        assertTrue(host.tap("ll_shopping_cart_bottom_discount"));
        host.run(2000, h -> cart().popupWindow != null && cart().popupWindow.isShowing());
        assertTrue("its breakdown", ProgramHost.findText(cart().popupWindow.getContentView(), "-￥200.00") != null);
        cart().popupWindow.dismiss();

        assertTrue(host.tap("tv_shopping_cart_bottom_settle"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && h.texts().contains("王五"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("2398"));
        int placed = shop.orders.size();
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(30000, h -> shop.orders.size() == placed + 1 && h.current instanceof PayCompleteActivity);
        ShopOrders.Order order = new ArrayList<>(shop.orders.values()).get(placed);
        assertEquals(259800, order.goodsTotal);
        assertEquals("200.00 less", 239800, order.totalPay());
    }

    /**
     * Goods of a full-gift promotion put in the cart from their detail are grouped under it, not met until the cart holds
     * enough of them; the group opens the promotion's goods with its words and its gift coupon.
     */
    private static void theCartGroupsGoodsUnderTheirPromotion() throws Exception {
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1003).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "侧吸式油烟机"));
        assertTrue(GoodsScreens.tapText(host, "加购物车"));
        host.run(2000, h -> h.showsFragment("SkuPickDialog"));
        assertTrue("the SKU sheet's confirm", host.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> h.shop().shop.cart.values().stream().anyMatch(line -> line.goods.shopGoodsId == 1003));

        // one hood (2399.00) is short of the 3000.00 the gift needs
        String words = host.shop().fullPromotions.words(host.shop().fullPromotions.promotions.get(1));
        ARouter.getInstance().build("/view/cart").navigation(host.current);
        host.run(30000, h -> cart() != null && row("侧吸式油烟机") != null && GoodsScreens.shows(h, "ShoppingCartActivity", words + "，还差601.00元"));
        assertTrue("not met", GoodsScreens.shows(host, "ShoppingCartActivity", words + "，还差601.00元"));
        assertTrue("under its tag", GoodsScreens.shows(host, "ShoppingCartActivity", "满赠"));

        // two hoods meet it
        row("侧吸式油烟机").findViewById(R.id.ll_number_controller_add).performClick();
        host.run(30000, h -> GoodsScreens.shows(h, "ShoppingCartActivity", "已满3000元，赠满500减50优惠券"));
        assertTrue("met", GoodsScreens.shows(host, "ShoppingCartActivity", "已满3000元，赠满500减50优惠券"));

        // the group opens the promotion's goods, its words and the gift coupon it gives
        assertTrue(host.tap("ll_title_right"));
        host.run(30000, h -> GoodsScreens.shows(h, "SearchResultActivity", words) && h.texts().contains("满500减50"));
        assertTrue("its words", GoodsScreens.shows(host, "SearchResultActivity", words));
        assertTrue("its gift coupon", host.texts().contains("满500减50"));
    }
}

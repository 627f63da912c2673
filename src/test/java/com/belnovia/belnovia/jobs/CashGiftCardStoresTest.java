package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderCashGiftDialog;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderInputPasswordDialog;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardListFragment;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPaymentCodeActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardStoreListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.sharelib.sns.util.EncryptUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Using a cash gift card in a store: a bound card's stores entry opens the stores that take it
 * (/view/giftCardStoreList: the card, its balance and the shop's stores); the card's payment code page (the
 * shop's link belnovia://view/giftCardPaymentCode) shows the card and counts down to its next refresh. Rice-card goods
 * are paid by cards only: the confirmation offers no pay channel and refuses to submit without a card;
 * with the rice card chosen and the pay password typed the order is paid and the card's balance falls. A card that
 * pays an order down to nothing moves under 不可用, and its spending record lists the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CashGiftCardStoresTest {

    private static final String PHONE = "13800000026";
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
    public void theStoresThatTakeTheCardAndItsPaymentCode() throws Exception {
        host.shop().cashCards.get(0).owner = PHONE;
        // the rice card too, a pay password and an address to send goods to
        host.shop().cashCards.get(2).owner = PHONE;
        host.shop().payPasswords.put(PHONE, EncryptUtils.encrypt("135790"));
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(JSON.parseObject("{'address_id': 1,"
                + " 'name': '王五', 'mobile': '" + PHONE + "', 'address': '示例路2号', 'province_id': 33, 'province_name': '浙江省', 'city_id': 3301,"
                + " 'city_name': '杭州市', 'district_id': 330106, 'district_name': '西湖区', 'street_id': 330106001, 'street_name': '北山街道'}"));
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/giftCardManager").navigation(host.current);
        host.run(30000, h -> h.current instanceof CashGiftCardActivity && h.texts().contains("CC001"));
        assertTrue(host.tap("tv_consume_store"));
        host.run(30000, h -> h.current instanceof CashGiftCardStoreListActivity && UserScreens.shows(h, "滨江服务站"));
        CashGiftCardStoreListActivity stores = (CashGiftCardStoreListActivity) host.current;
        assertEquals(host.shop().sites.size(), stores.shopList.size());
        assertTrue(host.texts().toString(), host.texts().contains("CC001") && host.texts().contains("100.00")
                && UserScreens.shows(host, "示例燃气总站"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/giftCardPaymentCode?gift_card_no_key=CC001", "");
        host.run(30000, h -> h.current instanceof CashGiftCardPaymentCodeActivity && UserScreens.shows(h, "秒后自动刷新"));
        assertTrue(host.texts().toString(), host.texts().contains("CC001"));

        // Rice-card goods: no pay channel, and of the two cards only the rice card counts
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 401).navigation(host.current);
        host.run(30000, h -> h.showsVisibleFragment("GoodsDetailBottomSpeciallyGoodsFragment") && GoodsScreens.stockAnswered(h) && h.tap("rl_bottom_goods_detail_buy_now"));
        host.run(3000, h -> h.showsFragment("SkuPickDialog") && h.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && ProgramHost.findText(h.current.getWindow().getDecorView(), "1张可用") != null);
        assertTrue(host.texts().toString(), host.texts().contains("名气e卡") && !host.texts().contains("微信支付"));
        // refused without a card
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        assertEquals("仅支持名气e卡支付", toastText());
        // paid with the rice card, after the pay password
        assertTrue(host.tapText("1张可用"));
        host.run(30000, h -> sheet(OrderCashGiftDialog.class) != null && sheet(OrderCashGiftDialog.class).cashGiftList != null);
        ProgramHost.row(sheet(OrderCashGiftDialog.class).cardsRecyclerView, "大米卡").findViewById(R.id.tv_app_order_cash_gift_select_icon).performClick();
        assertTrue(host.tap("tv_app_cash_gift_cards_bottom_ok_btn"));
        host.run(30000, h -> h.texts().contains("-￥69"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));
        host.run(3000, h -> h.showsFragment("OrderInputPasswordDialog"));
        UserScreens.typeDigits(host, sheet(OrderInputPasswordDialog.class).mPasswordInput, "135790");
        host.run(30000, h -> h.current instanceof PayCompleteActivity);
        ShopOrders.Order order = host.shop().shop.orders.values().iterator().next();
        assertEquals(ShopOrders.STATUS_TO_SHIP, order.status);
        // the card's balance, 100.00 less the order's 69.00, on the card list
        ARouter.getInstance().build("/view/giftCardManager").navigation(host.current);
        host.run(30000, h -> h.current instanceof CashGiftCardActivity && h.texts().contains("大米卡"));
        assertNotNull(host.texts().toString(), ProgramHost.findText(host.current.getWindow().getDecorView(), "31.00"));
        payTheCardDown();
    }

    /**
     * The hundred-yuan card pays what it holds of a dearer order and is empty: the card list has it under 不可用, and
     * its spending record lists the payment (the order, the amount and the balance left).
     */
    private static void payTheCardDown() throws Exception {
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 102).navigation(host.current);
        host.run(30000, h -> h.showsVisibleFragment("GoodsDetailBottomFragment") && GoodsScreens.stockAnswered(h) && GoodsScreens.tapText(h, "立即购买"));
        host.run(3000, h -> h.showsFragment("SkuPickDialog") && h.tap("tv_app_sku_picker_bottom_normal_confirm"));
        host.run(30000, h -> h.current instanceof OrderConfirmActivity && ProgramHost.findText(h.current.getWindow().getDecorView(), "2张可用") != null);
        assertTrue(host.tapText("2张可用"));
        host.run(30000, h -> sheet(OrderCashGiftDialog.class) != null && sheet(OrderCashGiftDialog.class).cashGiftList != null);
        ProgramHost.row(sheet(OrderCashGiftDialog.class).cardsRecyclerView, "百元现金礼品卡").findViewById(R.id.tv_app_order_cash_gift_select_icon).performClick();
        assertTrue(host.tap("tv_app_cash_gift_cards_bottom_ok_btn"));
        host.run(30000, h -> h.texts().contains("-￥100"));
        assertTrue(host.texts().toString(), host.tap("tv_app_confirm_order_ok"));
        host.run(3000, h -> h.showsFragment("OrderInputPasswordDialog"));
        UserScreens.typeDigits(host, sheet(OrderInputPasswordDialog.class).mPasswordInput, "135790");
        host.run(30000, h -> h.shop().shop.orders.size() == 2 && h.current instanceof PayCompleteActivity);
        ShopOrders.Order order = new ArrayList<>(host.shop().shop.orders.values()).get(1);
        assertEquals(10000, order.cardPaid);

        ARouter.getInstance().build("/view/giftCardManager").navigation(host.current);
        host.run(30000, h -> h.current instanceof CashGiftCardActivity && h.tapText("不可用(1)"));
        host.run(30000, h -> h.current instanceof CashGiftCardActivity && ((CashGiftCardActivity) h.current).viewPager.getCurrentItem() == 1
                && h.texts().contains("CC001") && h.texts().contains("可用(1)") && h.texts().contains("大米卡"));
        assertTrue(host.texts().toString(), host.texts().contains("可用(1)") && host.texts().contains("大米卡"));
        CashGiftCardListFragment usedUp = (CashGiftCardListFragment) ((CashGiftCardActivity) host.current).pagerAdapter.getItem(1);
        ProgramHost.row(usedUp.cardRecycler, "CC001").findViewById(R.id.tv_consume_detail).performClick();
        host.run(30000, h -> h.showsFragment("CashGiftCardListDialogFragment") && h.texts().contains("-100.00"));
        assertTrue(host.texts().toString(), host.texts().contains(order.oslSeq) && host.texts().contains("-100.00")
                && host.texts().contains("线上商城") && host.texts().contains("0.00"));
    }

    /** The sheet of this type shown over the order confirmation, or null. */
    private static <T> T sheet(Class<T> type) {
        for (Fragment sheet : ((OrderConfirmActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(sheet)) return type.cast(sheet);
        }
        return null;
    }

    /** The text of the latest toast (the page's toasts carry their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast instanceof CommonToast ? ((CommonToast) toast).textView.getText().toString() : null;
    }
}

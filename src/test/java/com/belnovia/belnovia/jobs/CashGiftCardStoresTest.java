package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPaymentCodeActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardStoreListActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Using a cash gift card in a store (issue 9): a bound card's stores entry opens the stores that take it
 * (/view/giftCardStoreList: the card, its balance and the shop's stores); the card's payment code page (the
 * shop's link belnovia://view/giftCardPaymentCode) shows the card and counts down to its next refresh.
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
    }
}

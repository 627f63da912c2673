package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketSearchActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.SingleOrderRefundAfterMarketActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Find an order's after-sales: the after-sales list's search (its title bar's search icon, an order number
 * typed and entered) opens the search page with that order's requests only; an order message's
 * link (belnovia://view/singleOrderRefundAfterMarket) opens the list of one order's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesSearchTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static boolean shows(String text) {
        return host.texts().stream().anyMatch(shown -> shown.contains(text));
    }

    @Test
    public void searchTheRequestsOfAnOrder() throws Exception {
        ShopOrders shop = host.shop().shop;
        String alarm = shop.placeOrder(102, 1);
        shop.markPaid(alarm);
        String alarmRequest = shop.requestAfterSale(alarm, ShopOrders.RETURN_REFUND, "R01");
        String stove = shop.placeOrder(101, 1);
        shop.markPaid(stove);
        String stoveRequest = shop.requestAfterSale(stove, ShopOrders.RETURN_REFUND, "R02");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/refundAfterMarket").navigation(host.current);
        host.run(30000, h -> h.current instanceof RefundAfterMarketActivity && shows("燃气灶 双眼"));
        assertTrue(host.tap("common_title_bar_search_right_icon"));
        EditText search = ((RefundAfterMarketActivity) host.current).searchEditText.getEditext();
        search.setText(stove);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.run(30000, h -> h.current instanceof RefundAfterMarketSearchActivity && shows(stoveRequest));
        assertTrue(host.texts().toString(), shows("燃气灶 双眼") && shows(stoveRequest));
        assertFalse(host.texts().toString(), shows("燃气报警器") || shows(alarmRequest));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/singleOrderRefundAfterMarket?ono=" + alarm, "");
        host.run(30000, h -> h.current instanceof SingleOrderRefundAfterMarketActivity && shows(alarmRequest));
        assertTrue(host.texts().toString(), shows("燃气报警器") && shows("仅退款"));
        assertFalse(host.texts().toString(), shows("燃气灶 双眼"));
    }
}

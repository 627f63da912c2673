package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderDepositRemainConfirmActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay a pre-sale's balance: a pre-sale order whose deposit is paid shows in the order list with its
 * pay-balance button; it opens the balance confirmation with what is left to pay, and paying it goes to the
 * WeChat stand-in, which answers unpaid, so the confirmation closes and the order still waits for its balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleBalanceTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The order list of the tab shown, laid out on screen. */
    private static RecyclerView shownList() {
        if (!(host.current instanceof OrderListActivity)) return null;
        for (Fragment fragment : ((OrderListActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment && fragment.getUserVisibleHint() && fragment.isResumed()) {
                RecyclerView rows = fragment.getView().findViewById(R.id.rv_app_order_list);
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                rows.layout(0, 0, 1080, rows.getMeasuredHeight());
                return rows;
            }
        }
        return null;
    }

    /** The text of the first row's right button, when it is shown. */
    private static String payButton() {
        RecyclerView rows = shownList();
        if (rows == null || rows.getChildCount() == 0) return "";
        TextView button = rows.getChildAt(0).findViewById(R.id.tv_app_order_list_btn_right);
        return button.isShown() ? button.getText().toString() : "";
    }

    @Test
    public void payThePreSaleBalance() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(301, 1);
        shop.markPaid(ono);
        ShopOrders.Order order = shop.orders.get(ono);
        assertTrue(order.depositPaid);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderList").navigation(host.current);
        host.run(30000, h -> !payButton().isEmpty());
        assertTrue(payButton(), payButton().contains("尾款"));
        shownList().getChildAt(0).findViewById(R.id.tv_app_order_list_btn_right).performClick();

        host.run(30000, h -> h.current instanceof OrderDepositRemainConfirmActivity
                && ProgramHost.findText(h.current.getWindow().getDecorView(), "阶段1：已完成") != null);
        assertTrue(host.texts().toString(), host.texts().toString().contains("2499.00") && host.texts().toString().contains("阶段1：已完成"));
        assertTrue(host.tap("tv_app_confirm_order_ok"));

        // WeChat answers unpaid: the confirmation closes and the order still waits for its balance
        host.run(30000, h -> h.current instanceof OrderListActivity && !payButton().isEmpty());
        assertEquals(ShopOrders.PAY_WECHAT, order.payType);
        assertEquals(ShopOrders.STATUS_UNPAID, order.status);
        assertEquals(249900, ShopOrders.due(order));
        assertTrue(payButton(), payButton().contains("尾款"));
    }
}

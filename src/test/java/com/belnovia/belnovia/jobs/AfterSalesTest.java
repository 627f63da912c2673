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
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui.RefundAfterMarketFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follow a refund (/view/refundAfterMarket): the after-sales list shows the user's requests the shop holds
 * with their goods and state; a pending one is withdrawn from its row, reaches the shop and moves to the finished tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The request list of the tab shown, laid out on screen. */
    private static RecyclerView shownList() {
        if (!(host.current instanceof RefundAfterMarketActivity)) return null;
        for (Fragment fragment : ((RefundAfterMarketActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RefundAfterMarketFragment && fragment.getUserVisibleHint() && fragment.isResumed()) {
                RecyclerView rows = ((RefundAfterMarketFragment) fragment).recyclerView;
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                rows.layout(0, 0, 1080, rows.getMeasuredHeight());
                return rows;
            }
        }
        return null;
    }

    private static String rows() {
        RecyclerView rows = shownList();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) texts.append(texts(rows.getChildAt(i))).append('\n');
        return texts.toString();
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void listARefundAndWithdrawIt() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        shop.requestAfterSale(ono, ShopOrders.RETURN_REFUND, "不想要了");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/refundAfterMarket").navigation(host.current);
        host.run(30000, h -> rows().contains("燃气报警器"));
        assertTrue(rows(), rows().contains("燃气报警器") && rows().contains("待审核") && rows().contains("仅退款"));

        shownList().getChildAt(0).findViewById(R.id.tv_app_refund_after_market_cancel_btn).performClick();
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> shop.afterSales.get(0).status == ShopOrders.AFTER_SALE_CLOSED);
        assertEquals(ShopOrders.AFTER_SALE_CLOSED, shop.afterSales.get(0).status);

        ((RefundAfterMarketActivity) host.current).tabStrip.tabsContainer.getChildAt(2).performClick();
        host.run(30000, h -> rows().contains("已关闭"));
        assertTrue(rows(), rows().contains("燃气报警器") && rows().contains("已关闭"));
    }
}

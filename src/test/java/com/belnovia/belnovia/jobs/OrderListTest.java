package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My orders (/view/orderList): each status tab lists the orders the shop holds in that state with their
 * goods; a row opens the order's detail; an unpaid order is cancelled, a sent one's parcel is tracked and its receipt
 * confirmed, each reaching the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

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

    /** The texts of the shown tab's rows. */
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

    /** The goods rows of the order detail shown, laid out on screen. */
    private static String detailGoods() {
        if (!(host.current instanceof OrderDetailActivity)) return "";
        View root = ((OrderDetailActivity) host.current).binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return texts(((OrderDetailActivity) host.current).binding.goodsRecyclerView);
    }

    private static void tapInRow(int row, int id) {
        shownList().getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void tabsDetailCancelTrackAndConfirmReceipt() throws Exception {
        ShopOrders shop = host.shop().shop;
        String sent = shop.placeOrder(201, 1);
        shop.markPaid(sent);
        shop.ship(sent, "顺丰速运", "SF1234567");
        String unpaid = shop.placeOrder(102, 1);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderList").navigation(host.current);
        host.run(30000, h -> rows().contains("燃气报警器") && rows().contains("不粘锅"));
        String all = rows();
        assertTrue(all, all.contains("燃气报警器") && all.contains("不粘锅") && all.contains("待付款"));
        assertFalse(all, all.contains("交易关闭"));

        // the row opens the order's detail with its goods
        shownList().getChildAt(0).findViewById(R.id.ll_app_order_list_root).performClick();
        host.run(30000, h -> h.current instanceof OrderDetailActivity && detailGoods().contains("燃气报警器"));
        assertTrue(detailGoods(), detailGoods().contains("燃气报警器 "));
        host.current.finish();
        host.run(2000, h -> h.current instanceof OrderListActivity);

        // the unpaid order cancelled from its row
        tapInRow(0, R.id.tv_app_order_list_btn_left);
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> shop.orders.get(unpaid).status == ShopOrders.STATUS_CANCELLED);
        assertEquals(ShopOrders.STATUS_CANCELLED, shop.orders.get(unpaid).status);

        // the to-receive tab holds the sent order alone; its parcel is tracked, then its receipt confirmed
        ((OrderListActivity) host.current).tabStrip.tabsContainer.getChildAt(4).performClick();
        host.run(30000, h -> rows().contains("不粘锅") && !rows().contains("燃气报警器"));
        assertTrue(rows(), rows().contains("不粘锅") && !rows().contains("燃气报警器"));
        tapInRow(0, R.id.tv_app_order_list_btn_left);
        host.run(30000, h -> h.texts().toString().contains("SF1234567"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("快递员已揽收"));
        host.current.finish();
        host.run(2000, h -> h.current instanceof OrderListActivity);
        tapInRow(0, R.id.tv_app_order_list_btn_right);
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> shop.orders.get(sent).status == ShopOrders.STATUS_DONE);
        assertEquals(ShopOrders.STATUS_DONE, shop.orders.get(sent).status);
        // the to-receive tab, now without orders, says so
        host.run(30000, h -> h.texts().contains("暂无相关订单"));
        assertTrue(host.texts().toString(), host.texts().contains("暂无相关订单"));
    }
}

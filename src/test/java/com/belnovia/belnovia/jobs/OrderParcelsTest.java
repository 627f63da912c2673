package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order sent in two parcels (/view/logistics): its 查看物流 button in my orders opens the parcel list,
 * which shows each parcel the shop sent with its carrier, number and latest trace.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderParcelsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The first row of the order list shown, laid out on screen. */
    private static View firstRow() {
        if (!(host.current instanceof OrderListActivity)) return null;
        for (Fragment fragment : ((OrderListActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment && fragment.getUserVisibleHint() && fragment.isResumed()) {
                RecyclerView rows = fragment.getView().findViewById(R.id.rv_app_order_list);
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                rows.layout(0, 0, 1080, rows.getMeasuredHeight());
                return rows.getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void theTwoParcelsOfASentOrderAreListed() throws Exception {
        ShopOrders shop = host.shop().shop;
        String sent = shop.placeOrder(201, 1);
        shop.markPaid(sent);
        shop.ship(sent, "顺丰速运", "SF1234567");
        shop.ship(sent, "中通快递", "ZT7654321");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderList").navigation(host.current);
        host.run(30000, h -> firstRow() != null);
        // the buyer has turned the app's notifications off: the parcel list offers to turn them on
        shadowOf((NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        firstRow().findViewById(R.id.tv_app_order_list_btn_left).performClick();
        host.run(30000, h -> h.current instanceof OrderLogisticsActivity && h.texts().toString().contains("包裹2"));
        String shown = host.texts().toString();
        assertTrue(shown, shown.contains("2个包裹") && shown.contains("顺丰速运：SF1234567") && shown.contains("快递员已揽收"));
        assertEquals("ZT7654321", ((OrderLogisticsActivity) host.current).adapter.items.get(1).getExpressNo());
        assertEquals("the turn-on-notifications banner", View.VISIBLE, ((OrderLogisticsActivity) host.current).msgItemLayout.getVisibility());
    }
}

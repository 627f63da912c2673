package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListActivity;
import com.belnovia.belnovia.business.order.orderlist.ui.SearchOrderListActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search the orders: the order list's search icon opens its search field; a goods name entered there opens
 * the search page with the orders that hold that goods only, and one searched again on that page shows its orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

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

    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** How many orders the search page lists. */
    private static int found() {
        return ((SearchOrderListActivity) host.current).mOrderListFragment.dataList.size();
    }

    @Test
    public void aGoodsNameFindsItsOrders() throws Exception {
        ShopOrders shop = host.shop().shop;
        shop.placeOrder(102, 1);
        shop.placeOrder(201, 2);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderList").navigation(host.current);
        host.run(30000, h -> h.current instanceof OrderListActivity && shows("不粘锅"));
        assertTrue(host.tap("common_title_bar_search_right_icon"));
        enter(((OrderListActivity) host.current).searchTitleBar.searchBar.getEditext(), "不粘锅");
        host.run(30000, h -> h.current instanceof SearchOrderListActivity && shows("不粘锅") && shows("厨房好物店"));
        assertEquals("the order with the goods alone", 1, found());
        assertTrue(host.texts().toString(), shows("厨房好物店"));

        enter(((SearchOrderListActivity) host.current).iTitleSearchEt.getEditext(), "报警器");
        host.run(30000, h -> shows("燃气报警器"));
        assertEquals(1, found());
        assertFalse(host.texts().toString(), shows("不粘锅"));

        // The soft keyboard's Search key searches as well.
        EditText field = ((SearchOrderListActivity) host.current).iTitleSearchEt.getEditext();
        field.setText("不粘锅");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.run(30000, h -> shows("厨房好物店"));
        assertTrue(host.texts().toString(), shows("厨房好物店"));
        assertEquals(1, found());
    }
}

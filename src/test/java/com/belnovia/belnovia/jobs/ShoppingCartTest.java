package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartActivity;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartFragment;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Manage the cart (issue 8, /view/cart): the goods the shop holds in the cart show with the total of the selected
 * ones; a quantity raised, a line unselected and a line deleted reach the shop, and the total follows.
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
    }
}

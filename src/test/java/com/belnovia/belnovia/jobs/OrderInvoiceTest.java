package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * See an order's invoice (issue 46): a paid order that asked for an electronic invoice shows its invoice row in the
 * order detail; it opens the order invoice page with the issued state, title and amount and the e-mail button, whose
 * view invoice button opens the invoice page with its download button.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceTest {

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
    public void theOrdersInvoiceOpensFromItsDetail() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        JSONObject invoice = new JSONObject();
        invoice.put("invoice_type", 1);
        invoice.put("invoice_title", "李四");
        invoice.put("invoice_email", "lisi@example.com");
        shop.orders.get(ono).invoice = invoice;
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderDetail").withString("ono", ono).navigation(host.current);
        host.run(30000, h -> h.current instanceof OrderDetailActivity
                && "增值税电子普通发票".equals(String.valueOf(((OrderDetailActivity) h.current).binding.receiverPhoneText.getText())));
        OrderDetailActivity detail = (OrderDetailActivity) host.current;
        assertEquals(View.VISIBLE, detail.binding.shopLayout.getVisibility());
        // The order detail's invoice row, as its click listener takes the tap.
        detail.binding.shopLayout.performClick();
        host.run(10000, h -> GoodsScreens.shows(h, "OrderInvoiceDetailActivity", "已开票"));
        assertTrue("the invoice's title", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "李四"));
        assertTrue("its amount", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "¥199.00"));
        assertTrue("mail it", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "发送邮箱"));
        assertTrue(host.tapText("查看发票"));
        host.run(10000, h -> GoodsScreens.shows(h, "InvoiceDetailActivity", "下载发票"));
        assertTrue("the invoice page", GoodsScreens.shows(host, "InvoiceDetailActivity", "下载发票"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailCallback;
import com.belnovia.belnovia.shopapi.ShopOrderServices;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * See an order's invoice and its services: a paid order that asked for an electronic invoice and booked an
 * install service shows its invoice row and its service button in the order detail; the service button opens the
 * order's service page with the service waiting for a worker; once a worker has taken it, the page shows the
 * worker, whose phone offers 呼叫 and a call dialog whose 呼叫 opens the dialer with the worker's number; the invoice
 * row opens the order invoice page with the issued state, title and amount and the e-mail button, whose view invoice
 * button opens the invoice page with its download button. A finished order without an invoice offers 补开发票, whose
 * invoice form applies for one; it then shows on the order.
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
    public void theOrdersInvoiceAndServicesOpenFromItsDetail() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        JSONObject invoice = new JSONObject();
        invoice.put("invoice_type", 1);
        invoice.put("invoice_title", "李四");
        invoice.put("invoice_email", "lisi@example.com");
        shop.orders.get(ono).invoice = invoice;
        JSONObject service = new JSONObject();
        service.put("service_code", "AZ01");
        service.put("service_name", "上门安装");
        service.put("qty", 1);
        service.put("price", 5000);
        shop.orders.get(ono).services = new JSONArray();
        shop.orders.get(ono).services.add(service);
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderDetail").withString("ono", ono).navigation(host.current);
        // the order's state stands on the detail's first screen as it opens, before anything scrolls it
        host.run(30000, h -> GoodsScreens.orderState(h, "待发货"));
        assertTrue("the state on the first screen", GoodsScreens.inWindow(((OrderDetailActivity) host.current).binding.actualPriceHintText));
        host.run(30000, h -> h.current instanceof OrderDetailActivity
                && "增值税电子普通发票".equals(String.valueOf(((OrderDetailActivity) h.current).binding.receiverPhoneText.getText()))
                && GoodsScreens.shows(h, "OrderDetailActivity", "查看服务"));
        assertTrue(host.tap("tv_app_order_detail_server_btn"));
        host.run(30000, h -> GoodsScreens.shows(h, "OrderServerActivity", "上门安装"));
        assertTrue("the service waits for a worker", GoodsScreens.shows(host, "OrderServerActivity", "待服务人员接单"));
        TextView head = (TextView) ProgramHost.findShown(host.current.getWindow().getDecorView(), R.id.tv_order_server_project_price);
        assertEquals("its head line's price in yuan", "￥50.00x1", String.valueOf(head.getText()));
        host.current.onBackPressed();
        host.run(5000, h -> h.current instanceof OrderDetailActivity);

        // the back office puts the worker who took the service on it; 呼叫 in the worker's call dialog opens the dialer
        host.shop().orderServices.workers.put(ono + "-1", new ShopOrderServices.Worker("王师傅", "13912340001", ShopOrderServices.TAKEN));
        assertTrue(host.tap("tv_app_order_detail_server_btn"));
        host.run(30000, h -> GoodsScreens.shows(h, "OrderServerActivity", "王师傅"));
        assertTrue(host.tap("tv_order_server_master_phone"));
        host.run(2000, h -> ShadowDialog.getLatestDialog() != null
                && ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫 13912340001") != null);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫 13912340001").performClick());
        host.run(5000, h -> h.showsVisibleFragment("ConfirmDialogFragment") && h.texts().contains("13912340001"));
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        assertTrue(host.tapText("呼叫"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340001", dial.getDataString());
        host.current.onBackPressed();
        host.run(5000, h -> h.current instanceof OrderDetailActivity);
        assertTrue(host.tapText("发票信息"));
        host.run(30000, h -> GoodsScreens.shows(h, "OrderInvoiceDetailActivity", "已开票"));
        assertTrue("the invoice's title", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "李四"));
        assertTrue("its amount", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "¥199.00"));
        assertTrue("mail it", GoodsScreens.shows(host, "OrderInvoiceDetailActivity", "发送邮箱"));
        assertTrue(host.tapText("查看发票"));
        host.run(30000, h -> GoodsScreens.shows(h, "InvoiceDetailActivity", "下载发票"));
        assertTrue("the invoice page", GoodsScreens.shows(host, "InvoiceDetailActivity", "下载发票"));

        // a finished order that asked for no invoice: 补开发票 opens the invoice form, which applies for one
        String done = shop.placeOrder(101, 1);
        shop.markPaid(done);
        shop.orders.get(done).status = ShopOrders.STATUS_DONE;
        ARouter.getInstance().build("/view/orderDetail").withString("ono", done).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "OrderDetailActivity", "补开发票"));
        assertTrue(host.tap("tv_app_order_detail_to_invoice"));
        host.run(30000, h -> h.showsVisibleFragment("OrderConfirmInvoiceDialog"));
        assertTrue(host.type("et_app_invoice_one_name", "王五"));
        assertTrue(host.tap("tv_app_invoice_bottom_ok_btn"));
        host.run(30000, h -> h.current instanceof OrderDetailActivity
                && "增值税电子普通发票".equals(String.valueOf(((OrderDetailActivity) h.current).binding.receiverPhoneText.getText())));
        assertEquals("王五", shop.orders.get(done).invoice.getString("invoice_title"));
        assertTrue("the invoice shows on the order", GoodsScreens.shows(host, "OrderDetailActivity", "增值税电子普通发票"));

        // the invoice's reload fails: its row goes, and the rest of the detail stays as it was
        OrderDetailActivity detail = (OrderDetailActivity) host.current;
        int tips = detail.binding.titleLayout.getVisibility();
        new OrderDetailCallback(detail, 3).onFailure2(null, 1, "网络异常");
        assertEquals("the invoice row", View.GONE, detail.binding.shopLayout.getVisibility());
        assertEquals("the pickup tips", tips, detail.binding.titleLayout.getVisibility());
    }
}

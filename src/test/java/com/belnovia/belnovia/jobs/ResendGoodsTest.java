package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketEditAddressActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectAfterMarketTypeActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectGoodsListActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Ask for goods to be sent again: a received order's 申请售后 offers 补发商品; its goods are picked on the
 * goods list, the form shows the default delivery address, whose row opens the address page where the receiver and
 * street are changed; with a reason picked the request reaches the shop with the changed address.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendGoodsTest {

    private static final String PHONE = "13800000001";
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
    public void resendMissingGoodsToAChangedAddress() throws Exception {
        JSONObject address = new JSONObject();
        address.put("address_id", 101L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("address", "示例路1号");
        address.put("province_id", 33L);
        address.put("province_name", "浙江省");
        address.put("city_id", 3301L);
        address.put("city_name", "杭州市");
        address.put("district_id", 330106L);
        address.put("district_name", "西湖区");
        address.put("street_id", 330106001L);
        address.put("street_name", "北山街道");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        shop.ship(ono, "顺丰速运", "SF100200300");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/orderDetail").withString("ono", ono).navigation(host.current);
        host.run(30000, h -> h.current instanceof OrderDetailActivity && shows("燃气报警器"));
        assertTrue(host.tapText("申请售后"));
        host.run(60000, h -> h.current instanceof SelectAfterMarketTypeActivity && ProgramHost.findText(h.current.getWindow().getDecorView(), "补发商品") != null);
        assertTrue(host.tapText("补发商品"));

        host.run(30000, h -> h.current instanceof SelectGoodsListActivity && shows("燃气报警器"));
        assertTrue(host.tap("ll_app_select_goods_select_all"));
        assertTrue(host.tap("tv_app_select_goods_bottom_confirm"));
        host.run(30000, h -> h.current instanceof ApplyAfterMarketActivity && ((ApplyAfterMarketActivity) h.current).confirmReturnBean != null);
        assertEquals("浙江省杭州市西湖区北山街道示例路1号", ((ApplyAfterMarketActivity) host.current).addressText.getText().toString());

        assertTrue(host.tap("rl_app_apply_after_market_address"));
        host.run(30000, h -> h.current instanceof AfterMarketEditAddressActivity);
        AfterMarketEditAddressActivity edit = (AfterMarketEditAddressActivity) host.current;
        assertEquals("张三", edit.nameInput.getEditTextContent());
        edit.nameInput.setInputNum("李四");
        assertTrue(host.type("tv_app_after_market_address_input_text", "湖滨路8号"));
        assertTrue(host.tap("tv_app_after_market_address_save"));
        host.run(30000, h -> h.current instanceof ApplyAfterMarketActivity && shows("浙江省杭州市西湖区北山街道湖滨路8号"));
        assertTrue(host.texts().toString(), shows("李四"));

        assertTrue(host.tap("rl_app_apply_after_market_reason"));
        host.run(30000, h -> h.tapText("配件缺失"));
        assertTrue(host.tap("tv_app_after_market_apply_commit"));
        host.run(30000, h -> !shop.afterSales.isEmpty() && h.current instanceof AfterMarketDetailActivity);
        ShopOrders.AfterSale request = shop.afterSales.get(0);
        assertEquals(ShopOrders.RETURN_EXCHANGE, request.type);
        assertEquals("E02", request.reason);
        assertEquals("李四", request.ocInfo.getString("name"));
        assertEquals("湖滨路8号", request.ocInfo.getString("address"));
    }
}

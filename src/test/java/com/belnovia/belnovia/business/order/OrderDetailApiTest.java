package com.belnovia.belnovia.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.logistics.api.OrderLogisticsApi;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailForm;
import com.belnovia.belnovia.business.order.orderdetail.api.ConfirmSignForm;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailApi;
import com.belnovia.belnovia.business.order.orderdetail.api.OrderDetailForm;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderlist.api.OrderListApi;
import com.belnovia.belnovia.business.order.orderlist.model.OrderConfirmTackForm;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.belnovia.belnovia.shopapi.ShopApiClient;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.belnovia.belnovia.widget.CustomizeJoiningProgressView;
import com.syverio.networklib.network.GeneralResponseFunc;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private OrderDetailApi detailApi;
    private ShopOrders.Order order;

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
        detailApi = ApiPrimary.create(OrderDetailApi.class);
        OrderCreateForm create = new OrderCreateForm();
        create.setShopGoodsId("101");
        create.setQty(1);
        String ono = ApiPrimary.create(OrderConfirmApi.class).submitOrder(create)
                .map(new GeneralResponseFunc<>()).blockingFirst().getOno();
        order = server.shop.orders.get(ono);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderDetailBean detail() {
        OrderDetailForm form = new OrderDetailForm();
        form.setOslSeq(order.oslSeq);
        return detailApi.orderDetail(form).map(new GeneralResponseFunc<>()).blockingFirst();
    }

    private void confirmReceipt() {
        ConfirmSignForm sign = new ConfirmSignForm();
        sign.setOslSeq(order.oslSeq);
        detailApi.confirmSign(sign).map(new GeneralResponseFunc<>()).blockingFirst();
    }

    @Test
    public void sentOrderIsTrackedAndReceiptConfirmed() {
        assertEquals("待付款", detail().getApiStatusName());
        server.shop.markPaid(order.ono);
        server.shop.ship(order.ono, "示例快递", "SF0001");

        OrderDetailBean shown = detail();
        assertEquals("待收货", shown.getApiStatusName());
        assertEquals("燃气灶 双眼", shown.getShopList().get(0).getItemList().get(0).getGoodsName());
        OrderLogisticsDetailForm track = new OrderLogisticsDetailForm();
        track.setOslSeq(order.oslSeq);
        OrderLogisticsDetailBean parcel = ApiPrimary.create(OrderLogisticsApi.class).getExpress(track)
                .map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals("示例快递", parcel.getExpressCompanyName());
        assertEquals("快递员已揽收", parcel.getExpressHistory().get(0).getStatus());

        confirmReceipt();
        assertEquals("已完成", detail().getApiStatusName());
    }

    @Test
    public void receiptOfAnUnsentOrderIsRefused() {
        server.shop.markPaid(order.ono);
        try {
            confirmReceipt();
            fail("nothing was sent");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("不能确认收货"));
        }
        assertEquals("待发货", detail().getApiStatusName());
    }

    @Test
    public void spellInfoWithoutTiersShowsItsProgressRow() {
        OrderConfirmTackForm form = new OrderConfirmTackForm();
        form.setOno(order.ono);
        SpellInfoBean spell = ApiPrimary.create(OrderListApi.class).getSpellInfo(form).map(new GeneralResponseFunc<>()).blockingFirst();
        CustomizeJoiningProgressView row = new CustomizeJoiningProgressView(ApplicationProvider.getApplicationContext());
        row.setData(spell);
        assertEquals(0, row.progressBar.getProgress());
    }
}

package com.belnovia.belnovia.business.aftermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.CancelReturnOrderForm;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.RefundAfterMarketApi;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.api.RefundAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.mine.api.AfterMarketApi;
import com.belnovia.belnovia.business.aftermarket.mine.api.ApplyAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.shopapi.ShopApiClient;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.networklib.network.GeneralResponseFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AfterMarketApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private AfterMarketApi api;
    private ShopOrders.Order order;

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
        api = ApiPrimary.create(AfterMarketApi.class);
        OrderCreateForm create = new OrderCreateForm();
        create.setShopGoodsId("102");
        create.setQty(2);
        String ono = ApiPrimary.create(OrderConfirmApi.class).submitOrder(create)
                .map(new GeneralResponseFunc<>()).blockingFirst().getOno();
        server.shop.markPaid(ono);
        order = server.shop.orders.get(ono);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ApplyAfterMarketForm request(int type, int num) {
        ApplyAfterMarketForm.ItemsBean item = new ApplyAfterMarketForm.ItemsBean();
        item.setOiSeq(ShopOrders.oiSeq(order, 0));
        item.setNum(num);
        ApplyAfterMarketForm form = new ApplyAfterMarketForm();
        form.setOslSeq(order.oslSeq);
        form.setReturnType(type);
        form.setItems(Collections.singletonList(item));
        return form;
    }

    private RefundAfterMarketBean.ListBean onlyRequest() {
        RefundAfterMarketForm form = new RefundAfterMarketForm();
        form.setPage(1);
        form.setPageSize(10);
        RefundAfterMarketBean list = ApiPrimary.create(RefundAfterMarketApi.class).returnOrderList(form)
                .map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(1, list.getList().size());
        return list.getList().get(0);
    }

    @Test
    public void refundIsQuotedAppliedListedAndCanBeWithdrawn() {
        ConfirmReturnForm.ItemsBean item = new ConfirmReturnForm.ItemsBean();
        item.setOiSeq(ShopOrders.oiSeq(order, 0));
        item.setNum(1);
        ConfirmReturnForm quote = new ConfirmReturnForm();
        quote.setOslSeq(order.oslSeq);
        quote.setReturnType(ShopOrders.RETURN_REFUND);
        quote.setItems(Collections.singletonList(item));
        assertEquals(19900, api.confirmReturn(quote).map(new GeneralResponseFunc<>()).blockingFirst().getGoodsAmount());

        String roSeq = api.applyReturn(request(ShopOrders.RETURN_REFUND, 1)).map(new GeneralResponseFunc<>()).blockingFirst().getRoSeq();
        RefundAfterMarketBean.ListBean listed = onlyRequest();
        assertEquals(roSeq, listed.getRoSeq());
        assertEquals("仅退款", listed.getReturnTypeName());
        assertEquals(ShopOrders.AFTER_SALE_PENDING, listed.getApiStatusCode());

        CancelReturnOrderForm cancel = new CancelReturnOrderForm();
        cancel.setRoSeq(roSeq);
        ApiPrimary.create(RefundAfterMarketApi.class).cancelReturnOrder(cancel).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(ShopOrders.AFTER_SALE_CLOSED, onlyRequest().getApiStatusCode());
    }

    @Test
    public void returnBeforeShippingAndMoreThanBoughtAreRefused() {
        try {
            api.applyReturn(request(ShopOrders.RETURN_GOODS, 1)).map(new GeneralResponseFunc<>()).blockingFirst();
            fail("goods not sent yet");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("未发货"));
        }
        api.applyReturn(request(ShopOrders.RETURN_REFUND, 2)).map(new GeneralResponseFunc<>()).blockingFirst();
        try {
            api.applyReturn(request(ShopOrders.RETURN_REFUND, 1)).map(new GeneralResponseFunc<>()).blockingFirst();
            fail("both already asked for");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("超过"));
        }
    }
}

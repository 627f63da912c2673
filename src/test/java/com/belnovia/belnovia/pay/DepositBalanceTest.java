package com.belnovia.belnovia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.belnovia.belnovia.shopapi.ShopApiClient;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.networklib.network.GeneralResponseFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepositBalanceTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private OrderConfirmApi api;
    private String ono;

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
        api = ApiPrimary.create(OrderConfirmApi.class);
        OrderCreateForm create = new OrderCreateForm();
        create.setShopGoodsId("301");
        create.setQty(1);
        ono = api.submitOrder(create).map(new GeneralResponseFunc<>()).blockingFirst().getOno();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderConfirmBean balance() {
        OrderConfirmForm form = new OrderConfirmForm();
        form.setOno(ono);
        return api.confirmRemainingOrder(form).map(new GeneralResponseFunc<>()).blockingFirst();
    }

    @Test
    public void balanceAfterTheDepositIsQuotedAndItsPaymentAnswersUnpaid() {
        server.shop.markPaid(ono);

        OrderConfirmBean confirm = balance();
        assertEquals(10000, confirm.getShopList().get(0).getDepositPresale().getDeposit().getAmount());
        assertEquals(249900, confirm.getTotalRealPrice());

        PayRemainingAmountForm pay = new PayRemainingAmountForm();
        pay.setOno(ono);
        pay.setPayType(ShopOrders.PAY_WECHAT);
        PreparePayResultBean prepay = api.disburseRemainingAmount(pay).map(new GeneralResponseFunc<>()).blockingFirst().getPrepayInfo();
        List<Integer> results = new ArrayList<>();
        PayManager.startPay(Robolectric.buildActivity(Activity.class).setup().get(), prepay, results::add);

        assertEquals(0, (int) results.get(0));
        assertEquals(ShopOrders.STATUS_UNPAID, server.shop.orders.get(ono).status);
        assertEquals(249900, ShopOrders.due(server.shop.orders.get(ono)));
    }

    @Test
    public void balanceBeforeTheDepositIsRefused() {
        try {
            balance();
            fail("deposit not paid");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("定金"));
        }
    }
}

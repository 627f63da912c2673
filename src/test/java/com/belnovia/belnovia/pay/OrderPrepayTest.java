package com.belnovia.belnovia.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.pay.alipay.PreparePayForm;
import com.belnovia.belnovia.pay.api.PayApi;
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
public class OrderPrepayTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wechatPayAnswersUnpaidAndTheOrderStaysUnpaid() {
        OrderCreateForm create = new OrderCreateForm();
        create.setShopGoodsId("102");
        create.setQty(1);
        String ono = ApiPrimary.create(OrderConfirmApi.class).submitOrder(create)
                .map(new GeneralResponseFunc<>()).blockingFirst().getOno();

        PreparePayForm form = new PreparePayForm();
        form.setOno(ono);
        form.setPayType(ShopOrders.PAY_WECHAT);
        PreparePayResultBean prepay = ApiPrimary.create(PayApi.class).prepayOrder(form)
                .map(new GeneralResponseFunc<>()).blockingFirst().getPrepayInfo();
        assertEquals(ShopOrders.PAY_WECHAT, prepay.getPayType());

        List<Integer> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager.startPay(activity, prepay, results::add);

        // 0: not paid (no WeChat client here); only the pay channel's notice would set it paid.
        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0));
        assertEquals(ShopOrders.STATUS_UNPAID, server.shop.orders.get(ono).status);
    }
}

package com.belnovia.belnovia.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderConfirmApi;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.model.SkuInfoBean;
import com.belnovia.belnovia.business.order.orderlist.api.OrderListApi;
import com.belnovia.belnovia.business.order.orderlist.model.OrderCancelForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListForm;
import com.belnovia.belnovia.shopapi.ShopApiClient;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.syverio.networklib.network.GeneralResponseFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class OrderConfirmApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private OrderConfirmApi confirmApi;
    private OrderListApi listApi;

    @Before
    public void setUp() throws Exception {
        ShopApiClient.start(server);
        confirmApi = ApiPrimary.create(OrderConfirmApi.class);
        listApi = ApiPrimary.create(OrderListApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderListBean.ListBean onlyOrder() {
        OrderListForm form = new OrderListForm();
        form.setPage(1);
        form.setPageSize(10);
        OrderListBean list = listApi.getOrderList(form).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(1, list.getList().size());
        return list.getList().get(0);
    }

    @Test
    public void cartOrderIsConfirmedWithFreightSubmittedAndListedUnpaid() {
        server.shop.addToCart(201, 1);

        OrderConfirmBean confirm = confirmApi.confirmOrder(new OrderConfirmForm()).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals("厨房好物店", confirm.getShopList().get(0).getShopName());
        assertEquals("不粘锅", confirm.getShopList().get(0).getItemList().get(0).getName());
        // 89.00 of goods is below the free-freight line, so 10.00 freight is added.
        assertEquals(1000, confirm.getFreight());
        assertEquals(9900, confirm.getTotalRealPrice());
        assertEquals(ShopOrders.PAY_WECHAT, confirm.getPayChannelList().get(0).getPayType());

        OrderCreateForm create = new OrderCreateForm();
        create.setPayType(ShopOrders.PAY_WECHAT);
        String ono = confirmApi.submitOrder(create).map(new GeneralResponseFunc<>()).blockingFirst().getOno();

        OrderListBean.ListBean order = onlyOrder();
        assertEquals(ono, order.getOno());
        assertEquals("99.00", order.getTotalPay());
        assertEquals(ShopOrders.STATUS_UNPAID, order.getApiStatusCode());
        assertTrue(server.shop.cart.isEmpty());
    }

    @Test
    public void matchingCouponLowersTheTotalAndOneBelowItsThresholdIsNotOffered() {
        // The signed-in user's own coupons are offered.
        server.sessions.put("token-8", "13800000008");
        RequestConstant.token = "token-8";
        server.giveCoupon("13800000008", 1, "满99减10", "10", 9900, 0, "");
        server.giveCoupon("13800000008", 2, "满2000减200", "200", 200000, 0, "");
        try {
            offerAndUse();
        } finally {
            RequestConstant.token = "";
        }
    }

    private void offerAndUse() {
        server.shop.addToCart(102, 1);
        OrderConfirmBean plain = confirmApi.confirmOrder(new OrderConfirmForm()).map(new GeneralResponseFunc<>()).blockingFirst();
        MatchCouponForm match = new MatchCouponForm();
        // As the confirm page's buildSkuList does: each item's price before coupons and whether coupons apply.
        List<SkuInfoBean> skus = new ArrayList<>();
        for (OrderConfirmBean.ShopListBean.ItemListBean item : plain.getShopList().get(0).getItemList()) {
            SkuInfoBean sku = new SkuInfoBean();
            sku.setRealPrice(item.getRealPriceExceptCoupon());
            sku.setCanUseCoupon(item.getCanUseCoupon());
            skus.add(sku);
        }
        match.setSkuInfo(skus);
        MatchCouponBean coupons = confirmApi.queryMatchCoupons(match).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(1, coupons.getCanUse().size());
        assertEquals("满99减10", coupons.getCanUse().get(0).getCouponName());
        assertEquals(1, coupons.getCanNotUse().size());

        OrderConfirmForm form = new OrderConfirmForm();
        OrderConfirmForm.SelectCouponListBean chosen = new OrderConfirmForm.SelectCouponListBean();
        chosen.setMyCouponSeq(coupons.getCanUse().get(0).getMyCouponSeq());
        form.setSelectCouponList(Collections.singletonList(chosen));
        OrderConfirmBean withCoupon = confirmApi.confirmOrder(form).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(1000, withCoupon.getCouponDiscount());
        assertEquals(plain.getTotalRealPrice() - 1000, withCoupon.getTotalRealPrice());
    }

    @Test
    public void orderGoesToTheChosenAddressOfTheLoggedInUser() {
        server.sessions.put("token-7", "13800000007");
        RequestConstant.token = "token-7";
        JSONObject home = new JSONObject();
        home.put("address_id", 5L);
        home.put("name", "张三");
        home.put("mobile", "13800000007");
        home.put("address", "滨江路1号");
        home.put("is_default", 1);
        server.addresses.put("13800000007", new ArrayList<>(Collections.singletonList(home)));
        try {
            OrderConfirmForm form = new OrderConfirmForm();
            form.setShopGoodsId(102);
            form.setQty(1);
            form.setAddressId(5);
            OrderConfirmBean confirm = confirmApi.confirmOrder(form).map(new GeneralResponseFunc<>()).blockingFirst();
            assertEquals("张三", confirm.getConsignee().getName());
            assertEquals("滨江路1号", confirm.getConsignee().getAddress());

            form.setAddressId(6);
            try {
                confirmApi.confirmOrder(form).map(new GeneralResponseFunc<>()).blockingFirst();
                fail("no such address");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("收货地址不存在"));
            }
        } finally {
            RequestConstant.token = "";
        }
    }

    @Test
    public void unpaidOrderCanBeCancelledButAPaidOneCannot() {
        OrderCreateForm create = new OrderCreateForm();
        create.setShopGoodsId("101");
        create.setQty(1);
        String paid = confirmApi.submitOrder(create).map(new GeneralResponseFunc<>()).blockingFirst().getOno();
        server.shop.markPaid(paid);
        OrderCancelForm cancel = new OrderCancelForm();
        cancel.setOno(paid);
        try {
            listApi.cancelOrder(cancel).map(new GeneralResponseFunc<>()).blockingFirst();
            fail("a paid order is not cancelled");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("不能取消"));
        }

        server.shop.orders.clear();
        String unpaid = confirmApi.submitOrder(create).map(new GeneralResponseFunc<>()).blockingFirst().getOno();
        cancel.setOno(unpaid);
        listApi.cancelOrder(cancel).map(new GeneralResponseFunc<>()).blockingFirst();
        assertEquals(ShopOrders.STATUS_CANCELLED, onlyOrder().getApiStatusCode());
    }
}

package com.belnovia.belnovia.business.usercenter.customer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.customer.api.CustomerManagementApi;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerTotalBean;
import com.belnovia.belnovia.business.usercenter.customer.model.ReqCustomerListForm;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A distributor's customer management: customers, their mall/home orders and the commission, by time range. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagementApiTest {

    private static final long JAN_10 = 1767974400L;
    private static final long FEB_10 = 1770652800L;

    private final ShopApiStandIn server = new ShopApiStandIn();
    private CustomerManagementApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        String me = "13800000001";
        server.sessions.put("token-1", me);
        server.addCustomer(me, "u1", "小红", "13900000001", JAN_10);
        server.addCustomer(me, "u2", "小蓝", "13900000002", FEB_10);
        server.addCustomerOrder(me, "u1", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OSL-1", "100.00", 500, false, JAN_10);
        server.addCustomerOrder(me, "u2", ShopApiStandIn.CUSTOMER_ORDER_MALL, "OSL-2", "60.00", 300, true, FEB_10);
        server.addCustomerOrder(me, "u2", ShopApiStandIn.CUSTOMER_ORDER_HOME, "OSL-3", "80.00", 400, false, FEB_10);
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(CustomerManagementApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ReqCustomerListForm form(int type, long start, long end) {
        ReqCustomerListForm form = new ReqCustomerListForm();
        form.setType(type);
        form.setPage(1);
        form.setPageSize(10);
        form.setStTime(start);
        form.setEnTime(end);
        return form;
    }

    @Test
    public void totalsCountCustomersOrdersAndTheCommissionOfKeptOrders() {
        CustomerTotalBean total = api.getCustomerGoldTotal(form(0, 0, 0)).blockingFirst().data;
        assertEquals(2, total.getUserTotal());
        assertEquals(2, total.getMqjTotal());
        assertEquals(1, total.getDjTotal());
        assertEquals("900", total.getGold());

        CustomerOrderListBean mall = api.getCustomerOrderList(form(1, 0, 0)).blockingFirst().data;
        assertEquals(2, mall.getOrderList().size());
        assertEquals("小红", mall.getOrderList().get(0).getUserName());
        assertEquals(1, mall.getOrderList().get(1).getIsReturn());
    }

    @Test
    public void timeRangeKeepsOnlyWhatFallsInIt() {
        long febStart = FEB_10 - 5 * 24 * 3600L;
        long febEnd = FEB_10 + 5 * 24 * 3600L;
        CustomerListBean customers = api.getCustomerList(form(0, febStart, febEnd)).blockingFirst().data;
        assertEquals(1, customers.getList().size());
        assertEquals("小蓝", customers.getList().get(0).getNickname());
        assertEquals("139****0002", customers.getList().get(0).getPhoneEncrypt());
        assertEquals("400", api.getCustomerGoldTotal(form(0, febStart, febEnd)).blockingFirst().data.getGold());
    }
}

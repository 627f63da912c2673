package com.belnovia.belnovia.business.usercenter.point;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.api.PointExchangeApi;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCouponInfoForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCustomReceiveCouponForm;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** The points mall: goods filtered by points range, coupons exchanged for points. */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeApiTest {

    private static final String PHONE = "13800000001";
    private final ShopApiStandIn server = new ShopApiStandIn();
    private PointExchangeApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", PHONE);
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        api = ApiPrimary.create(PointExchangeApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CouponInfoBean.ListBean.ChildBean coupon(int index) {
        return api.fetchCouponInfo(new ReqCouponInfoForm()).blockingFirst().data.getList().get(0).getChild().get(index);
    }

    private GeneralEntity<?> exchange(String batch) {
        ReqCustomReceiveCouponForm form = new ReqCustomReceiveCouponForm();
        form.setBatchNumber(batch);
        return api.receiveCustomCoupon(form).blockingFirst();
    }

    @Test
    public void exchangingACouponTakesItsPointsUntilTheLimit() {
        server.points.put(PHONE, 45);
        assertEquals(1, coupon(1).getReceiveStatus().intValue());

        assertEquals(0, exchange("PB002").code);
        assertEquals(15, api.fetchMyPoint().blockingFirst().data.getTotalCredit());
        assertEquals(1, server.coupons.get(PHONE).size());

        assertEquals(0, exchange("PB001").code);
        // PB001 may be exchanged once per user, so it now shows as taken.
        assertEquals(2, coupon(0).getReceiveStatus().intValue());
        assertEquals(ShopApiStandIn.CODE_ERROR, exchange("PB001").code);
    }

    @Test
    public void tooFewPointsExchangeNothing() {
        server.points.put(PHONE, 20);
        GeneralEntity<?> answer = exchange("PB002");
        assertEquals(ShopApiStandIn.CODE_ERROR, answer.code);
        assertEquals("积分不足", answer.msg);
        assertEquals(20, api.fetchMyPoint().blockingFirst().data.getTotalCredit());
    }

    @Test
    public void goodsAreFilteredByTheChosenPointsRange() {
        PointGoodsListRequestForm form = new PointGoodsListRequestForm();
        form.setPage(1);
        form.setPageSize(10);
        form.setPointsStart(21);
        form.setPointsEnd(80);
        List<GoodsRecommendBean.ListBean> list = api.fetchExchangeGoods(form).blockingFirst().data.getList();
        assertEquals(2, list.size());
        assertEquals("油烟机滤网", list.get(0).getName());

        // An end of 0 has no upper bound: everything from 121 points up.
        form.setPointsStart(121);
        form.setPointsEnd(0);
        assertEquals(1, api.fetchExchangeGoods(form).blockingFirst().data.getTotal());
    }
}

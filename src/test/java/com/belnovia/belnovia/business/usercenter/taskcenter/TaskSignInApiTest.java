package com.belnovia.belnovia.business.usercenter.taskcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.usercenter.coupon.api.CouponListApi;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.api.MyPointApi;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.TaskCenterApi;
import com.belnovia.belnovia.business.usercenter.taskcenter.api.TaskLuckyForm;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The task centre's daily sign-in: points on ordinary days, a coupon on the gift day, a lucky draw on day 7. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignInApiTest {

    private final ShopApiStandIn server = new ShopApiStandIn();
    private TaskCenterApi taskApi;

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", "13800000001");
        server.today = "2026-03-01";
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
        taskApi = ApiPrimary.create(TaskCenterApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int points() {
        return ApiPrimary.create(MyPointApi.class).getMyPoint().blockingFirst().data.getTotalCredit();
    }

    @Test
    public void signingInDayByDayGivesPointsThenACoupon() {
        SignInfoBean info = taskApi.getSignInfo().blockingFirst().data;
        assertEquals(0, info.getIsTodaySigned());
        assertEquals(7, info.getNodes().size());

        SignResultBean first = taskApi.doSign().blockingFirst().data;
        assertEquals(2, first.getRewardType());
        assertEquals(5, points());
        assertEquals(1, taskApi.getSignInfo().blockingFirst().data.getNodes().get(0).getIsPast());

        server.today = "2026-03-02";
        taskApi.doSign().blockingFirst();
        server.today = "2026-03-03";
        SignResultBean third = taskApi.doSign().blockingFirst().data;
        assertEquals(3, third.getRewardType());
        assertEquals(10, points());

        CouponListRequestForm unused = new CouponListRequestForm();
        unused.setStatus(1);
        unused.setPage(1);
        unused.setPageize(10);
        CouponListBean coupons = ApiPrimary.create(CouponListApi.class).fetchMyCouponList(unused).blockingFirst().data;
        assertEquals(1, coupons.getTotal());
        assertEquals(third.getMyCouponSeq(), coupons.getList().get(0).getMyCouponSeq());
    }

    @Test
    public void secondSignInTheSameDayIsRefused() {
        taskApi.doSign().blockingFirst();
        assertEquals("今日已签到", taskApi.doSign().blockingFirst().msg);
        assertEquals(5, points());
        assertEquals(1, taskApi.getSignInfo().blockingFirst().data.getIsTodaySigned());
    }

    @Test
    public void aMissedDayStartsTheCycleAgain() {
        taskApi.doSign().blockingFirst();
        server.today = "2026-03-02";
        taskApi.doSign().blockingFirst();
        server.today = "2026-03-04";
        assertEquals(0, taskApi.getSignInfo().blockingFirst().data.getMonthTotal());
        assertEquals(2, taskApi.doSign().blockingFirst().data.getRewardType());
        assertEquals(1, taskApi.getSignInfo().blockingFirst().data.getMonthTotal());
    }

    @Test
    public void seventhDayGivesOneLuckyDraw() {
        for (int day = 1; day <= 7; day++) {
            server.today = "2026-03-0" + day;
            taskApi.doSign().blockingFirst();
        }
        TaskLuckyForm form = new TaskLuckyForm();
        form.setTrdSeq("SIGN-13800000001-2026-03-07");
        assertEquals(1, taskApi.getLuckyInfo(form).blockingFirst().data.getLeftDrawNum());

        LuckyItemBean won = taskApi.drawLucky(form).blockingFirst().data;
        int signPoints = 5 * 5;
        if ("score".equals(won.getType())) {
            assertEquals(signPoints + won.getValue(), points());
        } else {
            assertEquals(signPoints, points());
        }
        assertEquals(0, taskApi.getLuckyInfo(form).blockingFirst().data.getLeftDrawNum());
        assertEquals("抽奖次数已用完", taskApi.drawLucky(form).blockingFirst().msg);
    }
}

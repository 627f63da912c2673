package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.network.RetrofitExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The points mall screen (/view/pointExchange): balance, range tags, goods and the coupon block. */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeActivityTest {

    private static final String PHONE = "13800000001";
    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitExt.serviceCache.clear();
        RetrofitExt.retrofitCache.clear();
        server.sessions.put("token-1", PHONE);
        server.points.put(PHONE, 45);
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        ApiManager.initBaseUrls(app, HashMap::new);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the requests (answered on io threads) come back to the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsBalanceGoodsAndCouponsThenFiltersByRange() throws Exception {
        PointExchangeActivity activity = Robolectric.buildActivity(PointExchangeActivity.class).setup().get();
        settle();

        assertEquals("45", activity.tvTotalPoint.getText().toString());
        assertEquals(6, activity.tagList.size());
        assertEquals(5, activity.goodsList.size());
        assertEquals(2, activity.couponListDelegate.couponItems.size());

        // The "21-50" tag asks only for goods of 21 to 50 points.
        activity.tagAdapter.getOnItemChildClickListener().onItemChildClick(activity.tagAdapter, activity.tagRecyclerView, 2);
        settle();
        assertEquals(2, activity.selectedTagIndex);
        assertEquals(1, activity.goodsList.size());
    }
}

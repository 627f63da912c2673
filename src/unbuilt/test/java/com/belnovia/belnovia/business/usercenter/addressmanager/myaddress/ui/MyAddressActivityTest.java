package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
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

import java.util.ArrayList;
import java.util.HashMap;

/** The address book screen (/view/myAddress): the user's addresses, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    private static final String PHONE = "13800000001";
    private final ShopApiStandIn server = new ShopApiStandIn();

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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheUsersAddresses() throws Exception {
        JSONObject home = new JSONObject();
        home.put("address_id", 1L);
        home.put("name", "张三");
        home.put("mobile", "13800000001");
        home.put("address", "示例路1号");
        home.put("is_default", 1);
        home.put("is_active", 1);
        server.addresses.put(PHONE, new ArrayList<>());
        server.addresses.get(PHONE).add(home);

        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        settle();

        assertEquals(1, activity.addressList.size());
        assertEquals("张三", activity.addressList.get(0).getName());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithoutAddresses() throws Exception {
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        settle();

        assertEquals(0, activity.addressList.size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}

package com.belnovia.belnovia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.business.splash.api.SplashApi;
import com.belnovia.belnovia.business.splash.model.ReportSecretPolicyForm;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiPrimaryTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void primaryApiCallGoesToTheSetServerWithTokenAndSite() throws Exception {
        String baseUrl = server.start();
        AppInfo.init(ApplicationProvider.getApplicationContext(), null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RequestConstant.token = "token-1";
        RequestConstant.siteId = 7;
        ApiManager.initBaseUrls(ApplicationProvider.getApplicationContext(), () -> {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("track-site-name", "site");
            return headers;
        });
        assertEquals(baseUrl, ApiManager.primaryBaseUrl);
        assertEquals(baseUrl, ApiManager.h5Url);

        ReportSecretPolicyForm form = new ReportSecretPolicyForm();
        form.setPolicyVersion("3");
        assertTrue(ApiPrimary.create(SplashApi.class).reportSecretPolicy(form).execute().isSuccessful());

        JSONObject sent = server.policyReports.get(0);
        assertEquals("3", sent.getString("policy_version"));
        assertEquals("token-1", sent.getString("token"));
        assertEquals(7, sent.getIntValue("site_id"));
    }
}

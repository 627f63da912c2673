package com.belnovia.belnovia.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.global.AppInfo;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.LocationForm;
import com.belnovia.belnovia.business.home.model.ReLocationBean;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.api.RangeHoodApi;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.network.RetrofitExt;

import io.reactivex.Observable;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's site lookup by location, as the home view model reads it from the shop server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeSiteFromShopTest {

    private final ShopApiStandIn server = new ShopApiStandIn();

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo.init(app, null);
        if (AppInfo.versionName == null) {
            AppInfo.versionName = "1.0";
        }
        RetrofitExt.serviceCache.clear();
        ApiManager.initBaseUrls(app, HashMap::new);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T data(Observable<GeneralEntity<T>> call) {
        return call.map(new GeneralResponseFunc<T>()).blockingFirst();
    }

    private static LocationForm at(String latitude, String longitude) {
        LocationForm form = new LocationForm();
        form.setLatitude(latitude);
        form.setLongitude(longitude);
        return form;
    }

    @Test
    public void homeFindsTheNearestSiteInScope() {
        ReLocationBean relocation = data(ApiPrimary.create(HomeApi.class).getSiteByLocation(at("30.22", "120.20")));
        assertTrue(relocation.isScope());
        assertEquals(2, relocation.getSiteId());
        assertEquals("滨江服务站", relocation.getSiteBean().getSiteName());
        assertEquals("org-2", relocation.getSiteBean().getOrgId());
    }

    @Test
    public void kitchenReadsTheSameReplyAsAPlainSite() {
        SiteBean site = data(ApiPrimary.create(RangeHoodApi.class).getSiteByLocation(at("30.86", "120.10")));
        assertEquals(3, site.getSiteId());
        assertEquals("湖畔服务站", site.getSiteName());
    }
}

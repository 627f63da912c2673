package com.belnovia.belnovia.business.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class SiteUtilTest {

    /** Picking another site keeps it and tells the Flutter pages the new site id. */
    @Test
    public void selectedSiteIsSavedAndSentToFlutter() {
        Application app = ApplicationProvider.getApplicationContext();
        DartExecutor dart = new DartExecutor();
        new NativeFlutterChannel(dart, app);

        SiteUtil.selectSite(app, 12, "城东网点", "org-1", "secret-1");

        assertEquals(12, SharedPreferencesHelper.getInstance(app).getInt("mingqijia_site_id", 0));
        List<MethodCall> calls = dart.getSentCalls(NativeFlutterChannel.CHANNEL_NAME);
        MethodCall last = calls.get(calls.size() - 1);
        assertEquals("siteChanged", last.method);
        assertEquals("12", ((Map<?, ?>) last.arguments).get("siteId"));
    }
}

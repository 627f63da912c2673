package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recommended products: the settings page of a device whose product the mall of the
 * user's site sells goods for shows the recommended products row (RecommendProductArcherCell); it
 * opens the mall's page in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecommendedProductsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'heater1',name:'Heater',productId:'ph1',isOnline:true,"
                + "productBean:{mallUrl:'https://mall.example/heater'}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRecommendedProductsRowOpensTheMall() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "heater1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row shows once the mall of the user's site named the goods; it may lie below the screen
            if (h.texts().contains("Recommended products")) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.texts().toString(), host.tapText("Recommended products"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("WebViewActivity")
                && ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(ProgramHost.findView(h.current.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        WebView page = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        assertEquals("https://mall.example/heater", shadowOf(page).getLastLoadedUrl());
    }
}

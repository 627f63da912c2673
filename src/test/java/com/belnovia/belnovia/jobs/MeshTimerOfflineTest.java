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
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mesh device's timers while its gateway is offline: the mesh panel's
 * timers open route meshAlarm (MeshAlarmActivity), which covers the timers with a notice that
 * they can't be used now; its help link opens the timer help page the cloud names.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshTimerOfflineTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'gw1',name:'Mesh gateway',productId:'g1',isOnline:false,productBean:{id:'g1',capability:1}},"
                + "{devId:'mesh1',name:'Mesh bulb',productId:'m1',parentId:'gw1',isOnline:true,productBean:{id:'m1',capability:32768}}]}");
        host.cloud().putDomain("faq", "timer", "thingsmart://thingweb?Uri=https%3A%2F%2Fhelp.example%2Ftimer");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theTimersAreCoveredAndTheHelpOpens() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        ThingHomeSdk.getUserInstance().queryAllBizDomains(null);

        Bundle extras = new Bundle();
        extras.putString("extra_gwid", "gw1");
        extras.putString("extra_devid", "mesh1");
        extras.putString("extra_dp", "[{dpId:'1',dpName:'Light',rangeKeys:[true,false],rangeValues:['On','Off'],selected:0}]");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "meshAlarm", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("MeshAlarmActivity")
                && h.texts().contains("The device is offline: schedules can't be set now"));

        assertTrue(host.tap("tv_help"));
        host.run(30000, h -> "https://help.example/timer".equals(loadedUrl()));
        assertEquals("https://help.example/timer", loadedUrl());
    }

    private static String loadedUrl() {
        WebView web = ProgramHost.findView(host.current.getWindow().getDecorView(), WebView.class);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }
}

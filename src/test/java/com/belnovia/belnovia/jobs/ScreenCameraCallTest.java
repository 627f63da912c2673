package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.call.module.api.bean.ThingCall;
import com.calverex.smart.camera.panelimpl.screen.ScreenCameraCallModule;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A screen camera's call (route screen_camera_rtc): once the user is signed in to the smart
 * home (the smart kitchen page signs in), the login pipeline has registered the screen camera call
 * module, and a call coming in opens the screen camera's call page with the call.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenCameraCallTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aCallAfterSignInOpensTheCallPage() throws Exception {
        host.cloud().putHome("{homeId:502,name:'我的厨房',rooms:[],groupList:[],deviceList:[{devId:'scam1',name:'Hall screen',"
                + "productId:'p1',isOnline:true,productBean:{category:'sp'}}]}");
        host.shop().kitchen.homes.getJSONObject(0).put("tyHomeId", 502L);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000002"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        Field registered = ScreenCameraCallModule.class.getDeclaredField("registered");
        registered.setAccessible(true);
        host.run(30000, h -> {
            try {
                return ThingHomeSdk.getUserInstance().isLogin() && registered.getBoolean(ScreenCameraCallModule.INSTANCE);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue("signed in to the smart home", ThingHomeSdk.getUserInstance().isLogin());

        Bundle call = new Bundle();
        call.putString("param", "{event:'call',callType:1,curId:'u1',targetId:'scam1',sessionId:'s1',timeout:30,"
                + "appDeviceId:'phone1',extra:{bizType:'screen_ipc'}}");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "screen_camera_rtc").putExtras(call));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("ScreenCameraPanelActivity"));
        assertEquals("ScreenCameraPanelActivity", host.current.getClass().getSimpleName());
        ThingCall shown = host.current.getIntent().getParcelableExtra("thing_call");
        assertEquals("scam1", shown.getTargetId());
        assertEquals("s1", shown.getSessionId());

        // The route's param comes URL-encoded; the call it carries opens the call page too.
        host.current.finish();
        Bundle encoded = new Bundle();
        encoded.putString("param", java.net.URLEncoder.encode("{\"event\":\"call\",\"callType\":1,\"curId\":\"u1\","
                + "\"targetId\":\"scam1\",\"sessionId\":\"s2\",\"timeout\":30,\"appDeviceId\":\"phone1\","
                + "\"extra\":{\"bizType\":\"screen_ipc\"}}", "UTF-8"));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "screen_camera_rtc").putExtras(encoded));
        host.run(5000, h -> {
            ThingCall c = h.current.getIntent().getParcelableExtra("thing_call");
            return c != null && "s2".equals(c.getSessionId());
        });
        ThingCall second = host.current.getIntent().getParcelableExtra("thing_call");
        assertTrue("the encoded call opens the call page", second != null && "s2".equals(second.getSessionId()));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.web.AppH5Activity;
import com.syverio.jsbridge.BridgeWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 page's reportNotify: a signed-in user switches on a sale reminder on an activity page;
 * the page is answered at once and the shop holds the user's reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class WebReportNotifyTest {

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
    public void aSaleReminderReachesTheShop() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("cl_app_user_center_shop"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("LoginActivity"));
        EditText phone = host.current.findViewById(R.id.et_app_login_phone_number);
        for (char c : "13800138000".toCharArray()) phone.append(String.valueOf(c));
        assertTrue(host.tap("btn_app_login_auth_code"));
        ShopApiStandIn shop = host.shop();
        host.run(30000, h -> shop.smsCodes.containsKey("13800138000"));
        ((EditText) host.current.findViewById(R.id.et_app_login_sms_auth_code)).setText(shop.smsCodes.get("13800138000"));
        assertTrue(host.tap("tv_mqj_protocol_select_icon"));
        Activity login = host.current;
        assertTrue(host.tap("btn_app_login_login"));
        host.run(30000, h -> login.isFinishing());

        String page = "https://shop.example/activity/safety";
        ActivityJumpProxy.startActivityByUrl(login, page, "service");
        host.run(2000, h -> h.current instanceof AppH5Activity);
        BridgeWebView webView = ((AppH5Activity) host.current).webView;
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        WebBridgeTest.pageCalls(webView, "{\"handlerName\":\"reportNotify\",\"callbackId\":\"cb_7\",\"data\":"
                + "\"{\\\"activity_id\\\":\\\"501\\\",\\\"spu_id\\\":\\\"1001\\\",\\\"goods_name\\\":\\\"嵌入式双眼燃气灶\\\",\\\"enabled\\\":\\\"1\\\"}\"}");
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_7") && answer.contains("result") && answer.contains("1"));
        host.run(30000, h -> shop.saleReminders.containsKey("13800138000"));
        assertEquals(Boolean.TRUE, shop.saleReminders.get("13800138000").get("501:1001"));
    }
}

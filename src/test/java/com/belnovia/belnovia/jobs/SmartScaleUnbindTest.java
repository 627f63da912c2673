package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.smartscale.MySmartScaleListActivity;
import com.belnovia.belnovia.business.smartscale.SmartDeviceSettingActivity;
import com.belnovia.belnovia.business.smartscale.SmartScaleHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The user's body-fat scale: the link belnovia://view/myHardWareList lists the scales bound to the
 * account (ScaleBindings); the scale opens its home (/view/smartScaleHome) with the latest report the shop keeps;
 * its settings (/view/smartSetting) show its MAC and unbind it, after which the list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScaleUnbindTest {

    private static final String PHONE = "13800000005";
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
    public void theScaleShowsItsReportAndIsUnbound() throws Exception {
        JSONObject scale = new JSONObject();
        scale.put("id", 7);
        scale.put("mac", "C4:7F:0E:11:22:33");
        scale.put("name", "QN-Scale");
        scale.put("model_id", "0001");
        host.shop().health.scales.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(scale);
        host.shop().health.bodyFat(PHONE, "65.25", 21.4, "{\"measure\":{\"score\":86.2},\"reportItemList\":["
                + "{\"name\":\"体重\",\"value\":\"65.25\",\"unit\":\"kg\"},{\"name\":\"BMI\",\"value\":\"21.3\",\"unit\":\"\"},"
                + "{\"name\":\"体脂率\",\"value\":\"21.4\",\"unit\":\"%\"},{\"name\":\"体水分\",\"value\":\"55.1\",\"unit\":\"%\"}]}");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/myHardWareList", "");
        host.run(30000, h -> h.current instanceof MySmartScaleListActivity && UserScreens.shows(h, "智能体脂秤"));
        MySmartScaleListActivity list = (MySmartScaleListActivity) host.current;
        assertEquals(View.GONE, list.emptyTipLayout.getVisibility());
        assertTrue(host.tapText("智能体脂秤"));

        host.run(30000, h -> h.current instanceof SmartScaleHomeActivity && UserScreens.shows(h, "体重  65.3  kg"));
        SmartScaleHomeActivity home = (SmartScaleHomeActivity) host.current;
        assertEquals("55.1", home.waterText.getText().toString());
        assertEquals("86.2", home.scoreText.getText().toString());
        assertTrue(host.tap("cons_to_setting"));

        host.run(30000, h -> h.current instanceof SmartDeviceSettingActivity && UserScreens.shows(h, "C4:7F:0E:11:22:33"));
        assertTrue(host.tap("tv_del_device"));
        host.run(1000, h -> UserScreens.shows(h, "是否解绑设备"));
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> h.current == home && UserScreens.shows(h, "您尚未绑定手机号与智能称设备"));
        assertTrue("unbound", host.shop().health.scales.get(PHONE).isEmpty());

        // back on the list, shown again, the scale is gone
        home.finish();
        host.run(1000, h -> h.current == list);
        host.leaveAndReturn();
        host.run(30000, h -> list.emptyTipLayout.getVisibility() == View.VISIBLE);
        assertTrue("no scale listed", list.adapter.mData.isEmpty());
    }
}

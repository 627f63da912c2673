package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve.SmartCloseValveActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.shopapi.GasValves;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The gas valve: on the smart home page (/view/smartHome) the information tab's close-valve row opens
 * the valve page (/view/smartHomeCloseValve), which polls the valve's state; closing it (confirmed) sends the
 * close command, the valve closes and the polling shows it closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartCloseValveTest {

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
    public void closingTheValveClosesItAndShowsItClosed() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        // The speaker SDK lists no devices, so the page names the valve by an empty device id.
        JSONObject valve = host.shop().valves.addValve("", "13800000001");
        // The system binds the page's music service.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.Intent music = new android.content.Intent(app, SmartMusicService.class);
        SmartMusicService service = org.robolectric.Robolectric.buildService(SmartMusicService.class, music).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music,
                new android.content.ComponentName(app, SmartMusicService.class), service.onBind(music));
        ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", "speaker-1").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartHomeActivity && h.texts().contains("信息"));
        assertTrue(host.tapText("信息"));
        host.run(1000, h -> false);
        assertTrue(host.tap("close_valve"));

        // The first poll brings the open valve's state.
        host.run(30000, h -> h.current instanceof SmartCloseValveActivity && h.texts().contains("正常")
                && ((SmartCloseValveActivity) h.current).valveActionState == 1);
        SmartCloseValveActivity page = (SmartCloseValveActivity) host.current;
        assertEquals(1, page.valveActionState);
        assertTrue(host.tapText("关闭"));
        host.run(5000, h -> h.tapText("确定"));

        host.run(30000, h -> valve.getIntValue("valve_status") == GasValves.CLOSED
                && "已关闭".equals(((TextView) page.findViewById(R.id.status)).getText().toString()));
        assertEquals(GasValves.CLOSED, valve.getIntValue("valve_status"));
        assertEquals("已关闭", ((TextView) page.findViewById(R.id.status)).getText().toString());
        assertEquals("关闭", ((TextView) page.findViewById(R.id.valveStatus)).getText().toString());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewaySelectListActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A kitchen sub-device needs a gateway first: in the kitchen's device kinds an Aqara wall switch opens
 * the gateway choice (/view/selectGatewayList); the home has no gateway (KitchenDeviceRecords' supportGateway), so
 * the page says to add one; the M1S picked, next opens its bind guide (/view/gatewayBind), whose lamp-flicker tick
 * and next start the search for the gateway; back stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDeviceGatewayFirstTest {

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
    public void aGatewayIsSearchedForBeforeTheSwitch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));
        assertTrue("the owner's add menu", host.tap("iv_add_menu_button_img"));
        ((SmartDeviceHomeActivity) host.current).scenePopup.getContentView()
                .findViewById(com.belnovia.belnovia.R.id.tv_add_device).performClick();
        host.run(10000, h -> h.current.getClass().getSimpleName().equals("RangeHoodSelectListActivity"));
        assertTrue(host.tap("cv_range_hood_tab_aqara"));
        host.run(500, h -> false);
        assertTrue(host.tapText("智能墙壁开关T1"));

        host.run(30000, h -> h.current instanceof SmartKitchenGatewaySelectListActivity && UserScreens.shows(h, "请先添加网关"));
        assertTrue(UserScreens.shows(host, "添加此设备需要网关支持，请先添加网关！"));
        assertTrue(host.tap("btn_dialog_confirm"));
        host.run(1000, h -> !UserScreens.shows(h, "请先添加网关"));
        assertTrue(host.tap("rl_gateway_m1_container"));
        assertTrue(host.tap("tv_next_step_btn"));

        host.run(5000, h -> h.current instanceof SmartKitchenGatewayBindActivity);
        SmartKitchenGatewayBindActivity bind = (SmartKitchenGatewayBindActivity) host.current;
        assertTrue(UserScreens.shows(host, "添加网关M1S"));
        assertTrue(UserScreens.shows(host, "接通电源，确认网关处于待连接状态"));
        assertTrue(host.tap("ll_gateway_one_lamp_flicker_select"));
        assertTrue(host.tap("btn_next_step_gateway_one_bind_ready"));
        host.run(3000, h -> bind.viewModel.countdownLiveData.getValue() != null
                && bind.viewModel.countdownLiveData.getValue() < 60);
        assertEquals(SmartKitchenGatewayBindActivity.BindStatus.SCAN, bind.status);
        assertTrue(UserScreens.shows(host, "正在搜索附近的网关…"));

        bind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SmartKitchenGatewayBindActivity.BindStatus.READY, bind.status);
        assertTrue("the search stopped", bind.viewModel.countdownDisposable.isDisposed());
    }
}

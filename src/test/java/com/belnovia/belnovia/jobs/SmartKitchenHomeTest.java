package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static com.belnovia.belnovia.ProgramHost.findText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The smart kitchen home: its route opens it with its devices and scenes tabs, the home that the
 * shop's kitchen service holds and, for a visitor not signed in, that home's demo devices. Signed in, the home's first
 * binding offers the user's gas account, binds it to the home at the user's word, and is not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartKitchenHomeTest {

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
    public void kitchenHomeOpensWithDevicesAndScenes() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceHomeActivity")
                && findText(h.current.getWindow().getDecorView(), "体验燃气灶") != null);
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());
        assertTrue(host.showsFragment("DeviceFenLeiFragment"));
        assertTrue(host.showsFragment("SceneListFragment"));
        View screen = host.current.getWindow().getDecorView();
        assertNotNull("the home's name", findText(screen, "我的厨房"));
        assertNotNull("the demo device", findText(screen, "体验燃气灶"));
        assertTrue("not the signed-in user's devices", findText(screen, "厨房燃气灶") == null);
        firstBinding();
    }

    private static SmartDeviceHomeActivity kitchen() {
        return (SmartDeviceHomeActivity) host.current;
    }

    /** The user signs in with a gas account: the home offers it, binds it at the user's word, and on coming back does not ask again. */
    private static void firstBinding() throws Exception {
        // the visitor's page has made its first-bind check (a visitor has no gas account to be offered)
        host.run(30000, h -> kitchen().smartKitchenViewModel.gasAlarmBindDeviceList.getValue() != null);
        JSONObject account = JSON.parseObject("{subsCode:'8800123',subsName:'幸福小区3栋',meterList:[],"
                + "alarmList:[{deviceId:'GA1',name:'燃气报警器',equipmentFrom:1,equipmentStatus:1,roomName:'厨房'}]}");
        host.shop().kitchen.gasAccounts.put("8800123", account);
        host.current.finish();
        host.run(5000, h -> !(h.current instanceof SmartDeviceHomeActivity));
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "8800123"));
        assertTrue("the offer of the user's gas account", UserScreens.shows(host, "幸福小区3栋"));
        assertTrue(host.tap("tv_app_address_select"));
        assertTrue(host.tap("btn_add_connect"));
        host.run(30000, h -> findText(h.current.getWindow().getDecorView(), "燃气报警器") != null);
        assertEquals(List.of("8800123"), host.shop().kitchen.gasBindings.get("1001"));
        assertNotNull("the bound account's alarm", findText(host.current.getWindow().getDecorView(), "燃气报警器"));

        // the user leaves the page and comes back: the page asks the home's first-bind state again
        GasAlarmBindDeviceListBean before = kitchen().smartKitchenViewModel.bindDeviceListResult.getValue();
        host.leaveAndReturn();
        host.run(30000, h -> kitchen().smartKitchenViewModel.bindDeviceListResult.getValue() != before);
        assertNotSame("the home's first-bind state asked", before, kitchen().smartKitchenViewModel.bindDeviceListResult.getValue());
        assertEquals("the home's first binding is done", "1",
                kitchen().smartKitchenViewModel.bindDeviceListResult.getValue().getValue());
        host.run(1000, h -> UserScreens.shows(h, "8800123"));
        assertFalse("not offered again", UserScreens.shows(host, "8800123"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindResultActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a kitchen gateway: after the home Wi-Fi is entered, the bind result page gets a bind key and
 * asks for the bind status every second; once the gateway (a stand-in) has joined with the key, the page locates it
 * in the kitchen home, shows it added and names it as the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayAddTest {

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
    public void aGatewayJoinsAndIsNamed() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));

        ARouter.getInstance().build("/view/gatewayBindWifiInput").withInt("key_device_type", 1)
                .withString("key_device_ssid", "lumi-gateway-m1s").navigation(host.current);
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("SmartKitchenGatewayBindWifiInputActivity"));
        assertTrue(host.type("et_app_configure_account", "home-wifi"));
        assertTrue(host.type("et_app_configure_password", "secret123"));
        assertTrue(host.tap("btn_next_step_gateway_one_bind_wifi_input"));
        host.run(30000, h -> h.current instanceof SmartKitchenGatewayBindResultActivity && asked(h, "network/bindStatus"));
        assertEquals(SmartKitchenGatewayBindResultActivity.BindResultStatus.WAIT,
                ((SmartKitchenGatewayBindResultActivity) host.current).status);

        assertTrue(host.shop().kitchen.gateways.gatewayJoins("lumi.158d0001"));
        // the page asks the shop for the bind status once a second of real time
        host.run(60000, h -> renameDialog() != null);
        assertTrue(UserScreens.shows(host, "M1S网关添加完成"));
        Dialog rename = renameDialog();
        assertEquals("网关M1", ((TextView) rename.findViewById(R.id.et_wisdom_rename_dialog_shuru)).getText().toString());
        rename.findViewById(R.id.btn_wisdom_rename_dialog_queren).performClick();
        host.run(30000, h -> h.shop().kitchen.devices.stream()
                .anyMatch(d -> "网关M1".equals(((JSONObject) d).getString("equName"))));
        JSONObject gateway = host.shop().kitchen.devices.stream().map(d -> (JSONObject) d)
                .filter(d -> "lumi.158d0001".equals(d.getString("deviceId"))).findFirst().get();
        assertEquals("网关M1", gateway.getString("equName"));
        assertEquals("1001", gateway.getString("homeId"));
    }

    private static Dialog renameDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_wisdom_rename_dialog_queren) != null) return dialog;
        }
        return null;
    }

    private static boolean asked(ProgramHost h, String path) {
        synchronized (h.shop()) {
            return h.shop().requestLog.stream().anyMatch(r -> r.contains(path));
        }
    }
}

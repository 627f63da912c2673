package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switching a camera's Wi-Fi (camera_wifi_switch): the device network page shows the
 * Wi-Fi the camera reports; the networks it sees are listed, and the password typed for one reaches
 * the camera sealed, which joins it; the page then shows the new network.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraWifiSwitchTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,localKey:'f3a9c2e1b7d4a6c8',wifi:{ssid:'Home',signal:78,network:0},"
                + "wifiNearby:[{ssid:'Home',signal:78,password:'home-pass'},{ssid:'Office',signal:55,password:'secret123'}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCameraJoinsTheChosenNetworkWithThePasswordTyped() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoWifiSwitch(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("78%"));
        assertEquals("DeviceMessageActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Home"));

        assertTrue(host.tap("rl_switch"));
        host.run(30000, h -> h.texts().contains("Office"));
        assertEquals("WifiSwitchActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_wifi_list"));
        assertEquals("the other network seen and the manual row", 2, list.getAdapter().getItemCount());
        ProgramHost.row(list, "Office").performClick();

        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ConnectNetworkActivity"));
        assertTrue(host.type("et_wifi_password", "secret123"));
        assertTrue(host.tap("rl_wifi_link"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceMessageActivity") && h.texts().contains("55%"));
        assertTrue(host.texts().toString(), host.texts().contains("Office"));
        assertEquals("Office", host.cloud().findDevice("cam1").getJSONObject("wifi").getString("ssid"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

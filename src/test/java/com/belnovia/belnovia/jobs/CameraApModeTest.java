package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera's AP mode (camera_ap_panel): the page shows the camera's hotspot; starting AP
 * mode with a password, once confirmed, reaches the camera and the page tells the phone to join
 * the hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraApModeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'240':'{\"mode\":0,\"ssid\":\"CAM-7F\"}'},productBean:{id:'p1',schema:"
                + "\"[{id:'240',code:'ipc_ap_mode',type:'string',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void startingApModeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraApPanel(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("CAM-7F"));
        assertEquals("CameraAPActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Start AP mode"));

        ((EditText) host.current.findViewById(id("camera_ap_password_et"))).setText("secret12");
        assertTrue(host.tap("camera_ap_action"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(id("tv_confirm")).performClick();
        host.run(30000, h -> apValue().getIntValue("mode") == 1);
        JSONObject sent = apValue();
        assertEquals(1, sent.getIntValue("mode"));
        assertEquals("CAM-7F", sent.getString("ssid"));
        assertEquals("secret12", sent.getString("password"));
        host.run(3000, h -> h.texts().contains("AP mode started"));
        assertTrue(host.texts().toString(), host.texts().contains("Join the phone to the Wi-Fi hotspot CAM-7F"));
    }

    private static JSONObject apValue() {
        String value = host.cloud().findDevice("cam1").getJSONObject("dps").getString("240");
        return JSON.parseObject(value);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

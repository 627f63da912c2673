package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.stencil.base.activity.BaseActivity;
import com.zenlanex.smart.gzlminiapp.container.GZLMiniAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Mini-app plugins: with the pack setting device_detail_mini_program on, an H5
 * panel's more menu opens the device's detail mini-app (route miniApp) in the mini-app container,
 * whose TUNI plugins answer the mini-app's calls: the phone's network type, the clipboard set and
 * read back, a live recording whose microphone samples come to the mini-app as events, and a
 * picture uploaded to the device encrypted with its key from the cloud (DeviceUploadCloud).
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPluginTest {

    /** The app's pack setting for the device detail mini-app, as the app's own config class would give it. */
    public static class MiniAppPackConfig {
        public static Boolean device_detail_mini_program;
    }

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'heater1',name:'Hall heater',productId:'p9',isOnline:true,dps:{'1':false}}]}");
        MiniAppPackConfig.device_detail_mini_program = Boolean.TRUE;
        PackConfig.addValueDelegate(MiniAppPackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MiniAppPackConfig.device_detail_mini_program = null;
        host.stopServers();
    }

    @Test
    public void theDeviceMiniAppsPluginsAnswerItsCalls() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);
        Bundle bundle = new Bundle();
        bundle.putString("Title", "Hall heater");
        bundle.putString("gwId", "heater1");
        bundle.putString("devId", "heater1");
        bundle.putString("productId", "p9");
        bundle.putString("Uri", "about:blank");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity"));
        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_menu_more, 0);
        host.run(30000, h -> h.current instanceof GZLMiniAppActivity);
        GZLMiniAppActivity miniApp = (GZLMiniAppActivity) host.current;
        assertEquals("heater1", miniApp.getPluginHost().getUniContext().getExtraBundle().getString("deviceId"));

        // a Wi-Fi phone without a SIM card
        Context app = miniApp.getApplicationContext();
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<String> answers = new ArrayList<>();
        miniApp.invoke("TUNIPhoneNetworkManager", "getNetworkType", null, answers::add, answers::add);
        host.run(30000, h -> answers.size() == 1);
        assertEquals("wifi", JSON.parseObject(answers.get(0)).getJSONObject("data").getString("networkType"));

        miniApp.invoke("TUNIPhoneClipboardManager", "setClipboardData", "{\"data\":\"heater1 settings\"}", answers::add, answers::add);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("heater1 settings", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        miniApp.invoke("ITUNIPhoneClipboardManagerSpec", "getClipboardData", null, answers::add, answers::add);
        assertEquals("heater1 settings", JSON.parseObject(answers.get(2)).getJSONObject("data").getString("data"));

        // the microphone hears a steady tone: 100 ms blocks of samples 0, 100, 200, ...
        Shadows.shadowOf(miniApp.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (short) ((i % 10) * 100);
                try { Thread.sleep(100); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
        List<String> events = miniApp.getPluginHost().events;
        miniApp.invoke("TUNIRecordingManager", "startRecording", "{\"contextId\":\"rec1\",\"period\":100}", answers::add, answers::add);
        host.run(30000, h -> events.size() >= 2);
        JSONObject event = JSON.parseObject(events.get(0));
        assertEquals("TUNIRecordingManager.onRecordingEvent", event.getString("eventName"));
        assertEquals(1600, event.getJSONObject("data").getJSONArray("buffer").size());
        assertEquals(300, event.getJSONObject("data").getJSONArray("buffer").getIntValue(3));
        int asked = answers.size();
        miniApp.invoke("TUNIRecordingManager", "startRecording", "{\"contextId\":\"rec1\",\"period\":100}", answers::add, answers::add);
        assertEquals("a second start of the running recording is answered", asked + 1, answers.size());
        miniApp.invoke("TUNIRecordingManager", "stopRecording", "{\"contextId\":\"rec1\"}", answers::add, answers::add);
        assertEquals(0, JSON.parseObject(answers.get(answers.size() - 1)).getIntValue("errorCode"));
        int heard = events.size();
        host.run(500, h -> false);
        assertEquals("no samples after the stop", heard, events.size());

        // a picture uploaded to the device, encrypted with the device's key from the cloud
        byte[] picture = new byte[3000];
        for (int i = 0; i < picture.length; i++) picture[i] = (byte) i;
        File file = new File(app.getCacheDir(), "heater1.jpg");
        Files.write(file.toPath(), picture);
        int before = answers.size();
        miniApp.invoke("TUNIImageEncryptUploadManager", "initializeUploadFile", "{\"deviceId\":\"heater1\"}", answers::add, answers::add);
        host.run(30000, h -> answers.size() > before);
        miniApp.invoke("TUNIImageEncryptUploadManager", "uploadFileToDevice", "{\"deviceId\":\"heater1\",\"sid\":\"m1\",\"fileList\":[\""
                + file.getPath() + "\"]}", answers::add, answers::add);
        host.run(30000, h -> event(events, "TUNIImageEncryptUploadManager.onUploadFileToDeviceComplete") != null);
        JSONObject complete = event(events, "TUNIImageEncryptUploadManager.onUploadFileToDeviceComplete");
        assertEquals(file.getPath(), complete.getJSONArray("uploaded").getString(0));
        String name = event(events, "TUNIImageEncryptUploadManager.onUploadFileToDeviceProgress").getString("name");
        byte[] stored = host.cloud().deviceUploads.stored("heater1", name);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(host.cloud().deviceUploads.keyOf("heater1"), "AES"),
                new IvParameterSpec(Arrays.copyOf(stored, 16)));
        assertArrayEquals(picture, cipher.doFinal(stored, 16, stored.length - 16));
    }

    private static JSONObject event(List<String> events, String name) {
        for (String e : events) {
            JSONObject event = JSON.parseObject(e);
            if (name.equals(event.getString("eventName"))) return event.getJSONObject("data");
        }
        return null;
    }
}

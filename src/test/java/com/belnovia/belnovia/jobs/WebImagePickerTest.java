package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.ui.kit.utils.UrlUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A web page picks a picture (jsbridge, ImagePickerJSComponent): its script asks the image
 * picker for one picture under a business code; the phone's picker opens, and the picture picked
 * is uploaded to the cloud's file store under that code, the page answered with its cloud key.
 */
@RunWith(RobolectricTestRunner.class)
public class WebImagePickerTest {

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
    public void thePagesPickedPictureIsUploadedUnderItsBusinessCode() throws Exception {
        host.startToMain(new boolean[1]);
        UrlUtil.gotoWebUrl(host.current, "https://help.example/feedback", "Feedback");
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("WebViewActivity"));
        Activity page = host.current;

        WebView web = ProgramHost.findView(page.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "plugin.imagePicker.single",
                "{\"data\":{\"bizCode\":\"feedback\",\"needCrop\":false},\"_dscbstub\":\"cb_3\"}");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        byte[] picture = new byte[]{1, 2, 3, 4, 5};
        File file = new File(page.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), picture);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.run(5000, h -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.startsWith("window.cb_3");
        });
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject answer = JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("data");
        assertTrue(js, answer.getBooleanValue("success"));
        String cloudKey = answer.getJSONArray("data").getJSONObject(0).getString("cloudKey");
        assertTrue(cloudKey, cloudKey.startsWith("/feedback/"));
        assertArrayEquals(picture, host.cloud().getUploadedFile(cloudKey));

        // A page that asks for an original picture without saying whether to crop it gets the picker too.
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "plugin.imagePicker.origin",
                "{\"data\":{},\"_dscbstub\":\"cb_4\"}");
        Intent origin = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, origin.getAction());
    }
}

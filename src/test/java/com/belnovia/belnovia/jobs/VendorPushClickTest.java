package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.syverio.pushlib.ManufacturerPushActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A vendor-channel push tapped: the phone maker's push service opens ManufacturerPushActivity
 * and Umeng hands it the message as its body; the page the message's link names opens and the trampoline
 * goes away; a message with no link opens the launch page.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorPushClickTest {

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
    public void aVendorPushOpensItsLink() throws Exception {
        host.startToMain(new boolean[1]);
        JSONObject custom = new JSONObject().put("title", "Order shipped").put("url", "belnovia://view/aboutUs");
        JSONObject body = new JSONObject().put("display_type", "notification").put("msg_id", "m2")
                .put("body", new JSONObject().put("title", "Order shipped").put("custom", custom.toString()));
        Intent click = new Intent(ApplicationProvider.getApplicationContext(), ManufacturerPushActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ManufacturerPushActivity opened = (ManufacturerPushActivity) host.launch(click);
        // Umeng's vendor layer reads the phone maker's payload and hands the message on as "body";
        // no vendor push service runs here, so the message comes as that layer hands it on.
        opened.onMessage(new Intent().putExtra("body", body.toString()));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AboutUsActivity"));
        assertEquals("AboutUsActivity", host.current.getClass().getSimpleName());

        // a message that names no link opens the launch page
        custom.remove("url");
        body.getJSONObject("body").put("custom", custom.toString());
        ((ManufacturerPushActivity) host.launch(click)).onMessage(new Intent().putExtra("body", body.toString()));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("LaunchActivity"));
        assertEquals("LaunchActivity", host.current.getClass().getSimpleName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice a doorbell answers visitors with (route ipc_doorbell_voice_feature_config):
 * with visitor messages on, the visitor message page's voice choice row opens the list of the
 * doorbell's recorded answers (the cloud's voice library) with the doorbell's one checked; the one
 * chosen reaches the doorbell (voice_message_set, the library's code and the answer's id), the page
 * closes and, opened again, shows it checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDoorbellVoiceChoiceTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true,dps:{'180':true,'182':'{\\\"code\\\":\\\"doorbell_voice_msg\\\",\\\"id\\\":11}'},"
                + "productBean:{id:'p1',category:'sp',schema:\"[{id:'180',code:'leave_message',type:'obj',mode:'rw'},"
                + "{id:'182',code:'voice_message_set',type:'obj',mode:'rw'}]\"}}]}");
        host.cloud().doorbellVoices.put("bell1", 11, "Welcome");
        host.cloud().doorbellVoices.put("bell1", 12, "Not at home");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenVoiceReachesTheDoorbell() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "bell1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "ipc_doorbell_voice_feature_config").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Select a voice message"));
        assertEquals("DoorbellMessageActivity", host.current.getClass().getSimpleName());
        assertTrue(host.tapText("Select a voice message"));

        host.run(30000, h -> "DoorbellVoiceSetActivity".equals(h.current.getClass().getSimpleName())
                && h.texts().contains("Not at home"));
        assertEquals(View.VISIBLE, checkMark("Welcome"));
        assertTrue(checkMark("Not at home") != View.VISIBLE);

        host.row("rv_main", "Not at home").performClick();
        host.run(30000, h -> JSON.parseObject(h.cloud().findDevice("bell1").getJSONObject("dps").getString("182")).getLongValue("id") == 12);
        assertEquals(12, JSON.parseObject(host.cloud().findDevice("bell1").getJSONObject("dps").getString("182")).getLongValue("id"));
        host.run(3000, h -> "DoorbellMessageActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("DoorbellMessageActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tapText("Select a voice message"));
        host.run(30000, h -> "DoorbellVoiceSetActivity".equals(h.current.getClass().getSimpleName())
                && h.texts().contains("Not at home"));
        assertEquals(View.VISIBLE, checkMark("Not at home"));
        assertTrue(checkMark("Welcome") != View.VISIBLE);
    }

    private static int checkMark(String title) {
        return host.row("rv_main", title).findViewById(
                host.current.getResources().getIdentifier("iv_checked", "id", host.current.getPackageName())).getVisibility();
    }
}

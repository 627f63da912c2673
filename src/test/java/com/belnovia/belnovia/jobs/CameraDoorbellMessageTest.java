package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A doorbell's visitor messages (route ipc_doorbell_voice_feature_config): the visitor
 * message switch turned on reaches the doorbell (leave_message); once it took it, the message
 * duration row opens the duration page, whose chosen duration reaches the doorbell
 * (leave_message_length).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDoorbellMessageTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'180':false,'181':'10'},productBean:{id:'p1',schema:"
                + "\"[{id:'180',code:'leave_message',type:'obj',mode:'rw'},{id:'181',code:'leave_message_length',type:'obj',mode:'rw',"
                + "property:{type:'enum',range:['10','20','30']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSwitchAndTheDurationReachTheDoorbell() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "ipc_doorbell_voice_feature_config").putExtras(extras)));
        host.run(30000, h -> h.current.findViewById(id("rv_common_list")) instanceof RecyclerView
                && ((RecyclerView) h.current.findViewById(id("rv_common_list"))).getChildCount() > 0);
        assertEquals("DoorbellMessageActivity", host.current.getClass().getSimpleName());
        assertFalse(host.texts().contains("Message duration"));
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        Checkable messages = list.getChildAt(0).findViewById(id("sb_switch"));
        assertFalse(messages.isChecked());

        ((View) messages).performClick();
        host.run(30000, h -> h.texts().contains("Message duration"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("180"));
        assertTrue(host.tapText("Message duration"));

        host.run(30000, h -> "DoorbellMessageLengthActivity".equals(h.current.getClass().getSimpleName()) && h.texts().contains("20"));
        assertTrue(host.tapText("20"));
        host.run(30000, h -> "20".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("181")));
        assertEquals("20", host.cloud().findDevice("cam1").getJSONObject("dps").getString("181"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

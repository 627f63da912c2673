package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message's media link (route msg_media_play): a link naming a camera's video message by
 * its text fields (type 0, the clip's address, title, time) opens the video viewer titled with the
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMediaPlayLinkTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{},productBean:{id:'p1',category:'sp',schema:'[]'}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theLinkOpensTheMessagesVideo() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle link = new Bundle();
        link.putString("type", "0");
        link.putString("devId", "cam1");
        link.putString("mediaUrl", System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + "/video/v1.mp4@key");
        link.putString("msgTitle", "Someone at the gate");
        link.putString("msgTime", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        link.putString("msgId", "v1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "msg_media_play").putExtras(link)));
        host.run(30000, h -> h.texts().contains("Someone at the gate"));
        assertEquals("CameraVideoActivity2", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Someone at the gate"));
    }
}

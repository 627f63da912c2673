package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Checkable;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.CameraCloudStorage;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's cloud AI detection settings (route camera_cloud_ai_detect_config, which the
 * cloud page's AI settings open): for a camera with cloud storage the page shows the cloud's AI
 * detection switch off; switched on, the cloud keeps it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudAiDetectTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'cam1',name:'Door camera',productId:'p1',isOnline:true,category:'sp'}]}");
        CameraCloudStorage.buy("cam1");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraCloudStorage.clear();
        host.stopServers();
    }

    @Test
    public void theAiDetectionSwitchReachesTheCloud() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_cloud_ai_detect_config").putExtras(extras)));
        host.run(30000, h -> "CameraCloudAIDetectConfigActivity".equals(h.current.getClass().getSimpleName())
                && h.current.findViewById(id("sb_ai_detect_config")).isEnabled());
        assertEquals("CameraCloudAIDetectConfigActivity", host.current.getClass().getSimpleName());
        Checkable detect = host.current.findViewById(id("sb_ai_detect_config"));
        assertTrue(!detect.isChecked());

        assertTrue(host.tap("sb_ai_detect_config"));
        host.run(30000, h -> CameraCloudStorage.aiSwitch("cam1") == 1);
        assertEquals(1, CameraCloudStorage.aiSwitch("cam1"));
        assertTrue(detect.isChecked());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

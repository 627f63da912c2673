package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Scene logs: the scene_log_list route opens the log list with the runs the cloud logged. */
@RunWith(RobolectricTestRunner.class)
public class SceneLogsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theLogListShowsTheRunsTheCloudLogged() throws Exception {
        host.startToMain(new boolean[1]);
        // The cloud holds the user's home with a scene that has run once; the home is the current one.
        host.cloud().putHome("{homeId:1,name:'Flat',rooms:[],deviceList:[],groupList:[]}");
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(1, "Flat");
        host.cloud().putScenes(1, "[{\"id\":\"rule1\",\"name\":\"Evening lights\",\"conditions\":[],\"actions\":[]}]");
        cloudCall("thing.m.linkage.rule.trigger", "{\"ruleId\":\"rule1\"}");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "scene_log_list"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneLogsActivity")
                && h.shown.contains("SceneLogsActivity") && textShown(h, "Evening lights"));
        assertTrue(host.shown.toString(), host.current.getClass().getSimpleName().equals("SceneLogsActivity"));
        assertTrue("the logged run is listed", textShown(host, "Evening lights"));
    }

    private static boolean textShown(ProgramHost h, String text) {
        return h.texts().contains(text);
    }

    /** A call to the cloud as another phone of the home would make it. */
    private static void cloudCall(String api, String postData) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(host.cloud().getUrl()).openConnection();
        connection.setDoOutput(true);
        byte[] body = ("a=" + api + "&v=1.0&postData=" + URLEncoder.encode(postData, "UTF-8")).getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        System.out.println(api + " -> " + new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}

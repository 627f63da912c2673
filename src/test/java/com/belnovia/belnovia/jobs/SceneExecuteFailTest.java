package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.scene.record.list.LogStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A scene's failed run: a scene runs while one of its devices is offline; the log list shows the failed
 * run, the executeFail route (a failed run's message) opens its detail with the failed device's error, and the
 * error's link opens the exception detail with the device's failed action.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneExecuteFailTest {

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
    public void aFailedRunIsListedAndItsFailedActionShownInDetail() throws Exception {
        host.startToMain(new boolean[1]);
        host.cloud().putHome("{homeId:1,name:'Flat',rooms:[],groupList:[],deviceList:["
                + "{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}},"
                + "{devId:'fan1',name:'Porch fan',isOnline:false,dps:{'1':false}}]}");
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(1, "Flat");
        host.cloud().putScenes(1, "[{id:'rule1',name:'Evening lights',conditions:[],actions:["
                + "{id:'act1',actionExecutor:'dpIssue',entityId:'lamp1',executorProperty:{'1':true}},"
                + "{id:'act2',actionExecutor:'dpIssue',entityId:'fan1',executorProperty:{'1':true}}]}]");
        cloudCall("thing.m.linkage.rule.trigger", "{\"ruleId\":\"rule1\"}");

        // The log list: the run is listed as failed, with the cloud's result message.
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "scene_log_list"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneLogsActivity") && h.texts().contains("Evening lights"));
        assertTrue(host.texts().toString(), host.texts().contains("Evening lights"));
        assertTrue(host.texts().toString(), host.texts().contains("device is offline"));
        RecyclerView list = ProgramHost.findView(host.current.getWindow().getDecorView(), RecyclerView.class);
        LogStatus run = null;
        for (Object item : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList()) {
            if (item instanceof LogStatus && "Evening lights".equals(((LogStatus) item).getExecuteMessage())) run = (LogStatus) item;
        }
        assertEquals(0, run.getExecuteResult());

        // The failed run's message route: its detail lists the offline device with its error.
        Bundle logId = new Bundle();
        logId.putString("logId", run.getEventId());
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "executeFail", logId));
        host.run(30000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Porch fan") != null);
        TextView error = (TextView) ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "device is offline");
        assertTrue("the failed device's error is shown", error != null);

        // The error's link: the exception detail shows the fan's failed action and why.
        ((Spanned) error.getText()).getSpans(0, error.length(), ClickableSpan.class)[0].onClick(error);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ExceptionDetailActivity")
                && h.texts().contains("Porch fan: {\"1\":true}"));
        assertTrue(host.texts().toString(), host.texts().contains("Porch fan: {\"1\":true}"));
        assertTrue(host.texts().toString(), host.texts().contains("device is offline"));
    }

    /** A run of the scene as another phone of the home would start it. */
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

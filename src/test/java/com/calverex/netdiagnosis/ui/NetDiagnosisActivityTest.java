package com.calverex.netdiagnosis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.R;
import com.calverex.netdiagnosis.NetDiagnosisConfig;
import com.calverex.netdiagnosis.model.DomainPort;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisActivityTest {

    @After
    public void resetConfig() {
        NetDiagnosisConfig.urls = new DomainPort[0];
        NetDiagnosisConfig.showLogDetail = false;
    }

    /** Online, the diagnosis page offers the start button, which opens the running diagnosis. */
    @Test
    public void startButtonOpensTheRunningDiagnosis() {
        NetDiagnosisActivity screen = Robolectric.buildActivity(NetDiagnosisActivity.class).setup().get();
        TextView start = screen.findViewById(R.id.netDiagnosis);
        assertEquals("Start diagnosis", start.getText().toString());
        start.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetDiagnosisGoingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Offline, the page says so and offers no start. */
    @Test
    public void offlineShowsTheDisconnectedPage() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        NetDiagnosisActivity screen = Robolectric.buildActivity(NetDiagnosisActivity.class).setup().get();
        assertNull(screen.findViewById(R.id.netDiagnosis));
    }

    /** A run connects to each configured server and hands its log to the upload page. */
    @Test
    public void runConnectsToTheServerAndHandsOverTheLog() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            NetDiagnosisConfig.urls = new DomainPort[]{
                    new DomainPort("127.0.0.1", "cloud", server.getLocalPort(), false, true, false)};
            String log = runDiagnosis();
            assertTrue(log, log.contains("Domain:cloud:" + server.getLocalPort()));
            assertTrue(log, log.contains("Connect: ok"));
        }
    }

    /** A server that refuses the connection shows as a failed connect in the log. */
    @Test
    public void refusedConnectionIsReportedAsFailed() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        NetDiagnosisConfig.urls = new DomainPort[]{new DomainPort("127.0.0.1", "cloud", port, false, true, false)};
        String log = runDiagnosis();
        assertTrue(log, log.contains("Connect: failed"));
    }

    private String runDiagnosis() throws InterruptedException {
        NetDiagnosisGoingActivity screen = Robolectric.buildActivity(NetDiagnosisGoingActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the diagnosis did not finish", next);
        assertEquals(NetDiagnosisUploadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return next.getStringExtra("EXTRA_RESULT");
    }
}

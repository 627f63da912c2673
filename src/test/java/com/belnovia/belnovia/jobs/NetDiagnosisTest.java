package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's network diagnosis (route netdiagnosis_action, showNetDiagnosisDialog, as
 * NetDiagnosisModuleApp hands it to the registered NetDiagnosisService): the dialog's "Network check"
 * opens the diagnosis page; started, the run checks the cloud's hosts (ping, connect, trace) on the
 * going page, and the send page's button copies the log, which names the cloud's host.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisTest {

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
    public void theDiagnosisLogOfTheCloudsHostsIsCopied() throws Exception {
        host.startToMain(new boolean[1]);
        Bundle action = new Bundle();
        action.putString("action", "showNetDiagnosisDialog");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "netdiagnosis_action", action)));
        host.run(1000, h -> ProgramHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Network check") != null);
        assertTrue(ProgramHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Network check").performClick());
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("NetDiagnosisActivity"));
        assertTrue(host.texts().toString(), host.texts().contains("Network diagnosis"));

        assertTrue(host.tapText("Start diagnosis"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("NetDiagnosisUploadActivity"));
        assertTrue(host.shown.contains("NetDiagnosisGoingActivity"));
        assertEquals("NetDiagnosisUploadActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tapText("Send the result"));
        ClipboardManager clipboard = (ClipboardManager) host.current.getSystemService(Context.CLIPBOARD_SERVICE);
        String log = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        String cloudHost = android.net.Uri.parse(host.cloud().getUrl()).getHost();
        assertTrue(log, log.contains("API Domain") && log.contains(cloudHost));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}

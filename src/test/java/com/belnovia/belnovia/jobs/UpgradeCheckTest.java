package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upgrade check: the login page asks the shop API for the newest app version, and a
 * version newer than the installed one is offered with its description.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.shop().appReleases.publish("2.1.0", "燃气报警推送更及时", System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + "/app/belnovia-2.1.0.apk", 52428800L, false);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/login").navigation(host.current);
        host.run(30000, h -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("发现新版本 v2.1.0", ((TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("燃气报警推送更及时"));
    }
}

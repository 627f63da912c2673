package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A screen through its life on the base classes: opened with no network it shows its
 * title bar and the no-network page and asks the shop nothing; once the network is back, the
 * page's retry loads the screen's data through its view model.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreenTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String PHONE = "13800000021";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theNoNetworkPageRetriesOnceTheNetworkIsBack() throws Exception {
        host.shop().helpAndShares.share(PHONE, "智能燃气灶", 0, 3);
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        int asked = host.shop().requestLog.size();

        ARouter.getInstance().build("/view/myShare").navigation(host.current);
        host.run(3000, h -> h.current instanceof MyShareActivity && h.showsVisibleFragment("CommonNoNetWorkFragment"));
        assertTrue(host.showsVisibleFragment("CommonNoNetWorkFragment"));
        assertTrue(host.texts().contains(host.current.getString(com.belnovia.belnovia.R.string.title_app_my_share)));
        assertFalse(UserScreens.shows(host, "智能燃气灶"));
        assertFalse(host.shop().requestLog.subList(asked, host.shop().requestLog.size()).stream().anyMatch(r -> r.contains("share")));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertTrue(host.tap("img_have_no_network"));
        host.run(30000, h -> UserScreens.shows(h, "智能燃气灶"));
        assertTrue(UserScreens.shows(host, "智能燃气灶"));
        assertFalse(host.showsVisibleFragment("CommonNoNetWorkFragment"));
    }
}

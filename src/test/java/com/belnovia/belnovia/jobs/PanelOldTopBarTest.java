package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trcttopbar.TRCTTopBar;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device panel's React host registers the old top bar view (`TYRCTTopBar`): it is titled
 * with the panel's device, and its more menu opens the device's more page (device detail).
 */
@RunWith(RobolectricTestRunner.class)
public class PanelOldTopBarTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theOldTopBarNamesTheDeviceAndOpensItsMorePage() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        ThingRCTSmartPanelActivity activity = host.openRnPanel("lamp1", "lampui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTTopBar topBar = (TRCTTopBar) ProgramHost.rnViewManagers(activity, context).get("TYRCTTopBar");

        Toolbar bar = topBar.createViewInstance(new ThemedReactContext(context, activity));
        assertEquals("Desk lamp", bar.getTitle().toString());
        topBar.setShowRightMenu(bar, true);
        bar.getMenu().performIdentifierAction(R.id.action_more, 0);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity")
                && h.texts().contains("Desk lamp"));
        assertEquals("DeviceDetailActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Desk lamp"));
    }
}

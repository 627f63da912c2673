package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctbeaconscanadvmanager.TRCTBeaconScanAdvManager;
import com.calverex.smart.rnplugin.trctgidmanager.TRCTGIDManager;
import com.calverex.smart.rnplugin.trctswitch.TRCTSwitch;
import com.calverex.smart.rnplugin.trctthememanager.TRCTThemeManager;
import com.calverex.smart.rnplugin.trctusermanager.TRCTUserManager;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * A downloaded device panel opens by its route and its React host loads the panel
 * plugins: the switch and camera player views and the gid, home, user, theme and beacon scan
 * modules are registered, and the modules answer JS calls (the current home's gid, whether the user
 * is a guest, the app's theme, a share beacon scan started) and the switch takes the value JS sets.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPluginModulesTest {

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
    public void thePanelHostRegistersThePluginsAndTheyAnswer() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(7, "Flat");

        ThingRCTSmartPanelActivity activity = host.openRnPanel("lamp1", "lampui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        Map<String, Object> registered = new HashMap<>(ProgramHost.rnModules(activity, context));
        registered.putAll(ProgramHost.rnViewManagers(activity, context));
        for (String name : new String[]{"TYRCTSwitch", "ThingRCTSwitch", "TYRCTTuyaCameraPlayer",
                "ThingRCTThingCameraPlayer", "TYRCTGIDManager", "TYRCTHomeManager", "TYRCTUserManager", "TYRCTThemeManager",
                "TYRCTBeaconScanAdvManager"}) {
            assertTrue(name, registered.containsKey(name));
        }

        TRCTGIDManager gidManager = (TRCTGIDManager) registered.get("TYRCTGIDManager");
        gidManager.initialize();
        context.onHostResume(activity);
        Object[] gid = new Object[1];
        gidManager.getCurrentGid(args -> gid[0] = ((ReadableMap) args[0]).getString("gid"), args -> gid[0] = "error");
        assertEquals("7", gid[0]);

        Object[] user = new Object[1];
        ((TRCTUserManager) registered.get("TYRCTUserManager")).getUserInfo(args -> user[0] = args[0], null);
        assertFalse(((ReadableMap) user[0]).getBoolean("temporaryUser"));

        Object[] theme = new Object[1];
        ((TRCTThemeManager) registered.get("TYRCTThemeManager")).readThemeData(args -> theme[0] = args[0], args -> theme[0] = args[0]);
        assertEquals(1, ((ReadableMap) theme[0]).getInt("themeType"));
        assertEquals("#FF5A28", ((ReadableMap) theme[0]).getMap("colors").getString("M1"));

        Object[] scan = new Object[1];
        ((TRCTBeaconScanAdvManager) registered.get("TYRCTBeaconScanAdvManager")).startScanShareBeacon("https://share.example/q1", args -> scan[0] = args[0], args -> scan[0] = args[0]);
        assertEquals(true, scan[0]);

        TRCTSwitch switchManager = (TRCTSwitch) registered.get("ThingRCTSwitch");
        SwitchButton view = switchManager.createViewInstance(new ThemedReactContext(context, activity));
        switchManager.setValue(view, true);
        assertTrue(view.isChecked());
    }
}

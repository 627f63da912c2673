package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctnewtopbar.TRCTNewTopBar;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/**
 * A device panel's React host (issue 17) registers the new top bar view; the panel's JS sets its
 * title, back button and right text, and the bar shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelTopBarTest {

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
    public void thePanelsTopBarShowsWhatJsSets() throws Exception {
        host.startToMain(new boolean[1]);
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName("lampui", "main", "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "lamp1");
        panel.putString("uiPath", uiPath);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTNewTopBar topBar = null;
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                if ("TYRCTNewTopBar".equals(manager.getName())) topBar = (TRCTNewTopBar) manager;
            }
        }

        RelativeLayout bar = topBar.createViewInstance(new ThemedReactContext(context, activity));
        topBar.setCenterText(bar, "Desk lamp");
        topBar.setIsLeftBack(bar, true);
        topBar.setRightText(bar, "Edit");
        assertEquals("Desk lamp", ((TextView) bar.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.left_button).getVisibility());
        assertEquals("Edit", ((TextView) bar.findViewById(R.id.right_text)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.right_text_button).getVisibility());
    }
}

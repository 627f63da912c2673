package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctnewtopbar.TRCTNewTopBar;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device panel's React host registers the new top bar view; the panel's JS sets its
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
        ThingRCTSmartPanelActivity activity = host.openRnPanel("lamp1", "lampui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        TRCTNewTopBar topBar = (TRCTNewTopBar) ProgramHost.rnViewManagers(activity, context).get("TYRCTNewTopBar");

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

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctnumberpicker.TRCTNumberPicker;
import com.calverex.smart.rnplugin.trctnumberpicker.TRCTNumberPickerPackage;
import com.calverex.smart.rnplugin.trctslider.TRCTSliderPackage;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A device panel opens by its route and, in the panel's React context, the number picker
 * and slider packages register their view managers; the picker takes the labels and index JS sets.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPanelPackagesTest {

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
    public void thePanelsNumberPickerPackageRegistersItsManagers() throws Exception {
        host.startToMain(new boolean[1]);
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "lamp1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel)));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        ReactApplicationContext app = new ReactApplicationContext(activity.getApplicationContext());
        List<String> names = new ArrayList<>();
        TRCTNumberPicker picker = null;
        for (ViewManager manager : new TRCTNumberPickerPackage().createViewManagers(app)) {
            names.add(manager.getName());
            if (picker == null) picker = (TRCTNumberPicker) manager;
        }
        assertEquals("[TYRCTNumberPicker, ThingRCTNumberPicker]", names.toString());
        assertTrue(new TRCTNumberPickerPackage().createNativeModules(app).isEmpty());
        List<ViewManager> sliders = new TRCTSliderPackage().createViewManagers(app);
        assertEquals("ThingRCTSlider", sliders.get(1).getName());

        NumberPicker view = picker.createViewInstance(new ThemedReactContext(app, activity));
        picker.setValues(view, JavaOnlyMap.of("displayedValues", JavaOnlyArray.of("low", "mid", "high"), "value", 1));
        assertEquals(2, view.getMaxValue());
        assertEquals(1, view.getValue());
    }
}

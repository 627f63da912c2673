package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;


import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView;
import com.calverex.smart.home.sdk.NearbyDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finish pairing: once a Bluetooth device found nearby is paired and listed as
 * added on the pairing search page, its edit icon opens the Edit Device dialog; the name typed and
 * the room chosen there reach the cloud and show on the device's row.
 */
@RunWith(RobolectricTestRunner.class)
public class PairedDeviceNameRoomTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final NearbyDevices.Device PLUG = new NearbyDevices.Device("plug-uuid-3", "DC:23:4D:00:00:03",
            "plugpid0003", "Smart Plug (Bluetooth)", "config_type_single");

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[{roomId:41,name:'Bedroom'}],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePairedDeviceIsNamedAndPutInARoom() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.addNearby(host, 9L, "Flat", PLUG);
        host.run(30000, h -> h.texts().contains("Added: 1"));

        // The added row's state view shows the edit icon in place of the progress.
        ViewGroup state = ProgramHost.findView(host.current.getWindow().getDecorView(), ThingDeviceStateView.class);
        for (int i = 0; i < state.getChildCount(); i++) {
            View child = state.getChildAt(i);
            if (child instanceof ImageView && child.isShown() && child.hasOnClickListeners()) child.performClick();
        }
        host.run(3000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit Device") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        host.run(2000, h -> ProgramHost.findText(dialog, "Bedroom") != null);
        ProgramHost.findView(dialog, EditText.class).setText("Bedside plug");
        // A plain dialog (not a dialog fragment): its room tag and its Done button are tapped in it.
        ProgramHost.findText(dialog, "Bedroom").performClick();
        View done = ProgramHost.findText(dialog, "Done");
        while (!done.hasOnClickListeners()) done = (View) done.getParent();
        done.performClick();

        host.run(30000, h -> cloudDevice() != null && "Bedside plug".equals(cloudDevice().getString("name"))
                && cloudDevice().getLongValue("roomId") == 41 && h.texts().contains("Bedside plug") && h.texts().contains("Bedroom"));
        assertEquals("Bedside plug", cloudDevice().getString("name"));
        assertEquals(41, cloudDevice().getLongValue("roomId"));
        assertTrue("the row shows the new name and room", host.texts().contains("Bedside plug") && host.texts().contains("Bedroom"));
    }

    private static JSONObject cloudDevice() {
        return host.cloud().findDevice(PLUG.devId());
    }
}

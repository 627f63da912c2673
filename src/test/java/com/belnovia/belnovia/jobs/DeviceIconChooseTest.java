package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.device.base.info.viewmodel.DevEditViewModel;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A device's icon from its product's set (DevEditActivity): on the device's edit page the icon
 * row offers "Choose an icon" once the cloud gives the product's icons; the chooser page
 * (IconChooseActivity) shows them, and the one tapped becomes the device's icon in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIconChooseTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'lamp1',name:'Desk lamp',"
                + "productId:'p1',isOnline:true,iconUrl:'https://example.invalid/lamp.png'}]}");
        host.cloud().deviceIcons.put("p1", "https://example.invalid/icons/lamp-round.png");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void anIconOfTheProductBecomesTheDevicesIcon() throws Exception {
        host.startToMain(new boolean[1]);
        PairingScreens.useHome(host, 7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "lamp1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> ProgramHost.findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);
        assertTrue(host.tapText("Desk lamp"));
        // the icon row takes taps once the product's icons and the default-icon query have both answered
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Icon")
                && Boolean.TRUE.equals(new ViewModelProvider((AppCompatActivity) h.current).get(DevEditViewModel.class).isShowItem().getValue()));
        assertTrue(host.texts().toString(), host.tapText("Icon"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose an icon").performClick());
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("IconChooseActivity"));
        assertEquals("IconChooseActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Choose an icon"));

        assertTrue(host.tap("sd_panel_choose_icon"));
        host.run(3000, h -> h.cloud().findDevice("lamp1").getString("icon") != null);
        assertEquals("icons/lamp-round.png", host.cloud().findDevice("lamp1").getString("icon"));
        assertEquals("DevEditActivity", host.current.getClass().getSimpleName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.cloud.SmartCloudStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Add device: the add-device home, opened by its route (config_device), lists the
 * cloud's device categories and the device types of the first one; choosing another category shows
 * that category's device types.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceCategoriesTest {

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
    public void categoriesAndTheirDeviceTypes() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        assertEquals("ActivatorHomeActivity", host.current.getClass().getSimpleName());
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        View root = host.current.getWindow().getDecorView();
        assertTrue(findText(root, "Electrical") != null && findText(root, "Lighting") != null && findText(root, "Sensors") != null);
        assertTrue(findText(root, "Sockets") != null && findText(root, "Wall switch (Wi-Fi)") != null);

        assertTrue(host.tapText("Lighting"));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Light bulb (Wi-Fi)") != null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "Light strip (Wi-Fi)") != null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "Socket (Wi-Fi)") == null);

        // The cloud fails to give another category's device types: its message is shown.
        host.cloud().on("thing.m.device.category.level2.list", data -> {
            throw new SmartCloudStandIn.CloudError("SYSTEM_BUSY", "Categories are busy, try again");
        });
        assertTrue(host.tapText("Sensors"));
        host.run(3000, h -> "Categories are busy, try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Categories are busy, try again", ShadowToast.getTextOfLatestToast());
    }
}

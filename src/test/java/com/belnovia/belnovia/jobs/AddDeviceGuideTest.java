package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-device page's first-time guide (route config_device, ActivatorDeviceListFragment): the
 * cloud's guide steps show on DeviceConfigGuideActivity, one page each; turned to the last page, its
 * close button ends the guide, which the add-device page then no longer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceGuideTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().activatorPages.putGuide(1, "[{title:'Power the device on',desText:'Plug it in near the router.'},"
                + "{title:'Pick its type',desText:'Find it in the list by its category.'}]");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theGuideIsReadOnce() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("DeviceConfigGuideActivity")
                && h.texts().contains("Power the device on"));
        assertTrue(host.texts().toString(), host.texts().contains("Plug it in near the router."));

        ViewPager pager = host.current.findViewById(host.current.getResources().getIdentifier("ll_content", "id", host.current.getPackageName()));
        pager.setCurrentItem(1, false);
        host.run(1000, h -> h.texts().contains("Pick its type"));
        assertTrue(host.texts().toString(), host.texts().contains("Find it in the list by its category."));
        assertTrue(host.tap("iv_button"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("ActivatorHomeActivity"));
        assertEquals("ActivatorHomeActivity", host.current.getClass().getSimpleName());

        host.current.finish();
        host.run(1000, h -> h.current.getClass().getSimpleName().equals("MainActivity"));
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> ProgramHost.findText(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        host.run(1000, h -> false);
        assertEquals("the guide stays away", "ActivatorHomeActivity", host.current.getClass().getSimpleName());
    }
}

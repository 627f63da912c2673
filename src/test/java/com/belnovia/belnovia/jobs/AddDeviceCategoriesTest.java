package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add device (issue 15, P12): the add-device home, opened by its route (config_device), lists the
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
        host.run(3000, h -> find(h.current.getWindow().getDecorView(), "Socket (Wi-Fi)") != null);
        View root = host.current.getWindow().getDecorView();
        assertTrue(find(root, "Electrical") != null && find(root, "Lighting") != null && find(root, "Sensors") != null);
        assertTrue(find(root, "Sockets") != null && find(root, "Wall switch (Wi-Fi)") != null);

        click(find(root, "Lighting"));
        host.run(3000, h -> find(h.current.getWindow().getDecorView(), "Light bulb (Wi-Fi)") != null);
        assertTrue(find(host.current.getWindow().getDecorView(), "Light strip (Wi-Fi)") != null);
        assertTrue(find(host.current.getWindow().getDecorView(), "Socket (Wi-Fi)") == null);
    }

    private static void click(View view) {
        assertTrue("view on screen", view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The view on screen showing this text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

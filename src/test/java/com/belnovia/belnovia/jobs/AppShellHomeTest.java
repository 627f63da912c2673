package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.appshell.activity.AppShellActivity;
import com.calverex.smart.appshell.widget.TabItemView;
import com.calverex.smart.message.base.activity.message.MessageTabFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-home app shell from the "home" route that device panels send: its tabs from
 * tab_config.json whose getters are in the app (scene, messages, profile), the scene tab first; the messages
 * tab's item shows the message centre with the cloud's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellHomeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().messageCentre.add("a1", 1, "dev1", "Front door opened", "Door sensor",
                System.currentTimeMillis() / 1000 - 300);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void homeRouteOpensTheShellWithItsTabs() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("AppShellActivity")
                && h.showsVisibleFragment("SceneViewPagerFragment"));
        assertEquals("AppShellActivity", host.current.getClass().getSimpleName());
        List<TabItemView> items = new ArrayList<>();
        collect(host.current.getWindow().getDecorView(), items);
        assertEquals(3, items.size());
        assertTrue(host.texts().toString(), host.texts().contains("Smart") && host.texts().contains("Messages"));
        assertTrue(items.get(0).isSelected());
        assertEquals(0, ((AppShellActivity) host.current).getShellPage().getCurrentItem());

        items.get(1).performClick();
        AppShellActivity shell = (AppShellActivity) host.current;
        host.run(30000, h -> shell.getShellPage().getCurrentFragment() instanceof MessageTabFragment
                && h.texts().contains("Front door opened"));
        assertTrue(shell.getShellPage().getCurrentFragment() instanceof MessageTabFragment);
        assertTrue(host.texts().toString(), host.texts().contains("Front door opened"));
        assertTrue(items.get(1).isSelected());
    }

    private static void collect(View view, List<TabItemView> items) {
        if (view instanceof TabItemView) {
            items.add((TabItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }
}

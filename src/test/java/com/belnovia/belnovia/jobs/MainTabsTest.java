package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching the main tabs, and the main route's selectTab extra, after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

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
    public void tabsSwitchAndTheMainRouteSelectsOne() throws Exception {
        host.startToMain(new boolean[1]);
        String[][] tabs = {{"tv_main_tab_gas", "BelnoViaFragment"}, {"tv_main_tab_mall", "HomeFragment"},
                {"tv_main_tab_user", "UserCenterFragment"}, {"tv_main_tab_home", "HomeServiceFragment"}};
        for (String[] tab : tabs) {
            assertTrue(tab[0], host.tap(tab[0]));
            host.run(1000, h -> false);
            assertTrue(tab[1], host.showsVisibleFragment(tab[1]));
        }
        RecyclerView list = (RecyclerView) ProgramHost.findShown(host.current.getWindow().getDecorView(),
                host.current.getResources().getIdentifier("rl_app_recommend_recycler", "id", host.current.getPackageName()));
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the home tab's header spans the two columns", header.getWidth() > list.getWidth() / 2);
        ARouter.getInstance().build("/view/main").withInt("selectTab", 2).navigation(host.current);
        host.run(1000, h -> false);
        assertTrue(host.showsVisibleFragment("HomeFragment"));
    }
}

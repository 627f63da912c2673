package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.home.ui.HomeControlFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The function entries panel of the home pages: its entries show, and they show again when the panel's
 * page leaves the screen and comes back, as a pager does with it (the view is made again, the fragment kept).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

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
    public void theEntriesShowAgainWhenThePanelComesBack() throws Exception {
        host.startToMain(new boolean[1]);
        List<HomeIconBean.ListBean.ChildBean> entries = new ArrayList<>();
        for (String title : new String[]{"燃气缴费", "商城", "消息"}) {
            HomeIconBean.ListBean.ChildBean entry = new HomeIconBean.ListBean.ChildBean();
            entry.setTitle(title);
            entries.add(entry);
        }
        HomeControlFragment panel = HomeControlFragment.newInstance(entries, true,
                host.current.getString(R.string.sens_service_tab_title));
        FragmentManager fragments = ((FragmentActivity) host.current).getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, panel).commitNow();
        host.run(2000, h -> UserScreens.shows(h, "燃气缴费"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "燃气缴费"));

        fragments.beginTransaction().detach(panel).commitNow();
        fragments.beginTransaction().attach(panel).commitNow();
        assertNotNull("the new view's list has the entries", panel.recyclerView.getAdapter());
        host.run(2000, h -> UserScreens.shows(h, "燃气缴费"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "燃气缴费"));
    }
}

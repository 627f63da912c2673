package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Best-reviewed goods: a shop link to the praised goods page (belnovia://view/goodsPraise, with its title)
 * opens it under that title with the goods the shop picked as best reviewed, and no others.
 */
@RunWith(RobolectricTestRunner.class)
public class PraisedGoodsTest {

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
    public void thePraisedGoodsAreListed() throws Exception {
        host.startToMain(new boolean[1]);
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/goodsPraise?title=好评优选", "");
        host.run(30000, h -> GoodsScreens.shows(h, "PreferenceListActivity", "侧吸式油烟机"));
        assertTrue(host.texts().toString(), GoodsScreens.shows(host, "PreferenceListActivity", "好评优选")
                && GoodsScreens.shows(host, "PreferenceListActivity", "侧吸式油烟机"));
        assertFalse(host.texts().toString(), UserScreens.shows(host, "嵌入式双眼燃气灶"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.AppH5Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Review an order: the user centre's home-service orders row "待评价" opens the shop's order list of
 * the orders waiting for a review, a page of the shop's h5 site, in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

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
    public void theToReviewRowOpensTheOrdersWaitingForAReview() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.user_center_user_name)).getText().toString()));

        assertTrue(host.tap("rv_app_user_center_go_home_order_evaluate"));
        host.run(5000, h -> h.current instanceof AppH5Activity && shadowOf(((AppH5Activity) h.current).webView).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("belnovia.shop.api.base_url") + "/#/packages/homeService/pages/order/list/index?status=evaluate",
                shadowOf(((AppH5Activity) host.current).webView).getLastLoadedUrl());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponListFragment;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponsActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My coupons by status: from the user centre's coupon entry, the unused, used and expired tabs each list
 * the user's coupons of that status as the shop API holds them; a coupon code exchanged on the page joins the unused list.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsByStatusTest {

    private static final String PHONE = "13800000001";
    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The coupon list of the tab shown. */
    private static MyCouponListFragment shownList() {
        for (Fragment fragment : ((MyCouponsActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCouponListFragment && fragment.getUserVisibleHint() && fragment.isResumed()) {
                return (MyCouponListFragment) fragment;
            }
        }
        return null;
    }

    private static String namesShown() {
        MyCouponListFragment list = shownList();
        StringBuilder names = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.coupons.size(); i++) {
                names.append(i == 0 ? "" : ",").append(list.coupons.get(i).getCouponName());
            }
        }
        return names.toString();
    }

    @Test
    public void eachTabListsTheCouponsOfItsStatusAndAnExchangedCodeJoinsTheUnused() throws Exception {
        ShopApiStandIn shop = host.shop();
        shop.giveCoupon(PHONE, "满100减10");
        shop.giveCoupon(PHONE, "满200减30").used = true;
        long past = System.currentTimeMillis() / 1000 - 40L * 24 * 3600;
        shop.coupons.get(PHONE).add(new ShopApiStandIn.Coupon("MC90", 90, "过期券", "5", "满50可用", past, past + 24 * 3600));

        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(2000, h -> false);
        assertTrue(host.tap("rl_user_center_coupon_count"));
        host.run(30000, h -> h.current instanceof MyCouponsActivity && "满100减10".equals(namesShown()));
        assertEquals("满100减10", namesShown());

        String[] byTab = {"满200减30", "过期券"};
        for (int tab = 1; tab <= 2; tab++) {
            ((MyCouponsActivity) host.current).tabStrip.tabsContainer.getChildAt(tab).performClick();
            String expected = byTab[tab - 1];
            host.run(30000, h -> expected.equals(namesShown()));
            assertEquals(expected, namesShown());
        }

        ((MyCouponsActivity) host.current).tabStrip.tabsContainer.getChildAt(0).performClick();
        host.run(30000, h -> "满100减10".equals(namesShown()));
        shownList().exchangeCodeInput.setText("NEW2026");
        shownList().exchangeButton.performClick();
        host.run(30000, h -> namesShown().contains("新人满100减10券"));
        assertEquals("满100减10,新人满100减10券", namesShown());
    }
}

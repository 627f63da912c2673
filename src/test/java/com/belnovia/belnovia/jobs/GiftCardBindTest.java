package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardActivity;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardAddDialogFragment;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Gift cards (the shop's link belnovia://view/zijingCardManager): the usable tab's bind button takes a
 * card's secret; the shop gives the card to the user, the tab lists it with its balance, and its detail shows the
 * card's number, where it can be used and for how long.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardBindTest {

    private static final String PHONE = "13800000029";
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
    public void aCardBoundBySecretIsListedWithItsDetail() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/zijingCardManager", "");
        host.run(30000, h -> h.current instanceof GiftCardActivity && h.texts().contains("暂无礼品卡"));
        assertTrue(host.tapText("绑定礼品卡"));
        host.run(3000, h -> h.showsFragment("GiftCardAddDialogFragment"));
        GiftCardAddDialogFragment dialog = null;
        for (Fragment fragment : ((GiftCardActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiftCardAddDialogFragment) {
                dialog = (GiftCardAddDialogFragment) fragment;
            }
        }
        dialog.passwordInput.editText.setText("GC-1000-0001");
        assertTrue(host.tapText("绑定"));
        host.run(30000, h -> h.texts().contains("可用(1)") && UserScreens.shows(h, "2027-12-31"));
        assertEquals(PHONE, host.shop().giftCards.get(0).owner);
        assertTrue(host.texts().toString(), UserScreens.shows(host, "100.00"));

        assertTrue(host.tapText("查看详情"));
        host.run(30000, h -> UserScreens.shows(h, "GC-1000-****"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "礼品卡详情") && UserScreens.shows(host, "全部站点"));

        // the phone turned while the detail is shown: the page is made anew with its dialog
        GiftCardActivity cards = (GiftCardActivity) host.current;
        cards.recreate();
        host.run(1000, h -> cards.isDestroyed());
        assertTrue(cards.isDestroyed());
    }
}

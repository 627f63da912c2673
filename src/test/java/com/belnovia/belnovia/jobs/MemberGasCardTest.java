package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.gascard.ui.GasCardActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's fuel card (the shop's link belnovia://view/gasCard): the card number the shop holds for
 * the member, shown in groups of four.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberGasCardTest {

    private static final String PHONE = "13800000024";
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
    public void theCardNumberIsShown() throws Exception {
        host.shop().members.gasCards.put(PHONE, "9001234567890123");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/gasCard", "");
        host.run(30000, h -> h.current instanceof GasCardActivity && UserScreens.shows(h, "9001"));
        GasCardActivity page = (GasCardActivity) host.current;
        assertEquals("9001\t2345\t6789\t0123\t", page.accountText.getText().toString());
        assertTrue(host.texts().toString(), host.texts().contains("加油卡卡号"));
    }
}

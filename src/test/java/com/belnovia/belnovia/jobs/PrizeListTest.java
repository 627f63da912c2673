package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.prize.prizelist.ui.PrizeListActivity;
import com.belnovia.belnovia.business.prize.prizereceive.ui.PrizeReceiveActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * My prizes (issue 9, /view/myAwardList): the prizes the user won, as the shop API holds them; receiving one
 * opens the claim page with the prize and the user's default address to send it to.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeListTest {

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

    @Test
    public void aWonPrizeIsClaimedToTheDefaultAddress() throws Exception {
        host.shop().winPrize(PHONE, 7, 1001L, "燃气灶清洁套装", "39.00");
        JSONObject address = new JSONObject();
        address.put("address_id", 1L);
        address.put("name", "张三");
        address.put("mobile", PHONE);
        address.put("address", "示例路1号");
        address.put("is_default", 1);
        host.shop().addresses.computeIfAbsent(PHONE, k -> new ArrayList<>()).add(address);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/myAwardList").navigation(host.current);
        host.run(30000, h -> h.current instanceof PrizeListActivity && UserScreens.shows(h, "燃气灶清洁套装"));
        assertTrue(host.tap("tv_prize_list_to_receive"));
        host.run(30000, h -> h.current instanceof PrizeReceiveActivity && ((PrizeReceiveActivity) h.current).prize != null);
        PrizeReceiveActivity claim = (PrizeReceiveActivity) host.current;
        assertEquals("燃气灶清洁套装", claim.goodsNameView.getText().toString());
        assertEquals("张三", claim.userNameView.getText().toString());
        assertTrue(claim.addressView.getText().toString().contains("示例路1号"));
    }
}

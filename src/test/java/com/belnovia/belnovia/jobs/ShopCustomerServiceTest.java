package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Customer-service chat: a shop with a chat group offers it beside its phone on the shop's contact tab;
 * choosing the chat opens the Qiyu customer service for that group (a stand-in with no chat service, which says that
 * it can't be reached).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCustomerServiceTest {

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
    public void theContactTabOpensTheShopsChat() throws Exception {
        for (ShopApiStandIn.Shop shop : host.shop().shops) {
            if (shop.id == 2) {
                shop.imGid = "264810";
                shop.imGname = "厨房好物店客服";
            }
        }
        host.startToMain(new boolean[1]);
        assertTrue(host.login("13800000005"));
        ARouter.getInstance().build("/view/shop").withString("shop_id", "2").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "厨房好物店"));
        assertTrue(host.tap("rl_tab_im_container"));
        host.run(2000, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        View chat = contact.findViewById(R.id.tv_im);
        assertEquals("the chat row", View.VISIBLE, chat.getVisibility());
        chat.performClick();
        host.run(1000, h -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("客服暂时无法连接: 厨房好物店客服", ShadowToast.getTextOfLatestToast());
    }
}

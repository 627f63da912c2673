package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share sheet: sharing a goods asks the shop API for the share, then the share sheet
 * opens with its channels (WeChat friends, poster).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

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
    public void sharingAGoodsOpensTheSheetWithItsChannels() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.login("13800000017"));
        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "嵌入式双眼燃气灶"));
        assertTrue(host.tap("rl_goods_detail_share_container"));
        host.run(5000, h -> h.texts().contains("微信好友"));

        assertEquals(1, host.shop().shares.requests.size());
        // the stove is on a flash sale: its share is the flash sale's
        assertEquals("goods_miaosha001", host.shop().shares.requests.get(0).getString("share_type"));
        assertTrue(host.texts().contains("微信好友"));
        assertTrue(host.texts().contains("生成海报"));
    }
}

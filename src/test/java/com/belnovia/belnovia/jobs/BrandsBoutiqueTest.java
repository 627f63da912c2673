package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Brands and boutique: the brand picks list the shop's brand goods; the boutique page's category tabs list their goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandsBoutiqueTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        GoodsScreens.printRequests(host);
        host.stopServers();
    }

    @Test
    public void brandPicksAndBoutiqueShowTheirGoods() throws Exception {
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/goodsBrand").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "BrandListGoodsActivity", "恒温燃气热水器 16L"));
        assertTrue("brand picks", GoodsScreens.shows(host, "BrandListGoodsActivity", "嵌入式双眼燃气灶")
                && GoodsScreens.shows(host, "BrandListGoodsActivity", "恒温燃气热水器 16L"));
        ARouter.getInstance().build("/view/bestChoose").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "BoutiqueActivity", "嵌入式双眼燃气灶"));
        assertTrue("boutique tabs", GoodsScreens.shows(host, "BoutiqueActivity", "厨房电器")
                && GoodsScreens.shows(host, "BoutiqueActivity", "热水器"));
        assertTrue("the first tab's goods", GoodsScreens.shows(host, "BoutiqueActivity", "嵌入式双眼燃气灶"));
    }
}

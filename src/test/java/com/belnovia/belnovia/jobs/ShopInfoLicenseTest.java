package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * A shop's information: the shop home's header opens the shop's information page with its name, introduction
 * and phone; its licence row opens the business licence, fetched from the shop's image storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoLicenseTest {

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
    public void theShopHeaderShowsItsInformationAndLicence() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap licence = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        licence.eraseColor(0xFF3366AA);
        licence.compress(Bitmap.CompressFormat.PNG, 100, png);
        host.shop().images.put("license-2.png", "image/png", png.toByteArray());
        host.shop().shops.get(1).license = System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + ShopImages.PATH + "license-2.png";
        host.startToMain(new boolean[1]);

        ARouter.getInstance().build("/view/shop").withString("shop_id", "2").navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "ShopHomeActivity", "厨房好物店") && h.tap("rl_shop_info"));
        host.run(30000, h -> GoodsScreens.shows(h, "ShopInfoActivity", "营业执照"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("厨房好物店", "油烟机、热水器与厨房用品", "400-000-0002")));

        assertTrue(host.tap("rl_shop_info_license"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("ShopLicenseActivity")
                && h.shop().images.fetches.containsKey("license-2.png"));
        assertEquals(Integer.valueOf(1), host.shop().images.fetches.get("license-2.png"));
    }
}

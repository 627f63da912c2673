package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * An image loaded through the image loader into a view: the profile page shows the
 * user's avatar, fetched from the shop's image storage by the URL the shop API gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarImageTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String PHONE = "13800000031";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        host.shop().images.put("avatar-0031.png", "image/png", png.toByteArray());
        JSONObject profile = new JSONObject();
        profile.put("img_url", System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + ShopImages.PATH + "avatar-0031.png");
        host.shop().profiles.put(PHONE, profile);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theProfileShowsTheAvatar() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.login(PHONE));
        ARouter.getInstance().build("/view/userInfo").navigation(host.current);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoActivity")
                && avatar(h).getDrawable() instanceof BitmapDrawable);

        assertEquals(Integer.valueOf(1), host.shop().images.fetches.get("avatar-0031.png"));
        Drawable shown = avatar(host).getDrawable();
        assertTrue("the avatar shows the fetched picture, not the placeholder", shown instanceof BitmapDrawable);
        // The 96x96 picture, scaled to the view's width.
        assertEquals(((BitmapDrawable) shown).getBitmap().getWidth(), ((BitmapDrawable) shown).getBitmap().getHeight());
    }

    private static ImageView avatar(ProgramHost host) {
        return host.current.findViewById(R.id.iv_user_avatar);
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.userinfo.ui.UserInfoActivity;
import com.belnovia.belnovia.shopapi.ShopImages;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user centre tab: after logging in, the tab shows the user the shop API holds; its avatar opens
 * the profile (UserInfoActivity), whose nickname row opens the edit page, and the saved nickname reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreProfileTest {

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
    public void userTabShowsTheUserAndTheProfileEditReachesTheServer() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.user_center_user_name)).getText().toString()));
        assertEquals("用户0001", ((TextView) host.current.findViewById(R.id.user_center_user_name)).getText().toString());

        assertTrue(host.tap("rl_user_center_user_avatar"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("UserInfoActivity")
                && "用户0001".equals(((TextView) h.current.findViewById(R.id.tv_user_nick)).getText().toString()));
        assertEquals("UserInfoActivity", host.current.getClass().getSimpleName());
        assertEquals("用户0001", ((TextView) host.current.findViewById(R.id.tv_user_nick)).getText().toString());
        // A user who has set no gender or region sees 保密 and no "null".
        assertTrue(host.texts().toString(), host.texts().contains("保密") && !host.texts().toString().contains("null"));

        assertTrue(host.tap("rl_user_nick_view"));
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("UserInfoEditActivity"));
        ((com.belnovia.belnovia.business.usercenter.userinfo.ui.UserInfoEditActivity) host.current).nickInput.setText("燃气小王");
        assertTrue(host.tap("btn_edit_user_info_save"));
        host.run(30000, h -> "燃气小王".equals(h.shop().profiles.getOrDefault("13800000001", new com.alibaba.fastjson.JSONObject()).getString("nickname")));
        assertEquals("燃气小王", host.shop().profiles.get("13800000001").getString("nickname"));

        pickAvatar();
    }

    /** The avatar picked from the phone's pictures and cropped is uploaded, saved, and shows on 我的. */
    private static void pickAvatar() throws Exception {
        host.run(30000, h -> h.current instanceof UserInfoActivity && ((UserInfoActivity) h.current).transferManager != null);
        UserInfoActivity page = (UserInfoActivity) host.current;
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(host.tap("iv_user_avatar"));
        host.run(2000, h -> h.showsFragment("SelectPhotoDialog"));
        assertTrue(host.tapText("从相册选择"));
        host.run(500, h -> false);
        // The phone's gallery gives back the picture the user picks.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(page.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop page shows the picture. Its cropping can't run on the host (the legacy graphics' Matrix maps no
        // points), so the test gives the page's answer for its tick: the square written where the page was told.
        host.run(10000, h -> h.current instanceof UCropActivity
                && ProgramHost.findShown(h.current.getWindow().getDecorView(), R.id.menu_crop) != null);
        Activity crop = host.current;
        Uri output = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        crop.finish();
        host.run(30000, h -> h.current == page && h.shop().profiles.get("13800000001").getString("img_url") != null);
        String avatar = host.shop().profiles.get("13800000001").getString("img_url");
        assertNotNull("the uploaded picture is the avatar", avatar);
        String name = avatar.substring(avatar.indexOf(ShopImages.PATH) + ShopImages.PATH.length());

        // Back on 我的, which the system stopped while the profile page covered it and starts again (the host
        // keeps covered pages running), the avatar shows the uploaded picture.
        page.finish();
        host.run(5000, h -> h.showsVisibleFragment("UserCenterFragment"));
        host.leaveAndReturn();
        host.run(30000, h -> h.showsVisibleFragment("UserCenterFragment") && h.shop().images.fetches.containsKey(name)
                && userAvatar().getDrawable() instanceof BitmapDrawable);
        assertEquals(Integer.valueOf(1), host.shop().images.fetches.get(name));
        assertTrue("the avatar shows the picture", userAvatar().getDrawable() instanceof BitmapDrawable);
    }

    private static ImageView userAvatar() {
        return host.current.findViewById(R.id.user_center_user_avatar);
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.gallery.preview.ImagePreviewManager;
import com.calverex.smart.gallerypick.bean.PhotoInfo;
import com.calverex.smart.gallerypick.bean.PreviewActionItem;
import com.calverex.smart.gallerypick.bean.PreviewConfigBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture preview (gallery_preview): the photos open at the one tapped, with the
 * page dots and the actions under them; an action works on the photo shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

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
    public void thePreviewOpensAtTheTappedPhotoAndItsActionTakesTheShownPhoto() throws Exception {
        host.startToMain(new boolean[1]);
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (String name : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"}) {
            PhotoInfo photo = new PhotoInfo();
            photo.setOriginalUrl(name);
            photos.add(photo);
        }
        List<String> acted = new ArrayList<>();
        PreviewConfigBean config = new PreviewConfigBean();
        config.setShowIndexIndicator(true);
        config.setContainActionItem(true);
        config.setDisplayActionTitle(true);
        ArrayList<PreviewActionItem> actions = new ArrayList<>();
        actions.add(new PreviewActionItem(android.R.drawable.ic_menu_share, "Send",
                (context, position, photo) -> acted.add(position + " " + photo.getOriginalUrl())));
        config.setActionItems(actions);

        ImagePreviewManager.Companion.getInstance().loadPhotoWithUri(host.current, 1, config, photos);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ImagePreviewActivity"));
        assertEquals("ImagePreviewActivity", host.current.getClass().getSimpleName());
        ViewPager pager = host.current.findViewById(id("vp_preview"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("opens at the tapped photo", 1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, host.current.findViewById(id("indicator")).getVisibility());
        assertTrue(host.texts().toString(), host.texts().contains("Send"));

        assertTrue(host.tap("fv_content_1"));
        assertEquals("1 /sdcard/DCIM/b.jpg", String.join("|", acted));
        pager.setCurrentItem(2);
        host.tap("fv_content_1");
        assertEquals("2 /sdcard/DCIM/c.jpg", acted.get(1));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectAfterMarketTypeActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pick a photo and upload it: in the after-sales form the user taps "add picture", the picture
 * picker lists the phone's photos, the user checks one and confirms; it shows in the form and is uploaded
 * with the request when it is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickUploadTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static BottomSelectDialogFragment choices() {
        for (Fragment fragment : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSelectDialogFragment && fragment.isResumed()) return (BottomSelectDialogFragment) fragment;
        }
        return null;
    }

    @Test
    public void pickAPhotoFromThePhoneAndUploadIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File photo = new File(app.getExternalFilesDir(null), "IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            java.util.Random random = new java.util.Random(1);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) picture.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        media.addPicture(photo, 120, 120);

        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/orderDetail").withString("ono", ono).navigation(host.current);
        host.run(30000, h -> h.current instanceof OrderDetailActivity && ((OrderDetailActivity) h.current).binding.confirmButton.isShown()
                && ((OrderDetailActivity) h.current).binding.confirmButton.hasOnClickListeners());
        ((OrderDetailActivity) host.current).binding.confirmButton.performClick();
        host.run(120000, h -> h.current instanceof SelectAfterMarketTypeActivity && ((SelectAfterMarketTypeActivity) h.current).adapter.getItemCount() > 0);
        layOut(((SelectAfterMarketTypeActivity) host.current).recyclerView);
        assertTrue(host.tapText("仅退款"));
        host.run(30000, h -> h.current instanceof ApplyAfterMarketActivity && ((ApplyAfterMarketActivity) h.current).confirmReturnBean != null
                && ((ApplyAfterMarketActivity) h.current).transferManager != null);
        ApplyAfterMarketActivity form = (ApplyAfterMarketActivity) host.current;

        RecyclerView pictures = form.pictureView.findViewById(com.belnovia.belnovia.R.id.rv_upload_pictures_list);
        layOut(pictures);
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        host.run(10000, h -> h.current instanceof PictureSelectorActivity);
        RecyclerView grid = host.current.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        host.run(10000, h -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        layOut(grid);
        host.run(5000, h -> grid.findViewById(com.luck.picture.lib.R.id.btnCheck) != null
                && ProgramHost.seen(grid.findViewById(com.luck.picture.lib.R.id.btnCheck)));
        assertEquals("the camera and the phone's photo", 2, grid.getAdapter().getItemCount());
        assertTrue("the picker lists the phone's photo", host.tap("btnCheck"));
        assertTrue(host.tap("picture_tv_ok"));
        host.run(10000, h -> h.current == form && form.pictureView.getCurrentImageList().size() == 1);
        assertEquals(1, form.pictureView.getCurrentImageList().size());

        assertTrue(host.tap("rl_app_apply_after_market_reason"));
        host.run(30000, h -> choices() != null);
        layOut(choices().getView());
        assertTrue(host.tapText("拍错了/多拍了"));
        assertTrue(host.tap("tv_app_after_market_apply_commit"));
        host.run(2000, h -> false);
        assertTrue(host.tap("tv_dialog_confirm"));
        host.run(30000, h -> shop.afterSales.size() == 1);
        assertEquals(1, shop.afterSales.get(0).images.size());
    }
}

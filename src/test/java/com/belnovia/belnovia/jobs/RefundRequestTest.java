package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectAfterMarketTypeActivity;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;
import com.belnovia.belnovia.shopapi.ShopAfterSales;
import com.belnovia.belnovia.shopapi.ShopOrders;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Ask for a refund and follow it: from a paid order's detail the user asks for after-sales, picks
 * "refund only" among the kinds the shop offers, picks a reason, adds a photo and a note and submits; the
 * request with its reason, photo and note reaches the shop and its detail shows it waiting; once the shop
 * has refunded it, the detail shows the refund.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** Lays the view out on a phone-sized screen, so a list's rows exist. */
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

    private static String text() {
        return host.texts().toString();
    }

    /** True when this text is on screen once scrolled to, as a user scrolls down to it. */
    private static boolean shows(String text) {
        return ProgramHost.findText(host.current.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void askForARefundAndFollowIt() throws Exception {
        ShopOrders shop = host.shop().shop;
        String ono = shop.placeOrder(102, 1);
        shop.markPaid(ono);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/orderDetail").withString("ono", ono).navigation(host.current);
        host.run(30000, h -> h.current instanceof OrderDetailActivity && ((OrderDetailActivity) h.current).binding.confirmButton.isShown()
                && ((OrderDetailActivity) h.current).binding.confirmButton.hasOnClickListeners());
        ((OrderDetailActivity) host.current).binding.confirmButton.performClick();

        // the kinds the shop offers for an order not yet sent: refund only
        // ARouter's interceptor thread hands the navigation on in real time, which a loaded machine stretches
        host.run(120000, h -> h.current instanceof SelectAfterMarketTypeActivity && ((SelectAfterMarketTypeActivity) h.current).adapter.getItemCount() > 0);
        RecyclerView kinds = ((SelectAfterMarketTypeActivity) host.current).recyclerView;
        layOut(kinds);
        assertTrue(host.tapText("仅退款"));

        // the form: the goods' state is given, a reason is picked, a photo and a note are added
        host.run(30000, h -> h.current instanceof ApplyAfterMarketActivity && ((ApplyAfterMarketActivity) h.current).confirmReturnBean != null
                && ((ApplyAfterMarketActivity) h.current).transferManager != null);
        ApplyAfterMarketActivity form = (ApplyAfterMarketActivity) host.current;
        layOut(form.goodsRecyclerView);
        assertTrue(text(), text().contains("燃气报警器") && text().contains("未收到货"));
        assertTrue(host.tap("rl_app_apply_after_market_reason"));
        host.run(30000, h -> choices() != null);
        layOut(choices().getView());
        assertTrue(host.tapText("拍错了/多拍了"));
        File photo = File.createTempFile("parcel", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picture picker's result, as its callback hands it to the view
        List<UploadPicturesBean> photos = new ArrayList<>(form.pictureView.getCurrentImageList());
        UploadPicturesBean picked = new UploadPicturesBean();
        picked.setImageUrl(photo.getPath());
        photos.add(picked);
        form.pictureView.setImageList(photos);
        assertTrue(host.type("et_app_apply_after_market_input", "下单地址写错了"));
        assertTrue(host.tap("tv_app_after_market_apply_commit"));
        host.run(2000, h -> false);
        assertTrue(text(), text().contains("退款金额 ￥199.00"));
        assertTrue(host.tap("tv_dialog_confirm"));

        host.run(30000, h -> h.current instanceof AfterMarketDetailActivity && text().contains("待审核"));
        assertEquals(1, shop.afterSales.size());
        ShopOrders.AfterSale request = shop.afterSales.get(0);
        assertEquals(ShopOrders.RETURN_REFUND, request.type);
        assertEquals("R02", request.reason);
        assertEquals("下单地址写错了", request.remark);
        assertEquals(0, request.goodsReceived);
        assertEquals(1, request.images.size());
        assertEquals(19900, request.amount);
        assertTrue(text(), text().contains("等待商家审核") && shows("拍错了/多拍了") && shows("￥199.00"));

        // the shop refunds it; the request's detail shows the refund
        host.shop().afterSales.approve(request.roSeq);
        ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", request.roSeq).withInt("create_mode", 1).navigation(host.current);
        host.run(30000, h -> text().contains("退款成功 ￥199.00"));
        assertTrue(text(), text().contains("退款成功 ￥199.00"));
        assertEquals(ShopAfterSales.AFTER_SALE_REFUNDED, request.status);
    }
}

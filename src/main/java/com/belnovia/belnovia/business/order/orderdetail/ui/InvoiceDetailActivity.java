/*
 * Invoice detail screen reached through the ARouter path /view/invoiceDetail, with pdfUrl and
 * imageUrl filled from intent extras. createBinding inflates the layout and checks that both
 * required child views exist before building the binding. reloadData then loads imageUrl into the
 * binding's image view and attaches OrderActionClickListener code 4 to its cancel button. The
 * handler turns download results posted by DownloadConfirmListener into toasts.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityInvoiceDetailBinding;

/**
 * 发票详情页
 */
@Route(path = "/view/invoiceDetail")
public class InvoiceDetailActivity extends AppBaseActivity {

    @Autowired(name="pdf_url")
    public String pdfUrl;
    @Autowired(name="image_url")
    public String imageUrl;

    @Override
    public final int getLayoutId() {
        return 0;
    }
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_invoice_detail;
    }

    @Override
    public final void reloadData() {
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView=((AppActivityInvoiceDetailBinding) binding).ivDownloadInvoice;
        builder.url=imageUrl;
        builder.placeholderResId=R.drawable.app_goods_img_default;
        builder.build().load();

        ((AppActivityInvoiceDetailBinding) binding).cancelButton.setOnClickListener(new OrderActionClickListener(this, 4));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_invoice_detail, null, false);
        // id tracks the view being checked, so the exception names the first missing one: the
        // download button first, then the invoice image.
        int id = R.id.tv_app_invoice_detail_download;
        SuperButton downloadButton = (SuperButton) ViewBindings.findChildViewById(view, R.id.tv_app_invoice_detail_download);
        if (downloadButton != null) {
            id = R.id.tv_app_invoice_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_app_invoice_image);
            if (imageView != null) {
                return new AppActivityInvoiceDetailBinding((LinearLayoutCompat) view, downloadButton, imageView);
            }
        }
        // Reached only when a required child is missing; the message carries that view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 1 reports success; 2 from DownloadConfirmListener, and any other value,
            // shows the failure toast.
            switch (msg.what) {
                case 1:
                    showToast("发票下载成功");
                    break;
                default:
                    showToast("发票下载失败");
                    break;
            }
        }
    };
}

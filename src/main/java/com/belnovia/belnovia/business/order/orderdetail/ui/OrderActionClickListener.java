/*
 * Dispatches clicks for several order screens from one listener class, using an int type to pick
 * both the action and the class that target is cast to. Types 0 and 1 route to shop or order
 * service pages. Types 2, 3 and 5 dismiss a dialog or clear a field, and 4 downloads an invoice
 * PDF. Any other value opens logistics for an OrderServerActivity. A target whose class does not
 * match its type fails with a ClassCastException at the cast.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.commonutilslib.FileUtil;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;
import com.belnovia.belnovia.common.downloadfile.DownLoadFileListener;
import com.belnovia.belnovia.common.downloadfile.DownLoadFileUtils;

import java.io.File;
import java.util.Objects;

/* Click actions on order, invoice and server screens, selected by type. */
public final class OrderActionClickListener implements View.OnClickListener {
    public final int type;

    public OrderActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        File file;
        int type = this.type;
        // Starts as 1 and is cleared only when the PDF is not already on disk. It then picks
        // between asking to re-download and downloading directly.
        int fileExists = 1;
        if (type == 0) {
            ShopListItemBean shopListItemBean = (ShopListItemBean) this.target;
            // Items with isExchange 1 open the points exchange page; all others open the shop
            // page, with the numeric shop id turned into a string by concatenation.
            if (shopListItemBean.getIsExchange() == 1) {
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/pointExchange");
            } else {
                ARouter.getInstance().build("/view/shop").withString("shop_id", shopListItemBean.getShopId() + "").navigation();
            }
        } else if (type == 1) {
            OrderDetailActivity.ProductListAdapter productListAdapter = (OrderDetailActivity.ProductListAdapter) this.target;
            Objects.requireNonNull(productListAdapter);
            ARouter.getInstance().build("/view/orderSever").withString("osl_seq_key", productListAdapter.orderDetail.getOslSeq()).withString("ono_key", productListAdapter.orderNoText).withInt("delivery_package_number", productListAdapter.orderDetail.getDeliveryPackageNumber()).withString("package_no", productListAdapter.orderDetail.getPackageNo()).navigation();
        } else if (type == 2) {
            ((EmailSendDialog) this.target).dismiss();
        } else if (type == 3) {
            ((AppCompatEditText) this.target).setText("");
        } else if (type != 4) {
            // Reached for any type other than 0 to 5. Only deliveryPackageNumber 2 (logistics
            // list) and 1 (detail for one package, which also passes packageNo) navigate; other
            // values do nothing.
            if (type != 5) {
                OrderServerActivity orderServerActivity = (OrderServerActivity) this.target;
                int deliveryPackageNumber = orderServerActivity.deliveryPackageNumber;
                if (deliveryPackageNumber == 2) {
                    ARouter.getInstance().build("/view/logistics").withString("logistics_ono", orderServerActivity.onoKey).withString("logistics_osl_seq", orderServerActivity.oslSeqKey).navigation();
                } else if (deliveryPackageNumber == 1) {
                    ARouter.getInstance().build("/view/logisticsDetail").withString("logistics_ono", orderServerActivity.onoKey).withString("logistics_osl_seq", orderServerActivity.oslSeqKey).withString("logistics_package_no", orderServerActivity.packageNo).navigation();
                }
            } else {
                ((OrderInvoiceListDialog) this.target).dismiss();
            }
        } else {
            if (TextUtils.isEmpty(((InvoiceDetailActivity) this.target).pdfUrl)) {
                ((InvoiceDetailActivity) this.target).showToast("pdf下载地址为空");
                return;
            }
            String pdfUrl = ((InvoiceDetailActivity) this.target).pdfUrl;
            // lastIndexOf keeps the slash, so a URL ending in /a.pdf gives /a.pdf, and filePath
            // becomes downloadDir plus /a.pdf with no separator to add.
            String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/"));
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // When the shared external storage root is null, the app-specific external files
            // directory is used as the root instead.
            if (externalStorageDirectory == null) {
                file = ((InvoiceDetailActivity) this.target).getExternalFilesDir("");
            } else {
                file = externalStorageDirectory;
            }
            String downloadDir = file.getAbsolutePath() + "/Download";
            String filePath = downloadDir + fileName;
            File downloadedFile = FileUtil.toFile(filePath);
            if (downloadedFile == null || !downloadedFile.exists()) {
                fileExists = 0;
            }
            // An existing file gets a confirm dialog whose listener receives the file path and
            // directory to redo the download. A missing file is downloaded straight into
            // downloadDir.
            if (fileExists != 0) {
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = "已下载过该发票，是否重新下载？";
                builder.confirmMsg = "重新下载";
                builder.cancelMsg = "取消";
                builder.setListener(new DownloadConfirmListener((InvoiceDetailActivity) this.target, filePath, downloadDir));
                builder.show(((InvoiceDetailActivity) this.target).getSupportFragmentManager());
            } else {
                DownLoadFileUtils.downloadFile((InvoiceDetailActivity) this.target, downloadDir, ((InvoiceDetailActivity) this.target).pdfUrl, new DownLoadFileListener() {
                    @Override
                    public void onDownloadFailed() {
                    }

                    @Override
                    public void onDownloadSucceeded() {
                    }
                });
            }
        }
    }

    public final Object target;
}

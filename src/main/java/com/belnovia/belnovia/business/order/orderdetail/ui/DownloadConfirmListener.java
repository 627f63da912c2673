/*
 * Confirmation callback for re-downloading an invoice. On confirm it deletes the file at filePath,
 * then downloads activity.pdfUrl to savePath and posts message 1 on success or 2 on failure to the
 * activity's handler, which shows a toast; cancel does nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.FileUtil;
import com.belnovia.belnovia.common.downloadfile.DownLoadFileListener;
import com.belnovia.belnovia.common.downloadfile.DownLoadFileUtils;

/**
 * 确认后删除已有文件并重新下载发票
 */
class DownloadConfirmListener extends ConfirmDialogListener {
    public final InvoiceDetailActivity activity;
    public final String filePath;
    public final String savePath;

    public DownloadConfirmListener(InvoiceDetailActivity activity, String filePath, String savePath) {
        this.activity = activity;
        this.filePath = filePath;
        this.savePath = savePath;
    }

    @Override
    public void onConfirmClick() {
        FileUtil.deleteFile(FileUtil.toFile(filePath));
        DownLoadFileUtils.downloadFile(activity, savePath, activity.pdfUrl, new DownLoadFileListener() {

            @Override
            public void onDownloadSucceeded() {
                // Results go through the activity's handler, so the toast runs on the handler's
                // thread whatever thread the download callback uses.
                activity.handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloadFailed() {
                activity.handler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    public void onCancelClick() {

    }
}

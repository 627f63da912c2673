/*
 * Presenter for the image preview screen that saves a picture through DownloadPictureUtil and
 * checks storage write permission before that. The stored Context is cast to ImagePreviewActivity
 * wherever an Activity is needed, so it must be built with that activity or each cast throws
 * ClassCastException. Download callbacks arrive on DownloadPictureUtil's worker pool, so the
 * toasts are posted back with runOnUiThread.
 */
package com.calverex.smart.gallery.preview.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.gallery.preview.activity.ImagePreviewActivity
import com.calverex.smart.gallery.preview.contract.ImagePreviewContract
import com.calverex.smart.gallery.preview.tool.download.DownloadPictureUtil
import com.calverex.smart.gallery.preview.tool.download.IDownloadResult
import com.calverex.smart.utils.FamilyToastUtil
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils

class ImagePreviewPresenter(
    view: Context
) : BasePresenter(), ImagePreviewContract.Presenter {

    private var mView: Context = view

    companion object {
        private const val TAG = "ImagePreviewPresenter"
    }

    override fun downloadPicture(url: String) {
        // An empty URL returns before any download starts, so neither toast is shown.
        if (TextUtils.isEmpty(url)) return
        DownloadPictureUtil.downloadPicture(
            mView as ImagePreviewActivity,
            url,
            object : IDownloadResult() {
                override fun onDownloadFailed() {
                    L.e(TAG, "onDownloadFailed")
                    (mView as ImagePreviewActivity).runOnUiThread {
                        FamilyToastUtil.showFamilyToast(
                            mView as ImagePreviewActivity,
                            "download failed"
                        )
                    }
                }

                override fun onDownloadSuccess(filePah: String) {
                    L.e(TAG, "onDownloadSuccess $filePah")
                    (mView as ImagePreviewActivity).runOnUiThread {
                        FamilyToastUtil.showFamilyToast(
                            mView as ImagePreviewActivity,
                            "download success"
                        )
                    }
                }

                override fun onDownloadProgress(progress: Int) {
                    // Progress is only logged, once per pipeline progress update, as a whole
                    // percentage from 0 to 100.
                    AfterMarketUtils.logErrorWithCode("onDownloadProgress ",
                        progress, TAG)
                }
            }
        )
    }

    /**
     * Returns true only when write storage permission is already granted; otherwise it returns
     * false at once. If no rationale should be shown, it also fires the system request with
     * request code 1, whose result goes to the activity's onRequestPermissionsResult, so a caller
     * that gets false must wait for that result before downloading. When a rationale is expected,
     * nothing is requested and nothing is shown here.
     */
    override fun checkSelfPermission(context: Context): Boolean {
        return if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mView as ImagePreviewActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            ) {
                ActivityCompat.requestPermissions(
                    mView as ImagePreviewActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
            false
        } else {
            true
        }
    }

}

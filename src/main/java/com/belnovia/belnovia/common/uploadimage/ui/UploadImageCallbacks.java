/*
 * Handles server-failure reports and add-button clicks for an UploadImageBaseActivity, which
 * passes itself in from reloadData. A failure shows the server message as a toast, and a click
 * leads to the image picker once permissions are granted.
 */
package com.belnovia.belnovia.common.uploadimage.ui;

import android.Manifest;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesView;

/*
 * 上传图片页的服务端失败回调和添加图片点击回调
 */
public final class UploadImageCallbacks implements BaseViewModel.IServerFailureObserver, UploadPicturesView.OnClickAddListener {

    public final UploadImageBaseActivity activity;

    public UploadImageCallbacks(final UploadImageBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击加号：权限全部获得后选择图片
     */
    @Override
    public void onClickAdd() {
        // A one-element array lets the anonymous listener keep a running count. The picker opens
        // only when the count reaches permissions.length, which is 2, and any denial leaves the
        // count short, so nothing opens.
        final int[] grants = {0};
        final String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (PermissionUtil.checkPermissions(activity, permissions)) {
            activity.selectPictures();
        } else {
            PermissionUtil.requestEachPermissions(activity, new PermissionUtil.IPermissionListener() {
                @Override
                public void onGranted() {
                    grants[0]++;
                    if (grants[0] == permissions.length) {
                        activity.selectPictures();
                    }
                }

                @Override
                public void onDenied() {
                }
            }, permissions);
        }
    }

    @Override
    public void onFailure2(Throwable t, int code, String msg) {
        activity.showToast(msg);
    }
}

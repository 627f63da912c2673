package com.belnovia.belnovia.common.nativeflutterchannel;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.syverio.commonutilslib.BitmapUtil;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferManager;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.uploadimage.viewmodel.UploadImageViewModel;
import com.belnovia.belnovia.photopicker.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The screen a Flutter device page opens to get a device photo: it gets an upload token, asks for
 * the storage permission, lets the user pick one image, uploads it to COS and finishes with the
 * result (EXTRA_SUCCESS, and the uploaded object's key in EXTRA_URL). Cancelling, a refused
 * permission or a failed token or upload finishes unsuccessful with an empty key.
 */
public class DevicePhotoPickActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public static final String EXTRA_SUCCESS = "success";
    public static final String EXTRA_URL = "url";
    private static final String BUCKET = "mall-prod-public-YOUR_APP_ID";

    /** Built once the upload token is in (see ResultObserver). */
    public TransferManager transferManager;
    /** Set once the transfer manager exists, so a pick can be uploaded. */
    public boolean resumeReady;
    /** Set when the pick was asked for before the token came: it runs again once it has. */
    public boolean permissionChecked;
    public UploadImageViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UploadImageViewModel.class);
        viewModel.uploadResult.observe(this, new ResultObserver(this, 27));
        viewModel.uploadImage(new MultiCallbackDispatcher(this, 25));
        checkPermissionsAndPick();
    }

    /** Picks once the token is in and the storage permission is held. */
    public final void checkPermissionsAndPick() {
        if (!resumeReady || transferManager == null) {
            permissionChecked = true;
            return;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(this, permissions)) {
            pick();
            return;
        }
        PermissionUtil.requestEachPermissions(this, new PermissionUtil.IPermissionListener() {
            @Override
            public void onGranted() {
                pick();
            }

            @Override
            public void onDenied() {
                setPickResult(false, "");
                finish();
            }
        }, permissions);
    }

    private void pick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .isCompress(false)
                .isEnableCrop(false)
                .imageSpanCount(3)
                .isAndroidQTransform(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = null;
                        if (result != null && !result.isEmpty()) {
                            LocalMedia media = result.get(DEFAULT_INDEX);
                            path = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? media.getPath() : media.getAndroidQToPath();
                        }
                        upload(path);
                    }

                    @Override
                    public void onCancel() {
                        setPickResult(false, "");
                        finish();
                    }
                });
    }

    private void upload(String path) {
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            setPickResult(false, "");
            finish();
            return;
        }
        // Turned upright by the file's stored orientation, then sent as JPEG.
        Bitmap upright = BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(path), bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final String key = "android/" + System.currentTimeMillis() + ".jpg";
        transferManager.upload(BUCKET, key, out.toByteArray())
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        runOnUiThread(() -> {
                            setPickResult(true, key);
                            finish();
                        });
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        runOnUiThread(() -> {
                            setPickResult(false, "");
                            finish();
                        });
                    }
                });
    }

    /** The result the opener gets when this screen finishes. */
    public void setPickResult(boolean success, String url) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SUCCESS, success);
        data.putExtra(EXTRA_URL, url == null ? "" : url);
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
    }
}

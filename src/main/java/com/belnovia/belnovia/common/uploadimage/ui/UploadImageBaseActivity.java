/*
 * Lets a screen pick local images and upload them to object storage. reloadData asks the view
 * model for an upload token and builds transferManager once a token arrives. selectPictures adds
 * images to pictureView, up to maxSelectCount. uploadImages re-encodes each image, starts one
 * asynchronous upload per image and records each outcome in uploadedUrls, succeededImages or
 * failedNames. checkUploadComplete runs after every outcome and acts only when those records cover
 * the whole list: it either trims failed images from the view or passes the uploaded keys to
 * onUploadSucceeded, which a subclass overrides.
 */
package com.belnovia.belnovia.common.uploadimage.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.syverio.commonutilslib.BitmapUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.uploadimage.UpLoadManager;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;
import com.belnovia.belnovia.common.uploadimage.viewmodel.UploadImageViewModel;
import com.belnovia.belnovia.photopicker.GlideEngine;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesBean;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 上传图片
 */
public class UploadImageBaseActivity extends AppBaseActivity{

    public static final int DEFAULT_INDEX = 0;

    //必须要初始化TransferManager
    public TransferManager transferManager;

    //最多可选择的图片数
    public int maxSelectCount;

    public UploadImageViewModel viewModel;

    //上传图片的容器
    public UploadPicturesView pictureView;

    //上传成功的图片
    public ArrayList succeededImages;

    //上传失败的文件名
    public ArrayList failedNames;

    //上传成功的url
    public ArrayList<String> uploadedUrls;

    //选中的图片
    public List<UploadPicturesBean> selectedImages;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void reloadData() {
        // The view model is scoped to this activity. Each token result builds a new
        // transferManager that replaces the old one, while a result without img_token leaves the
        // old manager in place.
        viewModel = new ViewModelProvider(UploadImageBaseActivity.this).get(UploadImageViewModel.class);
        viewModel.uploadImage(new UploadImageCallbacks(this));
        viewModel.uploadResult.observe(this, uploadImageBean -> {
            UploadImageBean.ImgTokenBean imgTokenBean = uploadImageBean.getImgToken();
            if (imgTokenBean != null){
                this.transferManager = UpLoadManager.createTransferManager(this,imgTokenBean);
            }
        });
    }

    /**
     * 确认是否全部图片全部上传成功
     *
     * @param selectedImages
     */
    public final void checkUploadComplete(List<UploadPicturesBean> selectedImages) {
        // Each image reports one outcome, so the sum reaches the list size only on the last one;
        // with 3 images, the calls after the first and second outcomes return here. A null list
        // skips this check and, with no failures recorded, reaches onUploadSucceeded with an empty
        // list.
        if (selectedImages != null && selectedImages.size() != uploadedUrls.size() + failedNames.size()) {
            return;
        }

        if (failedNames.size() > 0) {
            showToast(getString(R.string.upload_picture_failed_number, failedNames.size()));
            //如果上传错误 删除那部分上传错误的图片
            pictureView.setImageList(succeededImages);
            hideCommonLoading();
        } else {
            // On full success the loader is not hidden here, and the list holds the generated
            // object keys such as android/....png rather than anything the upload returned.
            onUploadSucceeded(uploadedUrls);
        }
    }

    /**
     * 上传成功之后调起的方法
     * @param uploadUrls
     */
    public void onUploadSucceeded(List<String> uploadUrls){

    }

    /**
     * 图片选择
     */
    public final void selectPictures(){
        int selectNum;
        // Remaining room: with maxSelectCount 9 and 4 images already shown, the picker allows at
        // most 5; a null list means the full count is allowed.
        List<UploadPicturesBean> uploadImages = pictureView.getCurrentImageList();
        if (uploadImages == null) {
            selectNum = this.maxSelectCount;
        } else {
            selectNum = this.maxSelectCount - uploadImages.size();
        }

        PictureSelector.create(UploadImageBaseActivity.this)
                //设置图片
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .isPageStrategy(true, true)
                //最大图片选择数
                .maxSelectNum(selectNum)
                //图片是否压缩
                .isCompress(false)
                //图片是否裁剪
                .isEnableCrop(false)
                //展示列数
                .imageSpanCount(3)
                .isAndroidQTransform(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<String> originalUrls = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            // Below Android Q the media path is used directly; from Q on, the
                            // picker's transformed copy is used, which matches isAndroidQTransform
                            // above. Entries with no path are dropped.
                            String path = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? localMedia.getPath() : localMedia.getAndroidQToPath();
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            originalUrls.add(path);
                        }

                        if (originalUrls.size() == 0) {
                            return;
                        }

                        // New picks are appended after the images already shown, and the whole
                        // list is set back on the view.
                        selectedImages = pictureView.getCurrentImageList();

                        for (int i = DEFAULT_INDEX; i < originalUrls.size(); i++) {
                            UploadPicturesBean uploadImage = new UploadPicturesBean();
                            uploadImage.setImageUrl(originalUrls.get(i));

                            selectedImages.add(uploadImage);
                        }

                        pictureView.setImageList(selectedImages);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 进行图片的上传
     */
    public final void uploadImages(){
        // All three records are reset on each call, so checkUploadComplete counts only this round.
        uploadedUrls = new ArrayList<>();
        succeededImages = new ArrayList<>();
        failedNames = new ArrayList<>();

        List<UploadPicturesBean> images = pictureView.getCurrentImageList();

        // With no images, the check goes straight to onUploadSucceeded with an empty list. With
        // images but no transferManager yet, the counts do not match and the call returns without
        // uploading.
        if (images == null || images.size() == 0 || transferManager == null) {
            checkUploadComplete(images);
            return;
        }

        showCommonLoading();

        for (int i = DEFAULT_INDEX; i < images.size(); i++) {
            // The key joins the current time with a random double in [1000, 10000); a random value
            // of 0.5 gives 5500.0, so the key ends in 5500.0.png.
            final String fileName = "android/" + System.currentTimeMillis() + "" + (Math.random() * 9 + 1) * 1000 + ".png";
            String path = images.get(i).getImageUrl();
            // An image with no path counts as failed at once, so the completion count still adds
            // up.
            if(TextUtils.isEmpty(path)){
                failedNames.add(fileName);
                checkUploadComplete(images);
                continue;
            }

            byte[] data = null;
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 超过10MB的图片按比例缩小采样后再解码
            if (file.length() > 10 * 1024 * 1024) {
                options.inSampleSize = (int) (file.length() / (10 * 1024 * 1024));
                options.inSampleSize = options.inSampleSize > 1 ? options.inSampleSize : 2;
            } else {
                options.inSampleSize = 1;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            // The bitmap is rotated by the degree BitmapUtil reads from the file, then encoded as
            // JPEG at quality 100.
            Bitmap bitmapt = BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(path), bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmapt.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] firstCompressData = baos.toByteArray();
            try {
                baos.close();
                data = firstCompressData;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // data stays null only if closing the stream throws, and then the image is recorded as
            // failed.
            if (data == null){
                failedNames.add(fileName);
                checkUploadComplete(images);
                continue;
            }
            // The listener runs later, when the upload ends, so it needs an effectively final copy
            // of the index.
            int position = i;
            transferManager.upload("mall-prod-public-YOUR_APP_ID", fileName, data)
                    .setCosXmlResultListener(new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                            // Success and failure both end in checkUploadComplete, the only place
                            // where outcomes are acted on.
                            succeededImages.add(images.get(position));
                            uploadedUrls.add(fileName);
                            checkUploadComplete(images);
                        }

                        @Override
                        public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                            failedNames.add(fileName);
                            checkUploadComplete(images);
                        }
                    });
        }
    }
}

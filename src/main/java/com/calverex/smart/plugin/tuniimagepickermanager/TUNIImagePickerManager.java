/*
 * Connects plugin calls for picking, cropping, previewing and saving images and video to Android
 * activities and services, and answers each call through its success and failure channel
 * callbacks. A call that starts another activity stores its callbacks in fields, and for crop and
 * media calls also its request bean. onActivityResult then dispatches by request code, copies the
 * returned content into the container's temp directory and answers the stored callbacks. Camera
 * and gallery launches for chooseImage and chooseCropImage go through an image picker service
 * found through MicroServiceManager. chooseMedia hands off to MediaManager, and saving and info
 * queries go to TUNIImagePickerManagerKT. Each flow keeps one set of pending callbacks, so a
 * second call of the same kind made before the first result arrives replaces the first call's
 * callbacks.
 */
package com.calverex.smart.plugin.tuniimagepickermanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.base.utils.ThingUriUtils;
import com.calverex.smart.gallerypick.api.AbsImagePickerService;
import com.calverex.smart.gallerypick.bean.PhotoInfo;
import com.calverex.smart.gallerypick.callback.ImagePickerCallback;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginRequestCode;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ActionPickResultBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseCropImageBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseCropImageCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseImageBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseImageCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.CropImageBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.CropImageResult;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.GetImageInfoParams;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.GetVideoInfoParams;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ImageInfoCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ImageThumbnailBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ImageThumbnailResult;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.PreviewImageBean;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.SaveImageParams;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.SaveVideoParams;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.TempFileCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.TempMediaFileCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.VideoInfoCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.VideoSaveAlbumResponse;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.ActionPickUtil;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.FileUtilKt;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.ImageUtil;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.MediaManager;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.MediaPickerListener;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.OrientationUtils;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.VideoUtil;
import com.calverex.smart.utils.FileUtil;
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet;
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ThingRequireApi(types = AbsImagePickerService.class)
public class TUNIImagePickerManager extends ThingBaseUniPlugin implements ITUNIImagePickerManagerSpec {

    /**
     * Log tag passed to the LogUtil and L calls in this class.
     */
    private final String TAG = "TUNIImagePickerManager";

    /**
     * Checked in onActivityResult: on an OK result the data Uri is copied into the temp dir and
     * reported through the choose-crop callbacks, and null data or an unexpected result code is
     * reported as a picker error.
     */
    public static final int REQUEST_CODE_CROP = 4;
    /**
     * Request code for both choose-crop paths, camera and gallery. The crop activity is started
     * with return-data true, so the cropped bitmap comes back in the result's "data" extra rather
     * than as a file Uri.
     */
    public static final int REQUEST_CODE_CROP_BITMAP = 5;
    /**
     * Request code for the standalone cropImage call. Its result is answered through
     * mCropImageSuccess and mCropImageFailure, not through the choose-crop callbacks.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 15007;

    /**
     * Threshold in kilobytes for compressImageOnByteArray. Integer division is used, so a result
     * of 2048 * 1024 + 1023 bytes still counts as 2048 and passes.
     */
    private static final int IMAGE_SIZE = 2048;//压缩图片大小
    /**
     * Sent as both outputX and outputY when cropImage(File, ...) starts the crop activity, so
     * every choose-crop request asks for a 600 by 600 result.
     */
    private static final int SQUARE = 600;//长宽 像素点

    private final String tempFileName = "img";

    /**
     * Pending request for cropImage. Its type field selects PNG output when it is 1 and JPEG
     * output otherwise. It is cleared together with the two callbacks below whenever
     * callbackCropImagePath gives an answer.
     */
    private CropImageBean mCropImageBean;

    private ITUNIChannelCallback<ThingPluginResult<CropImageResult>> mCropImageSuccess;

    private ITUNIChannelCallback<ThingPluginResult> mCropImageFailure;

    /**
     * Used for both gallery launch paths in openGallery and matched in onActivityResult. A failure
     * on this code goes to mChooseFailure, and a success is answered through mChooseSuccess.
     */
    public static final int REQUEST_CODE_CHOOSE = TUNIPluginRequestCode.IMAGE_PICKER_CODE.getCode();

    /**
     * chooseCropImage callbacks. They are shared by the camera and gallery paths, the cancel
     * listener of the crop sheet, the permission check in cropImage and both crop request codes in
     * onActivityResult.
     */
    private ITUNIChannelCallback<ThingPluginResult<ChooseCropImageCB>> mChooseCropImageSuccess;

    private ITUNIChannelCallback<ThingPluginResult> mChooseCropImageFail;

    private static final String CACHE_PIC_PATH = "miniapppic";

    /**
     * chooseImage callbacks. They are answered from openCamera's picker callback, from the cancel
     * listener of the sheet and from the REQUEST_CODE_CHOOSE branch of onActivityResult.
     */
    private ITUNIChannelCallback<ThingPluginResult<ChooseImageCB>> mChooseSuccess;

    private ITUNIChannelCallback<ThingPluginResult> mChooseFailure;

    /**
     * Null when MicroServiceManager finds no implementation. Each open method that needs the
     * service repeats the lookup, and if it is still null the flow fails with
     * UNDEFINED_SERVICE_ERROR.
     */
    @Nullable
    private AbsImagePickerService mImagePickerService;

    /**
     * chooseMedia callbacks for results that come back through onActivityResult under request
     * codes 10001 and 10002. The MediaManager listener in chooseMedia uses the callbacks passed to
     * that call instead.
     */
    private ITUNIChannelCallback<ThingPluginResult<ChooseMediaCB>> mChooseMediaSuccess;

    private ITUNIChannelCallback<ThingPluginResult> mChooseMediaFailure;

    /**
     * Kept after chooseMedia so that videoCutter can read maxClipDuration when a long video needs
     * clipping.
     */
    private ChooseMediaBean mChooseMediaBean;

    /**
     * Handles saving to the photo album and reading image and video info; the public wrappers
     * below only adapt its Kotlin function callbacks.
     */
    private final TUNIImagePickerManagerKT mImagePickerManagerKT;

    /**
     * Writes the thumbnail files that fetchImageThumbnail requests.
     */
    private ImageGalleryFetchThumbnail imageGalleryFetchThumbnail;

    private static final int NOUGAT_VERSION = 24;

    /**
     * The service lookup here may return null. The open methods look it up again on demand instead
     * of failing at construction.
     */
    public TUNIImagePickerManager(TUNIContext context) {
        super(context);
        mImagePickerService = (AbsImagePickerService) MicroServiceManager.getInstance().findServiceByInterface(
                AbsImagePickerService.class.getName());
        mImagePickerManagerKT = new TUNIImagePickerManagerKT(context.getContext());
        imageGalleryFetchThumbnail = new ImageGalleryFetchThumbnail();
    }

    @Override
    public void cropImage(@NonNull CropImageBean cropImageBean,
                          ITUNIChannelCallback<ThingPluginResult<CropImageResult>> successCallback,
                          ITUNIChannelCallback<ThingPluginResult> failCallback) {
        // A null or empty path fails with LACK_OF_PARAM before any pending state is stored, so an
        // earlier pending crop keeps its callbacks.
        if (TextUtils.isEmpty(cropImageBean.path)) {
            TUNIResultUtil.error(failCallback, TUNIPluginError.LACK_OF_PARAM);
            return;
        }
        if (cropImageBean.path.indexOf("file://") != 0) {
            cropImageBean.path = "file://" + cropImageBean.path;
        }
        // Stored so that onActivityResult can answer this call when REQUEST_CODE_CROP_IMAGE
        // returns. The result is then re-encoded by callbackCropImagePath according to the bean's
        // type.
        mCropImageBean = cropImageBean;
        mCropImageSuccess = successCallback;
        mCropImageFailure = failCallback;
        // The caller's width and height are passed as outputX and outputY. setClass makes the
        // intent explicit, so it always opens CropActivity whatever the action string says.
        Intent intent = new Intent("com.calverex.action.CROP");
        intent.setData(Uri.parse(cropImageBean.path));
        intent.putExtra("outputX", cropImageBean.width);
        intent.putExtra("outputY", cropImageBean.height);
        intent.setClass(getActivity(), CropActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void chooseCropImage(@NonNull ChooseCropImageBean cropImageBean,
                                ITUNIChannelCallback<ThingPluginResult<ChooseCropImageCB>> successChannelCallback,
                                ITUNIChannelCallback<ThingPluginResult> failedChannelCallback) {
        mChooseCropImageSuccess = successChannelCallback;
        mChooseCropImageFail = failedChannelCallback;
        // The callbacks were stored above, but this early failure goes only to the callback passed
        // in.
        if (getActivity() == null) {
            TUNIResultUtil.error(failedChannelCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        // Posted to the UI thread because the branches below either show an action sheet or start
        // activities.
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                List<String> sourceTypes = cropImageBean.sourceType;
                // A single source of "album" opens the gallery, and any other single value, such
                // as "camera", opens the camera. A null list, or a list with zero or several
                // entries, shows the camera/gallery sheet.
                if (sourceTypes != null && sourceTypes.size() == 1) {
                    String type = sourceTypes.get(0);
                    if ("album".equals(type)) {
                        openCropGallery();
                    } else {
                        openCropCamera();
                    }
                } else {
                    showCropSheet();
                }
            }
        });
    }

    private void openCropCamera() {
        // Only checks the runtime CAMERA permission and never requests it, so a missing grant ends
        // the flow at once with APP_NO_PERMISSION_ERROR.
        if (PackageManager.PERMISSION_GRANTED != getContext().checkSelfPermission(Manifest.permission.CAMERA)) {
            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.APP_NO_PERMISSION_ERROR);
            return;
        }
        if (mImagePickerService == null) {
            mImagePickerService = (AbsImagePickerService) MicroServiceManager.getInstance().findServiceByInterface(
                    AbsImagePickerService.class.getName());
        }
        if (mImagePickerService == null) {
            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        mImagePickerService
                .launchCamera(getActivity(), maps, new ImagePickerCallback() {
                    @Override
                    public void invoke(@NonNull HashMap<String, Object> result) {
                        // The picker service reports the captured image under the key "uri". A
                        // missing or null entry is reported as BASEKIT_IMAGE_PICKER_ERROR.
                        String uriStr = null;
                        if (result.containsKey("uri") && null != result.get("uri")) {
                            uriStr = (String) result.get("uri");
                        }
                        if (uriStr == null) {
                            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
                            return;
                        }
                        // The captured image is decoded in full here, but it is only rotated and
                        // rewritten when the file is a JPEG that carries a nonzero orientation.
                        File srcFile = ThingUriUtils.uri2File(Uri.parse(uriStr));
                        Bitmap sourceBitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
                        byte[] array = FilesKt.readBytes(srcFile);
                        boolean isJPGFormat = OrientationUtils.isJPG(array);
                        // A JPEG with an orientation of, for example, 90 is rotated by that angle
                        // and saved as a new JPEG, so the crop screen gets upright pixels.
                        // getOrientation reads the whole file again on each call.
                        if (isJPGFormat && getOrientation(srcFile.getAbsolutePath()) != 0) {
                            sourceBitmap = rotatingImage(sourceBitmap, getOrientation(srcFile.getAbsolutePath()));
                            File cropFile = new File(getUniContext().getExtraEnv().getTempDir(), "" + ".jpg");
                            try {
                                saveBitmapToJPG(sourceBitmap, cropFile);
                                // return-data true makes the crop activity put the cropped bitmap
                                // in the "data" extra, which the REQUEST_CODE_CROP_BITMAP branch
                                // of onActivityResult reads and saves as PNG.
                                cropImage(cropFile, REQUEST_CODE_CROP_BITMAP, true);
                            } catch (IOException e) {
                                TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.INTERNAL_ERROR);
                            }
                        } else {
                            // A non-JPEG file, or a JPEG with orientation 0, goes to the crop
                            // screen straight from the picked file without re-encoding.
                            cropImage(srcFile, REQUEST_CODE_CROP_BITMAP, true);
                        }
                    }
                });
    }

    private void openCropGallery() {
        // Same flow as openCropCamera, but without a camera permission check, because the image
        // comes from the library.
        if (mImagePickerService == null) {
            mImagePickerService = (AbsImagePickerService) MicroServiceManager.getInstance().findServiceByInterface(
                    AbsImagePickerService.class.getName());
        }
        if (mImagePickerService == null) {
            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        mImagePickerService.launchImageLibrary(getActivity(), maps, new ImagePickerCallback() {
            @Override
            public void invoke(@NonNull HashMap<String, Object> result) {
                String uriStr = null;
                if (result.containsKey("uri") && null != result.get("uri")) {
                    uriStr = (String) result.get("uri");
                }
                if (uriStr == null) {
                    TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
                    return;
                }
                File srcFile = ThingUriUtils.uri2File(Uri.parse(uriStr));
                Bitmap sourceBitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
                byte[] array = FilesKt.readBytes(srcFile);
                boolean isJPGFormat = OrientationUtils.isJPG(array);
                // A rotated JPEG is normalized in the same way as on the camera path before it is
                // cropped.
                if (isJPGFormat && getOrientation(srcFile.getAbsolutePath()) != 0) {
                    sourceBitmap = rotatingImage(sourceBitmap, getOrientation(srcFile.getAbsolutePath()));
                    File cropFile = new File(getUniContext().getExtraEnv().getTempDir(), "" + ".jpg");
                    try {
                        saveBitmapToJPG(sourceBitmap, cropFile);
                        cropImage(cropFile, REQUEST_CODE_CROP_BITMAP, true);
                    } catch (IOException e) {
                        TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.INTERNAL_ERROR);
                    }
                } else {
                    cropImage(srcFile, REQUEST_CODE_CROP_BITMAP, true);
                }
            }
        });
    }

    @WorkerThread
    @Override
    public void chooseImage(@NonNull ChooseImageBean chooseImageBean,
                            ITUNIChannelCallback<ThingPluginResult<ChooseImageCB>> successChannelCallback,
                            ITUNIChannelCallback<ThingPluginResult> failedChannelCallback) {
        // The callbacks are stored before the activity check. The activity check itself answers
        // through the callback passed in.
        mChooseSuccess = successChannelCallback;
        mChooseFailure = failedChannelCallback;
        if (getActivity() == null) {
            TUNIResultUtil.error(failedChannelCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                List<String> sourceTypes = chooseImageBean.sourceType;
                // A null count becomes 0. In openGallery only a count above 1 turns on multiple
                // selection on API 33 and above, and below 33 the value is passed to the routed
                // picker as is.
                int maxPickerCount = chooseImageBean.count == null ? 0 : chooseImageBean.count;
                if (sourceTypes != null && sourceTypes.size() == 1) {
                    String type = sourceTypes.get(0);
                    // The same source selection rule as chooseCropImage: exactly one "album" opens
                    // the gallery, any other single value opens the camera, and anything else
                    // shows the sheet.
                    if ("album".equals(type)) {
                        openGallery(chooseImageBean.count == null ? 0 : chooseImageBean.count);
                    } else {
                        openCamera();
                    }
                } else {
                    showSheet(maxPickerCount);
                }
            }
        });

    }

    private void openCamera() {
        // Same permission and lazy service lookup as openCropCamera, but errors go to the
        // chooseImage failure callback.
        if (PackageManager.PERMISSION_GRANTED != getContext().checkSelfPermission(Manifest.permission.CAMERA)) {
            TUNIResultUtil.error(mChooseFailure, TUNIPluginError.APP_NO_PERMISSION_ERROR);
            return;
        }
        if (mImagePickerService == null) {
            mImagePickerService = (AbsImagePickerService) MicroServiceManager.getInstance().findServiceByInterface(
                    AbsImagePickerService.class.getName());
        }
        if (mImagePickerService == null) {
            TUNIResultUtil.error(mChooseFailure, TUNIPluginError.UNDEFINED_SERVICE_ERROR);
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        mImagePickerService
                .launchCamera(getActivity(), maps, new ImagePickerCallback() {
                    @Override
                    public void invoke(@NonNull HashMap<String, Object> result) {
                        String uriStr = null;
                        if (result.containsKey("uri") && null != result.get("uri")) {
                            uriStr = (String) result.get("uri");
                        }
                        // A missing "uri" here ends the flow without calling either callback,
                        // unlike the crop path, which reports a picker error.
                        if (uriStr == null) {
                            return;
                        }
                        File file = ThingUriUtils.uri2File(Uri.parse(uriStr));
                        // The copy goes into the temp dir under the source file's name.
                        // FileUtilKt.copyTo reads through the Uri and the activity with an
                        // 8192-byte buffer, so content Uris work as well as file Uris.
                        File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                        try {
                            FileUtilKt.copyTo(Uri.parse(uriStr), getActivity(), fileDestination, 8192);
                            // The single copied file is reported twice: as a plain path in
                            // tempFilePaths and with its length in bytes in tempFiles.
                            ChooseImageCB imageCB = new ChooseImageCB();
                            imageCB.tempFilePaths = Collections.singletonList(fileDestination.getAbsolutePath());
                            TempFileCB tempFileCB = new TempFileCB();
                            tempFileCB.path = fileDestination.getAbsolutePath();
                            tempFileCB.size = fileDestination.length();
                            imageCB.tempFiles = Collections.singletonList(tempFileCB);
                            TUNIResultUtil.success(mChooseSuccess, imageCB);
                        } catch (Exception e) {
                            // Any failure during the copy or while building the result reports
                            // INTERNAL_ERROR with the exception message.
                            TUNIResultUtil.error(mChooseFailure, TUNIPluginError.INTERNAL_ERROR, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void chooseMedia(@NonNull ChooseMediaBean chooseMediaBean,
                            ITUNIChannelCallback<ThingPluginResult<ChooseMediaCB>> successChannelCallback,
                            ITUNIChannelCallback<ThingPluginResult> failedChannelCallback) {
        // Rejects a null bean with INCORRECT_PARAM before any callbacks are stored.
        if (chooseMediaBean == null) {
            TUNIResultUtil.error(failedChannelCallback, TUNIPluginError.INCORRECT_PARAM);
            return;
        }
        mChooseMediaFailure = failedChannelCallback;
        mChooseMediaSuccess = successChannelCallback;
        // The bean is kept because a long video picked on API 33 and above is sent to videoCutter,
        // which reads maxClipDuration from it.
        mChooseMediaBean = chooseMediaBean;
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // MediaManager gets the activity, the request bean and the temp dir, and the
                // picking itself runs inside it. Its listener forwards failures and successes
                // straight to this call's callbacks.
                MediaManager mediaManager = new MediaManager(getUniContext().getActivity(), chooseMediaBean, getUniContext().getExtraEnv().getTempDir());
                mediaManager.setMediaPickerListener(new MediaPickerListener() {
                    @Override
                    public void onFail(TUNIPluginError pluginError) {
                        TUNIResultUtil.error(failedChannelCallback, pluginError);
                    }

                    @Override
                    public void onSuccess(ChooseMediaCB mediaCB) {
                        TUNIResultUtil.success(successChannelCallback, mediaCB);
                    }
                });
                List<String> sourceTypes = chooseMediaBean.sourceType;
                // A null count becomes 0 and is used only by the choice sheet. The source rule is
                // the same as in chooseImage.
                int maxPickerCount = chooseMediaBean.count == null ? 0 : chooseMediaBean.count;
                if (sourceTypes != null && sourceTypes.size() == 1) {
                    String type = sourceTypes.get(0);
                    if ("album".equals(type)) {
                        mediaManager.openGallery();
                    } else {
                        mediaManager.openCamera();
                    }
                } else {
                    mediaManager.showSheet(maxPickerCount);
                }
            }
        });

    }

    @Override
    public void fetchImageThumbnail(
            @NonNull ImageThumbnailBean imageThumbnailBean,
            ITUNIChannelCallback<ThingPluginResult<ImageThumbnailResult>> imageThumbnailCallback,
            ITUNIChannelCallback<ThingPluginResult> fetchImageThumbnailFailure) {
        String thumbnailFileName;
        // The base name is taken from the last slash and the last dot. "/a/b/photo.jpg" gives
        // "photo". "/a.b/photo" has its last dot before the last slash, so "photo" is kept whole.
        // "/a/b/" gives an empty name and fails with LACK_OF_PARAM.
        int slashIndex = imageThumbnailBean.originPath.lastIndexOf('/');
        int dotIndex = imageThumbnailBean.originPath.lastIndexOf('.');
        thumbnailFileName = imageThumbnailBean.originPath.substring(slashIndex + 1);
        if (dotIndex > slashIndex) {
            thumbnailFileName = imageThumbnailBean.originPath.substring(slashIndex + 1, dotIndex);
        }
        if (TextUtils.isEmpty(thumbnailFileName)) {
            TUNIResultUtil.error(fetchImageThumbnailFailure, TUNIPluginError.LACK_OF_PARAM);
            return;
        }
        // Wraps the success in an ImageThumbnailResult that carries the thumbnail path; the
        // callback code is only logged.
        Function2<String, Integer, Unit> imageThumbnailCallbackFunction = (s, code) -> {
            LogUtil.i(TAG, "fetchImageThumbnail success, thumbnailPath="
                    + s + ",code=" + code + "," + imageThumbnailCallback);
            ImageThumbnailResult imageThumbnailResult = new ImageThumbnailResult();
            imageThumbnailResult.thumbnailPath = s;
            TUNIResultUtil.success(imageThumbnailCallback, imageThumbnailResult);
            return Unit.INSTANCE;
        };
        // Every thumbnail failure is reported as INTERNAL_ERROR with the message from the fetcher;
        // its code is only logged.
        Function2<String, Integer, Unit> imageThumbnailFailureFunction = (message, code) -> {
            LogUtil.i(TAG, "fetchImageThumbnail fail, msg="
                    + message + ",code=" + code);
            TUNIResultUtil.error(fetchImageThumbnailFailure, TUNIPluginError.INTERNAL_ERROR, message);
            return Unit.INSTANCE;
        };
        HashMap<String, Object> params = new HashMap<>();
        // These values are handed unchanged to ImageGalleryFetchThumbnail together with the
        // requested thumbnail size.
        params.put("mediaType", 1);
        params.put("width", imageThumbnailBean.thumbWidth);
        params.put("height", imageThumbnailBean.thumbHeight);
        // No separator is added, so the folder is the cache dir string followed directly by
        // "thumbnails/". The mkdirs result is ignored, so a folder that already exists is
        // accepted.
        String dirPath = context.getExtraEnv().getCacheDir() + "thumbnails/";
        File folder = new File(dirPath);
        folder.mkdirs();
        // The origin "/a/b/photo.jpg" gives "<cache>thumbnails/photo_pic_thumb.jpg". Two originals
        // with the same base name in different folders therefore map to the same thumbnail path.
        String thumbnailPath = dirPath + thumbnailFileName + "_pic_thumb" + ".jpg";
        imageGalleryFetchThumbnail.fetchThumbnail(imageThumbnailBean.originPath, thumbnailPath, params, imageThumbnailCallbackFunction, imageThumbnailFailureFunction);
    }

    /**
     * Option index 0 opens the camera and any other index opens the gallery with the given count.
     * Cancelling the sheet reports BASEKIT_IMAGE_PICKER_ERROR through mChooseFailure.
     */
    private void showSheet(int maxPickerCount) {
        List<String> sheetList = Arrays.asList(
                getContext().getString(R.string.my_profile_choose_pic_from_camera),
                getContext().getString(R.string.my_profile_choose_pic_from_local));
        new ThingCommonActionSheet.Builder(getActivity())
                .setOptions(sheetList, (sheet, which, text) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openGallery(maxPickerCount);
                    }
                })
                .setCancelButton(getContext().getString(R.string.thing_cancel))
                .setOnCancelListener(iThingCommonActionSheet -> TUNIResultUtil.error(mChooseFailure,TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR)).create().show();
    }

    private void openGallery(int maxPickerCount) {
        // Below API 33 (TIRAMISU) the routed "gallerypicker" page is opened, and it returns string
        // Uris in the "pickImgs" extra. From 33 on, a system ACTION_PICK chooser is used and its
        // result is parsed by ActionPickUtil. onActivityResult makes the same version split to
        // read the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Bundle bundle = new Bundle();
            bundle.putInt("max_picker", maxPickerCount);
            bundle.putBoolean("isShowImage", true);
            UrlRouter.execute(UrlRouter.makeBuilder(getActivity(), "gallerypicker", bundle, REQUEST_CODE_CHOOSE));
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // A count of 0 or 1 leaves single selection. For example, 5 allows multiple selection
            // with a system limit of 5 images.
            if (maxPickerCount > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxPickerCount);
            }
            getActivity().startActivityForResult(Intent.createChooser(intent, getActivity().getString(R.string.thing_gallery_title)),
                    REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code comes through here. Each block below answers only the callbacks of
        // the flow that uses that code. -1 is Activity.RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);

        // Null data, or a result code that is neither OK nor CANCELED, is reported as a picker
        // error. A CANCELED result that still carries data matches neither this check nor the OK
        // branch, so neither callback is called.
        if (REQUEST_CODE_CHOOSE == requestCode && ((data == null) || (-1 != resultCode && resultCode != Activity.RESULT_CANCELED))) {
            TUNIResultUtil.error(mChooseFailure, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
            return;
        }
        if (REQUEST_CODE_CHOOSE == requestCode && -1 == resultCode) {
            try {
                ArrayList<Uri> uris = new ArrayList<>();
                // The format of the data follows the launcher that openGallery chose. Below API 33
                // it is the routed picker's "pickImgs" string list, and from 33 on it is the
                // ACTION_PICK result decoded by ActionPickUtil.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    ArrayList<String> uriStr = data.getStringArrayListExtra("pickImgs");
                    for (String s : uriStr) {
                        uris.add(Uri.parse(s));
                    }
                } else {
                    ActionPickResultBean actionPickResultBean = ActionPickUtil.getActionPickResult(getActivity(), data);
                    uris.addAll(actionPickResultBean.imageUriList);
                }
                ArrayList<String> imageStrings = new ArrayList<>();
                ArrayList<TempFileCB> tempFileCBS = new ArrayList<>();
                // Each Uri is copied into the temp dir under the name uri2File gives it, and the
                // list keeps the order of selection. If one copy throws, the whole call reports
                // INTERNAL_ERROR and none of the files are reported.
                for (Uri uri : uris) {
                    File file = ThingUriUtils.uri2File(uri);
                    File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                    FileUtilKt.copyTo(uri, getActivity(), fileDestination, 8192);
                    imageStrings.add(fileDestination.getAbsolutePath());
                    TempFileCB tempFileCB = new TempFileCB();
                    tempFileCB.path = fileDestination.getAbsolutePath();
                    tempFileCB.size = fileDestination.length();
                    tempFileCBS.add(tempFileCB);
                }
                ChooseImageCB imageCB = new ChooseImageCB();
                imageCB.tempFilePaths = imageStrings;
                imageCB.tempFiles = tempFileCBS;
                TUNIResultUtil.success(mChooseSuccess, imageCB);
            } catch (Exception e) {
                TUNIResultUtil.error(mChooseFailure, TUNIPluginError.INTERNAL_ERROR, e.getMessage());
            }
        }

        // Both crop codes use the same error rule and answer through the choose-crop failure
        // callback.
        if (REQUEST_CODE_CROP == requestCode
                && ((data == null) || (-1 != resultCode && resultCode != Activity.RESULT_CANCELED))) {
            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
            return;
        }
        if (REQUEST_CODE_CROP_BITMAP == requestCode
                && ((data == null) || (-1 != resultCode && resultCode != Activity.RESULT_CANCELED))) {
            TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
            return;
        }

        // Answers the standalone cropImage call and returns, so none of the checks below run for
        // this code.
        if (REQUEST_CODE_CROP_IMAGE == requestCode && -1 == resultCode) {
            callbackCropImagePath(data);
            return;
        }
        if (REQUEST_CODE_CROP == requestCode && -1 == resultCode) {
            try {
                // The crop result's data Uri is copied into the temp dir under its own file name,
                // and the path of the copy is reported.
                Uri uri = data.getData();
                File file = ThingUriUtils.uri2File(uri);
                File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                FileUtilKt.copyTo(uri, getActivity(), fileDestination, 8192);
                ChooseCropImageCB cropImageCB = new ChooseCropImageCB();
                cropImageCB.path = fileDestination.getAbsolutePath();
                TUNIResultUtil.success(mChooseCropImageSuccess, cropImageCB);
            } catch (Exception e) {
                TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.INTERNAL_ERROR);
            }
        }
        if (REQUEST_CODE_CROP_BITMAP == requestCode && -1 == resultCode) {
            Bitmap bitmap = null;
            try {
                // If the extras are missing, or "data" is not a Bitmap, the exception is caught
                // here and bitmap stays null.
                bitmap = (Bitmap) data.getExtras().get("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Encodes as PNG, shrinking while over IMAGE_SIZE kilobytes, and then writes the bytes
            // to a randomly named file in the temp dir.
            byte[] bytes = compressImageOnByteArray(bitmap, IMAGE_SIZE);
            // The name is a random int and may be negative, for example "-12345". The ".png"
            // extension matches the format used by compressImageOnByteArray.
            String fileName = "" + (new SecureRandom().nextInt());
            // When byteToFile returns false, the flow reports INTERNAL_ERROR and no path.
            if (FileUtil.byteToFile(bytes, getUniContext().getExtraEnv().getTempDir() + File.separator + fileName + ".png")) {
                File file = new File(getUniContext().getExtraEnv().getTempDir(), fileName + ".png");
                if (file.exists()) {
                    LogUtil.e("currentpic", file.getPath());
                }
                ChooseCropImageCB cb = new ChooseCropImageCB();
                cb.path = file.getAbsolutePath();
                TUNIResultUtil.success(mChooseCropImageSuccess, cb);
            } else {
                TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.INTERNAL_ERROR);
            }
        }

        // choose media
        if (10001 == requestCode && ((data == null) || (-1 != resultCode && resultCode != Activity.RESULT_CANCELED))) {
            TUNIResultUtil.error(mChooseMediaFailure, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
            return;
        }
        // Code 10001 was checked for errors just above. 10002 is the code videoCutter uses to
        // start the video cutter, so its OK result is read here in the same format.
        if ((10001 == requestCode || 10002 == requestCode) && -1 == resultCode) {
            // Only a 10001 result can come from ACTION_PICK. From API 33 on,
            // interceptorGalleryPickLogic answers it fully and returns true. Below 33 it returns
            // false and the extras below are read.
            if (10002 != requestCode) {
                if (interceptorGalleryPickLogic(data)) {
                    return;
                }
            }
            // Images in "pickImgs" are copied file to file with FilesKt.copyTo, which overwrites
            // an existing copy. Unlike the content resolver copies above, this needs a Uri that
            // uri2File can map to a readable file.
            ArrayList<String> uriStrList = data.getStringArrayListExtra("pickImgs");
            if (null != uriStrList && uriStrList.size() > 0) {
                try {
                    ArrayList<String> imageStringList = new ArrayList<>();
                    ArrayList<TempMediaFileCB> imageFileList = new ArrayList<>();
                    for (String uriPath : uriStrList) {
                        Uri uri = Uri.parse(uriPath);
                        File file = ThingUriUtils.uri2File(uri);
                        File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                        FilesKt.copyTo(file, fileDestination, true, 8192);
                        imageStringList.add(fileDestination.getAbsolutePath());
                        TempMediaFileCB imageFile = new TempMediaFileCB();
                        imageFile.tempFilePath = fileDestination.getAbsolutePath();
                        imageFile.size = fileDestination.length();
                        imageFile.fileType = "image";
                        imageFileList.add(imageFile);
                    }
                    ChooseMediaCB imageCB = new ChooseMediaCB();
                    imageCB.type = "image";
                    imageCB.tempFiles = imageFileList;
                    TUNIResultUtil.success(mChooseMediaSuccess, imageCB);
                } catch (Exception e) {
                    TUNIResultUtil.error(mChooseMediaFailure, TUNIPluginError.INTERNAL_ERROR, e.getMessage());
                }
            }
            // "videoListJson" holds a JSON array, and only its first element is used. Its keys
            // path, videoUri, size and duration are the same keys videoCutter writes for the
            // cutter.
            String videoListJson = data.getStringExtra("videoListJson");
            try {
                com.alibaba.fastjson.JSONArray videoListArray = JSON.parseArray(videoListJson);
                if (null != videoListArray && videoListArray.size() > 0) {
                    com.alibaba.fastjson.JSONObject videoObject = videoListArray.getJSONObject(0);
                    ChooseMediaCB videoCB = new ChooseMediaCB();
                    videoCB.type = "video";
                    TempMediaFileCB videoFile = new TempMediaFileCB();
                    videoFile.fileType = "video";
                    // "path" holds the video thumbnail. A string that is not an existing file path
                    // is parsed as a URI, and a file URI is converted and copied into the temp
                    // dir. An invalid string, or a URI that is not an absolute file URI, throws an
                    // exception that is ignored, so the string is used unchanged.
                    String thumbFile = videoObject.getString("path");
                    try {
                        if (!TextUtils.isEmpty(thumbFile)) {
                            File existFile = new File(thumbFile);
                            if (!existFile.exists()) {
                                File convertThumbFile = new File(new URI(thumbFile));
                                File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), convertThumbFile.getName());
                                FilesKt.copyTo(convertThumbFile, fileDestination, true, 8192);
                                thumbFile = fileDestination.getAbsolutePath();
                            }
                        }
                    } catch (URISyntaxException | IllegalArgumentException e) {
                        //ignore none file path;
                    }
                    videoFile.thumbTempFilePath = thumbFile;
                    String videoUri = videoObject.getString("videoUri");
                    // The video path goes through the same URI conversion as the thumbnail, but
                    // the video itself is not copied, so tempFilePath points at the original file.
                    try {
                        if (!TextUtils.isEmpty(videoUri)) {
                            File existVideotFile = new File(videoUri);
                            if (!existVideotFile.exists()) {
                                File convertThumbFile = new File(new URI(videoUri));
                                videoUri = convertThumbFile.getAbsolutePath();
                            }
                        }
                    } catch (URISyntaxException | IllegalArgumentException e) {
                        //ignore none file path;
                    }
                    videoFile.tempFilePath = videoUri;
                    videoFile.originalVideoPath = "thingotherfile://" + videoUri;
                    // A missing size or duration becomes 0.
                    videoFile.size = videoObject.getInteger("size") == null ? 0L : videoObject.getInteger("size");
                    videoFile.duration = videoObject.getInteger("duration") == null ? 0L : videoObject.getInteger("duration");
                    videoCB.tempFiles = Collections.singletonList(videoFile);
                    TUNIResultUtil.success(mChooseMediaSuccess, videoCB);
                }
            } catch (Exception e) {
                TUNIResultUtil.error(mChooseMediaFailure, TUNIPluginError.INTERNAL_ERROR, e.getMessage());
            }
        }
    }

    private boolean interceptorGalleryPickLogic(Intent intent) {
        //拦截processon逻辑
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }

        ActionPickResultBean actionPickResultBean = ActionPickUtil.getActionPickResult(getActivity(), intent);
        // Images are checked before videos, so a result with both reports only the images. When
        // both lists are empty, the method still returns true and sends no callback.
        if (actionPickResultBean.imageUriList.size() > 0) {
            ArrayList<TempMediaFileCB> imageFileList = new ArrayList<>();
            for (Uri uri : actionPickResultBean.imageUriList) {
                File file = ThingUriUtils.uri2File(uri);
                // Each image is copied through the content resolver into the temp dir under the
                // name uri2File gives it.
                File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                FileUtilKt.copyTo(uri, getActivity(), fileDestination, 8192);
                TempMediaFileCB imageFile = new TempMediaFileCB();
                imageFile.tempFilePath = fileDestination.getAbsolutePath();
                imageFile.size = fileDestination.length();
                imageFile.fileType = "image";
                imageFileList.add(imageFile);
            }
            ChooseMediaCB imageCB = new ChooseMediaCB();
            imageCB.type = "image";
            imageCB.tempFiles = imageFileList;
            TUNIResultUtil.success(mChooseMediaSuccess, imageCB);
        } else if (actionPickResultBean.videoUriList.size() > 0) {
            try {
                // Only the first picked video is handled.
                Uri uri = actionPickResultBean.videoUriList.get(0);
                ChooseMediaCB videoCB = new ChooseMediaCB();
                videoCB.type = "video";
                TempMediaFileCB videoFile = new TempMediaFileCB();
                videoFile.fileType = "video";
                long duration  = 0L;
                // The retriever is released in the finally block even when setDataSource throws.
                // The exception then reaches the outer catch and is reported as INTERNAL_ERROR.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String durationStr;
                Bitmap bitmap;
                try {
                    retriever.setDataSource(getActivity(), uri);
                    durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The frame at time 0 becomes the thumbnail. ImageUtil.getFile writes it to a
                    // file, and that file is copied into the temp dir.
                    bitmap = retriever.getFrameAtTime(0);
                } finally {
                    retriever.release();
                }
                File thumbFile = ImageUtil.getFile(getActivity(), bitmap);
                File thumbTempFile = new File(getUniContext().getExtraEnv().getTempDir(), thumbFile.getName());
                FilesKt.copyTo(thumbFile, thumbTempFile, true, 8192);
                videoFile.thumbTempFilePath = thumbTempFile.getAbsolutePath();

                File file = ThingUriUtils.uri2File(uri);
                File fileDestination = new File(getUniContext().getExtraEnv().getTempDir(), file.getName());
                // The video is copied into the temp dir, and the copy is used both as tempFilePath
                // and as originalVideoPath.
                FileUtilKt.copyTo(uri, getActivity(), fileDestination, 8192);
                videoFile.tempFilePath = fileDestination.getAbsolutePath();
                videoFile.originalVideoPath = videoFile.tempFilePath;
                videoFile.size = VideoUtil.getVideoSize(getActivity(), uri);
                // The metadata duration is in milliseconds and is divided by 1000 as an integer.
                // "15999" gives 15 and is returned directly, while "16000" gives 16 and goes to
                // the cutter. A missing duration counts as 0.
                duration = TextUtils.isEmpty(durationStr) ? 0L : Long.parseLong(durationStr);
                videoFile.duration = duration / 1000L;
                videoCB.tempFiles = Collections.singletonList(videoFile);
                if (videoFile.duration > 15) {
                    // Returns without calling a callback. The answer comes later, when the
                    // cutter's 10002 result reaches onActivityResult.
                    videoCutter(videoFile);
                    return true;
                }
                TUNIResultUtil.success(mChooseMediaSuccess, videoCB);
            } catch (Exception e) {
                TUNIResultUtil.error(mChooseMediaFailure, TUNIPluginError.INTERNAL_ERROR, e.getMessage());
            }
        }
        return true;
    }

    /**
     * Builds a one-element array with the same keys that the 10001/10002 branch of
     * onActivityResult reads back, plus maxClipDuration. That value is 60 unless the stored media
     * bean sets it. A JSONException from put goes to the caller's catch, which reports
     * INTERNAL_ERROR.
     */
    private void videoCutter(TempMediaFileCB videoFile) throws JSONException {
        JSONArray tempFileList = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("path", videoFile.thumbTempFilePath);
        object.put("videoUri", videoFile.tempFilePath);
        object.put("size", videoFile.size);
        object.put("duration", videoFile.duration);
        int maxClipDuration = 60;
        if (mChooseMediaBean != null && mChooseMediaBean.maxClipDuration != null) {
            maxClipDuration = mChooseMediaBean.maxClipDuration;
        }
        object.put("maxClipDuration", maxClipDuration);
        tempFileList.put(object);
        UrlBuilder builder = new UrlBuilder(getActivity(), "videocutter");
        builder.setRequestCode(10002);
        Bundle bundle = new Bundle();
        bundle.putString("videoListJson", tempFileList.toString());
        builder.params = bundle;
        UrlRouter.execute(builder);
    }

    /**
     * Type 1 gives "tempcrop_img.png" and any other type gives "tempcrop_img.jpg". The name is
     * added to the temp dir without a separator, and each crop overwrites the same file.
     */
    private String getCropFilePath(int type) {
        String fileName = (1 == type) ? ("temp" + "crop_img.png") : ("temp" + "crop_img.jpg");
        return getUniContext().getExtraEnv().getTempDir() + fileName;
    }

    private void callbackCropImagePath(Intent data1) {
        // When the activity is gone, this returns without a callback and leaves the pending crop
        // state as it is.
        if (getActivity() == null) {
            return;
        }
        // The crop activity reports its output as the result's data Uri, and a missing Uri is
        // answered with METHOD_UNKNOWN.
        Uri destinationUri = data1.getData();
        if (destinationUri == null) {
            L.i(TAG, "callbackCropImagePath destUri is null");
            TUNIResultUtil.error(mCropImageFailure, TUNIPluginError.METHOD_UNKNOWN);
            mCropImageSuccess = null;
            mCropImageFailure = null;
            mCropImageBean = null;
            return;
        }
        L.i(TAG, "callbackCropImagePath destUri:" + destinationUri);
        // With no pending bean, the type stays 0 and the output is written as JPEG.
        int type = 0; // 0: jpeg 1: png
        if (mCropImageBean != null) {
            type = mCropImageBean.type;
        }
        String destCropMakeCapacityFilePath = getCropFilePath(type);
        boolean copyResult = copyFileAndCompress(destinationUri, destCropMakeCapacityFilePath, type);
        L.i(TAG, "callbackCropImagePath copyResult:" + copyResult);
        if (copyResult) {
            CropImageResult result = new CropImageResult();
            result.cropPath = destCropMakeCapacityFilePath;
            TUNIResultUtil.success(mCropImageSuccess, result);
        } else {
            TUNIResultUtil.error(mCropImageFailure, TUNIPluginError.METHOD_UNKNOWN);
        }
        // The pending state is cleared after either outcome, so a later stray
        // REQUEST_CODE_CROP_IMAGE result finds null callbacks.
        mCropImageSuccess = null;
        mCropImageFailure = null;
        mCropImageBean = null;
    }

    /**
     * Decodes the image through the content resolver and writes it to path at quality 100, as PNG
     * for type 1 and JPEG otherwise. Any exception returns false, including the one when
     * decodeStream returns null for unreadable data and the compress call then fails.
     * try-with-resources closes the input before the output is opened.
     */
    private boolean copyFileAndCompress(Uri destinationUri, String path, int type) {
        OutputStream fos = null;
        try {
            Bitmap radioBitmap;
            try (InputStream in = getActivity().getContentResolver().openInputStream(destinationUri)) {
                radioBitmap = BitmapFactory.decodeStream(in);
            }
            fos = new FileOutputStream(path);
            if (type == 1) {
                radioBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                radioBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void cropImage(File file, int requestCode, boolean black) {
        int version = Build.VERSION.SDK_INT;
        // Below API 33 the crop needs WRITE_EXTERNAL_STORAGE to be granted already. Without it the
        // choose-crop failure callback gets APP_NO_PERMISSION_ERROR. From 33 on, the same intent
        // is sent with no check.
        if (version < 33) {
            if (PackageManager.PERMISSION_GRANTED == getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // intent to crop activity
                Intent cropIntent = new Intent("com.calverex.action.CROP");
                // A null file leaves the intent without a data Uri.
                if (null != file) {
                    Uri uri = Uri.fromFile(file);
                    cropIntent.setData(uri);
                }
                // The black argument is passed as "return-data". Both callers pass true, which
                // makes the cropped bitmap come back in the "data" extra.
                cropIntent.putExtra("return-data", black);
                cropIntent.putExtra("outputX", SQUARE);
                cropIntent.putExtra("outputY", SQUARE);
                cropIntent.setClass(getContext(), CropActivity.class);
                getActivity().startActivityForResult(cropIntent, requestCode);
            } else {
                TUNIResultUtil.error(mChooseCropImageFail, TUNIPluginError.APP_NO_PERMISSION_ERROR);
            }
        } else {
            Intent cropIntent = new Intent("com.calverex.action.CROP");
            if (null != file) {
                Uri uri = Uri.fromFile(file);
                cropIntent.setData(uri);
            }
            cropIntent.putExtra("return-data", black);
            cropIntent.putExtra("outputX", SQUARE);
            cropIntent.putExtra("outputY", SQUARE);
            cropIntent.setClass(getContext(), CropActivity.class);
            getActivity().startActivityForResult(cropIntent, requestCode);
        }
    }

    private byte[] compressImageOnByteArray(Bitmap bmp, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts with a quality-100 PNG and, while the result is over size kilobytes, encodes
        // again at 100, 90 and so on down to 10. When options reaches 0 the loop stops, so there
        // are at most ten extra encodings. The last bytes are returned even if they are still over
        // the limit.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > size) {
            if (options <= 0) {
                break;
            }

            baos.reset();//重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.PNG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }

    /**
     * Same layout as showSheet, but it opens the crop camera or crop gallery, and a cancel reports
     * through mChooseCropImageFail.
     */
    private void showCropSheet() {
        List<String> sheetList = Arrays.asList(
                getContext().getString(R.string.my_profile_choose_pic_from_camera),
                getContext().getString(R.string.my_profile_choose_pic_from_local));
        new ThingCommonActionSheet.Builder(getActivity())
                .setOptions(sheetList, (sheet, which, text) -> {
                    if (which == 0) {
                        openCropCamera();
                    } else {
                        openCropGallery();
                    }
                })
                .setCancelButton(getContext().getString(R.string.thing_cancel))
                .setOnCancelListener(iThingCommonActionSheet -> TUNIResultUtil.error(mChooseCropImageFail,TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR)).create().show();
    }

    @Override
    public void previewImage(PreviewImageBean previewImageBean, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failCallback) {
        if (getActivity() == null) {
            TUNIResultUtil.error(failCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
            return;
        }
        // An empty URL list is rejected with INCORRECT_PARAM before the preview route is opened.
        if (previewImageBean.urls.size() == 0) {
            TUNIResultUtil.error(failCallback, TUNIPluginError.INCORRECT_PARAM);
            return;
        }
        Bundle bundle = new Bundle();
        ArrayList<PhotoInfo> photoInfoSet = new ArrayList<>();
        // Each URL becomes a PhotoInfo that holds only the original URL. The current field becomes
        // the starting position in the preview.
        for (String url : previewImageBean.urls) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setOriginalUrl(url);
            photoInfoSet.add(photoInfo);
        }
        bundle.putParcelableArrayList("picture_content", photoInfoSet);
        bundle.putInt("position", previewImageBean.current);
        bundle.putBoolean("isShowIndicator", true);
        UrlBuilder build = UrlRouter.makeBuilder(getActivity(), "gallery_preview", bundle);
        UrlRouter.execute(build);
        // Success is reported as soon as the preview route is started, not when the user closes
        // the preview.
        TUNIResultUtil.success(successCallback);
    }

    @Override
    public void saveImageToPhotosAlbum(@NonNull SaveImageParams imageParams, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> failedCallback) {
        // Only filePath is copied into a SaveVideoParams, so images are saved through the same
        // Kotlin save routine as videos. The string that routine passes to the success function is
        // ignored here.
        SaveVideoParams saveVideoParams = new SaveVideoParams();
        saveVideoParams.filePath = imageParams.filePath;
        Function1<String, Unit> successFunction = (s) -> {
            TUNIResultUtil.success(successCallback);
            return null;
        };
        Function2<TUNIPluginError, String, Unit> failedFunction = (pluginError, data) -> {
            TUNIResultUtil.error(failedCallback, pluginError, data);
            return null;
        };

        mImagePickerManagerKT.saveVideoToPhotosAlbum(saveVideoParams, successFunction, failedFunction);
    }

    @Override
    public void saveVideoToPhotosAlbum(@NonNull SaveVideoParams videoParams, ITUNIChannelCallback<ThingPluginResult<VideoSaveAlbumResponse>> successCallback, ITUNIChannelCallback<ThingPluginResult> failedCallback) {
        VideoSaveAlbumResponse saveAlbumResponse = new VideoSaveAlbumResponse();
        Function1<String, Unit> successFunction = (s) -> {
            // The string from the Kotlin save routine is returned to the caller as
            // localIdentifier.
            saveAlbumResponse.localIdentifier = s;
            TUNIResultUtil.success(successCallback, saveAlbumResponse);
            return null;
        };
        Function2<TUNIPluginError, String, Unit> failedFunction = (pluginError, data) -> {
            TUNIResultUtil.error(failedCallback, pluginError, data);
            return null;
        };

        mImagePickerManagerKT.saveVideoToPhotosAlbum(videoParams, successFunction, failedFunction);
    }

    @Override
    public void getImageInfo(@NonNull GetImageInfoParams imageInfoParams, ITUNIChannelCallback<ThingPluginResult<ImageInfoCB>> successCallback, ITUNIChannelCallback<ThingPluginResult> failedCallback) {
        Function2<TUNIPluginError, String, Unit> failedFunction = (pluginError, data) -> {
            TUNIResultUtil.error(failedCallback, pluginError, data);
            return null;
        };
        // The success callback is passed through unchanged; only the failure is adapted from a
        // Kotlin function.
        mImagePickerManagerKT.getImageInfo(imageInfoParams, successCallback, failedFunction);
    }

    @Override
    public void getVideoInfo(@NonNull GetVideoInfoParams videoInfoParams, ITUNIChannelCallback<ThingPluginResult<VideoInfoCB>> successCallback, ITUNIChannelCallback<ThingPluginResult> failedCallback) {
        Function1<VideoInfoCB, Unit> successFunction = (videoInfoCB) -> {
            TUNIResultUtil.success(successCallback, videoInfoCB);
            return null;
        };
        Function2<TUNIPluginError, String, Unit> failedFunction = (pluginError, data) -> {
            TUNIResultUtil.error(failedCallback, pluginError, data);
            return null;
        };
        mImagePickerManagerKT.getVideoInfo(videoInfoParams, successFunction, failedFunction);
    }

    public void saveBitmapToJPG(Bitmap bitmap, File file) throws IOException {
        // Draws the bitmap onto an opaque white ARGB_8888 canvas first, so transparent areas come
        // out white in the JPEG, which has no alpha channel.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Creates the parent directories and the file when they are missing, and overwrites an
        // existing file.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        OutputStream stream = new FileOutputStream(file);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        stream.close();
    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        // The picker service is notified only when both the service and the activity are present.
        if (mImagePickerService != null && getActivity() != null) {
            mImagePickerService.onResDestroy(getActivity());
        }
    }


    /**
     * Rotates by angle degrees. createBitmap with the matrix moves the result back into view, so
     * an angle of 90 turns a 400 by 300 image into 300 by 400, and the true argument turns on
     * filtering.
     */
    private Bitmap rotatingImage(Bitmap sourceBitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the whole file into memory each time it is called, and OrientationUtils takes the
     * angle from the bytes. The callers treat 0 as needing no rotation.
     */
    private int getOrientation(String fileName) {
        File file = new File(fileName);
        byte[] array = FilesKt.readBytes(file);
        int orientation = OrientationUtils.getOrientation(array);
        return orientation;
    }
}

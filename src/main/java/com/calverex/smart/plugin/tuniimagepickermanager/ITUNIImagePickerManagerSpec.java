package com.calverex.smart.plugin.tuniimagepickermanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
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
import com.calverex.smart.plugin.tuniimagepickermanager.bean.VideoInfoCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.VideoSaveAlbumResponse;

/** The TUNIImagePickerManager plugin's API as a mini-app calls it. */
public interface ITUNIImagePickerManagerSpec {

    void cropImage(CropImageBean cropImageBean, ITUNIChannelCallback<ThingPluginResult<CropImageResult>> successCallback,
                   ITUNIChannelCallback<ThingPluginResult> failCallback);

    void chooseCropImage(ChooseCropImageBean cropImageBean, ITUNIChannelCallback<ThingPluginResult<ChooseCropImageCB>> successChannelCallback,
                         ITUNIChannelCallback<ThingPluginResult> failedChannelCallback);

    void chooseImage(ChooseImageBean chooseImageBean, ITUNIChannelCallback<ThingPluginResult<ChooseImageCB>> successChannelCallback,
                     ITUNIChannelCallback<ThingPluginResult> failedChannelCallback);

    void chooseMedia(ChooseMediaBean chooseMediaBean, ITUNIChannelCallback<ThingPluginResult<ChooseMediaCB>> successChannelCallback,
                     ITUNIChannelCallback<ThingPluginResult> failedChannelCallback);

    void fetchImageThumbnail(ImageThumbnailBean imageThumbnailBean, ITUNIChannelCallback<ThingPluginResult<ImageThumbnailResult>> imageThumbnailCallback,
                             ITUNIChannelCallback<ThingPluginResult> fetchImageThumbnailFailure);

    void previewImage(PreviewImageBean previewImageBean, ITUNIChannelCallback<ThingPluginResult> successCallback,
                      ITUNIChannelCallback<ThingPluginResult> failCallback);

    void saveImageToPhotosAlbum(SaveImageParams imageParams, ITUNIChannelCallback<ThingPluginResult> successCallback,
                                ITUNIChannelCallback<ThingPluginResult> failedCallback);

    void saveVideoToPhotosAlbum(SaveVideoParams videoParams, ITUNIChannelCallback<ThingPluginResult<VideoSaveAlbumResponse>> successCallback,
                                ITUNIChannelCallback<ThingPluginResult> failedCallback);

    void getImageInfo(GetImageInfoParams imageInfoParams, ITUNIChannelCallback<ThingPluginResult<ImageInfoCB>> successCallback,
                      ITUNIChannelCallback<ThingPluginResult> failedCallback);

    void getVideoInfo(GetVideoInfoParams videoInfoParams, ITUNIChannelCallback<ThingPluginResult<VideoInfoCB>> successCallback,
                      ITUNIChannelCallback<ThingPluginResult> failedCallback);
}

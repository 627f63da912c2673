/*
 * Starts a share from a ShareBuilder, or sends a mini-program share directly. The constructor
 * copies the builder's settings into a fresh ShareBuilder, fills in a default source type and
 * passes it to ShareLibBusiness, which either shares at once or shows the selection dialog.
 * shareMiniProgram skips that path, drives an SnsHandler itself and ignores the result.
 */
package com.syverio.sharelib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.business.ShareLibBusiness;
import com.syverio.sharelib.business.ShareSourceTypeEnum;
import com.syverio.sharelib.callback.ShareCancleListener;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.SnsShareUtil;
import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.handler.BaseSnsHandler;
import com.syverio.sharelib.sns.handler.SnsHandler;
import com.syverio.sharelib.sns.handler.SnsHandlerFactory;

public class ShareLibManager {
  public ShareResultListener resultListener;
  public ShareItemClickListener itemClickListener;
  public ShareCancleListener cancelListener;
  public ShareSourceTypeEnum sourceType;

  public ShareLibManager(Context context, ShareBuilder builder) {

    ShareViewIcons shareViewIcons = builder.icons;
    ShareLibBean shareBean = builder.shareBean;
    this.itemClickListener = builder.itemClickListener;
    this.resultListener = builder.resultListener;
    this.sourceType = builder.sourceType;
    SnsMediaType mediaType = builder.mediaType;
    int platformId = builder.platformId;
    this.cancelListener = builder.cancelListener;
    FragmentManager fragmentManager = builder.fragmentManager;
    String title = builder.title;
    String description = builder.description;

    // A null source type becomes TYPE_OTHER, because ShareLibBusiness.shareToPlatform switches on
    // it, and a switch on a null enum throws NullPointerException.
    if (this.sourceType == null) {
      this.sourceType = ShareSourceTypeEnum.TYPE_OTHER;
    }
    
    // Because of this copy, later changes to the caller's builder fields do not reach the running
    // share. The ShareLibBusiness created below is not kept here and stays reachable only through
    // the dialog or listeners it sets up.
    ShareBuilder newBuilder = new ShareBuilder();
    newBuilder.itemClickListener = itemClickListener;
    newBuilder.cancelListener = cancelListener;
    newBuilder.shareBean = shareBean;
    newBuilder.resultListener = resultListener;
    newBuilder.sourceType = this.sourceType;
    newBuilder.icons = shareViewIcons;
    newBuilder.mediaType = mediaType;
    newBuilder.platformId = platformId;
    newBuilder.fragmentManager = fragmentManager;
    newBuilder.title = title;
    newBuilder.description = description;
    new ShareLibBusiness(context, newBuilder);
  }

  /**
   * 不弹出选择框，直接以小程序形式分享到微信
   */
  public static void shareMiniProgram(Activity activity, String title, String url, Bitmap bitmap) {
    // Always targets SnsPlatform.WEIXIN with TYPE_MINI_PROGRAM media. The url goes into imageUrl,
    // matching how ShareLibBusiness puts miniProgramPath there, and targetUrl is a fixed address.
    SnsPlatform snsPlatform = SnsPlatform.WEIXIN;
    SnsMedia snsMedia = new SnsMedia();
    snsMedia.title = title;
    snsMedia.imageUrl = url;
    snsMedia.thumbBitmap = bitmap;
    snsMedia.targetUrl = "https://www.shop.example/";
    snsMedia.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
    // Both callbacks are empty, so the caller gets no start or result notice for this share.
    SnsShareListener snsShareListener = new SnsShareListener() {
      @Override
      public final void onStart() {
      }

      @Override
      public final void onResult(int snsType, String message) {
      }
    };

    SnsHandler snsHandler = SnsHandlerFactory.createHandler(activity, snsPlatform);
    // The handler is stored in the static SnsShareUtil.handler before share runs, the same order
    // ShareLibBusiness uses.
    SnsShareUtil.handler = (BaseSnsHandler)snsHandler;
    snsHandler.share(snsMedia, snsShareListener);
  }
}

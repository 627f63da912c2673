/*
 * Runs a share. The constructor either shows ShareDialogFragment with the icons or, when there are
 * no icons, shares straight to the type code in platformId. shareToPlatform normalizes the bean by
 * adding a default title and URL and appending a channel tag to the URL. It then either handles
 * SMS, clipboard and gallery save on the device, or builds an SnsMedia and hands it to the
 * SnsHandler for the chosen platform. Results from the paths that report one go through
 * notifyResult, which recycles shareImage before calling resultListener.
 */
package com.syverio.sharelib.business;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.syverio.sharelib.R;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.ShareResultManager;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareCallBackListener;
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

public class ShareLibBusiness {
  public Context context;
  public ShareViewIcons icons;
  public ShareItemClickListener itemClickListener;
  public ShareCancleListener cancelListener;
  public ShareLibBean shareBean;
  public SnsMediaType mediaType;
  public ShareResultListener resultListener;
  /**
   * Image sent with a platform share. It is set in shareToPlatform and recycled by notifyResult,
   * so it must not be used after a result arrives.
   */
  public Bitmap shareImage;
  public ShareSourceTypeEnum sourceType;
  public FragmentManager fragmentManager;
  public String title;
  public String description;
  
  /**
   * Static, with the instance passed in; the listeners below pass ShareLibBusiness.this. Recycling
   * happens before the listener call, so the listener must not draw shareImage.
   */
  public static void notifyResult(ShareLibBusiness business, int type, String message) {
    Bitmap bitmap = business.shareImage;
    if (bitmap != null) {
      bitmap.recycle();
    }
    if (business.resultListener != null) {
      business.resultListener.onResult(type, message);
    }
  }
  
  public ShareLibBusiness(Context context, ShareBuilder builder) {
    this.context = context;
    this.icons = builder.icons;
    this.shareBean = builder.shareBean;
    this.itemClickListener = builder.itemClickListener;
    this.resultListener = builder.resultListener;
    this.sourceType = builder.sourceType;
    this.mediaType = builder.mediaType;
    int platformId = builder.platformId;
    this.cancelListener = builder.cancelListener;
    this.fragmentManager = builder.fragmentManager;
    this.title = builder.title;
    this.description = builder.description;

    // The check runs after the fields are copied, so a null context throws before any dialog or
    // share starts.
    if (context == null) {
      throw new IllegalArgumentException(this.getClass().getName() + "`s Context is null");
    }

    // 没有分享面板图标时直接分享到指定平台
    if (this.icons == null) {
      shareToPlatform(platformId, mediaType);
    }else {
      // The dialog gets a reference to this object and calls shareToPlatform when an item is
      // tapped. fragmentManager must be non-null, because show begins a transaction on it.
      ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
      shareDialogFragment.itemClickListener = this.itemClickListener;
      shareDialogFragment.cancelListener = this.cancelListener;
      shareDialogFragment.shareBean = this.shareBean;
      shareDialogFragment.business = this;
      shareDialogFragment.icons = this.icons;
      shareDialogFragment.mediaType = this.mediaType;
      shareDialogFragment.title = this.title;
      shareDialogFragment.description = this.description;

      shareDialogFragment.show(fragmentManager, "");
    }
  }

  public final void shareToPlatform(int shareType, SnsMediaType mediaType) {
    Context context = this.context;
    
    ShareLibBean shareBean = this.shareBean;
    ShareSourceTypeEnum typeEnum = this.sourceType;
    
    ShareLibBean params = null;
    // A null shareBean leaves params null, and then neither branch below does anything.
    if (shareBean != null) {
      String title = shareBean.title;
      if (TextUtils.isEmpty(title)) {
        title = context.getResources().getString(R.string.share_hanwei_shop_title);
      }
      int iconResId = shareBean.iconResId;
      Bitmap bitmap = shareBean.bitmap;
      String url = shareBean.url;
      // Type codes outside the switch keep source empty, which gives a bare _share= parameter.
      String source = "";
      if (TextUtils.isEmpty(url)) {
        url = "https://www.shop.example/";
      }
      // 分享渠道标识，拼接到链接的 _share 参数上
      switch (shareType) {
        case 257:
          source = "wxhy";
          break;
        case 258:
          source = "wxpyq";
          break;
        case 259:
          source = "qq";
          break;
        case 260:
          source = "qqkj";
          break;
        case 261:
          source = "sinawb";
          break;
        case 262:
          source = "sms";
          break;
        case 263:
          source = "copy";
          break;
        case 264:
          source = "poster";
          break;
        case 274:
          source = "qrcode";
          break;
        case 273:
          source = "material";
          break;
        default:
          break;
      }
      // Example: url "page?id=5" with type 259 becomes "page?id=5&_share=qq", and url "page" with
      // type 263 becomes "page?_share=copy".
      url = url.contains("?") ? url + "&_share=" + source : url + "?_share=" + source;
      String content = shareBean.content;
      switch (typeEnum) {
        case TYPE_OTHER:
          content = shareBean.content;
          break;
        case TYPE_HANWEI:
          content = shareBean.content;
          break;
        default:
          break;
      }
      Bitmap thumbnail = shareBean.thumbnail;
      String miniProgramPath = shareBean.miniProgramPath;
      byte[] thumbData = shareBean.thumbData;

      params = new ShareLibBean();
      params.title = title;
      params.iconResId = iconResId;
      params.bitmap = bitmap;
      params.url = url;
      params.content = content;
      params.thumbnail = thumbnail;
      params.miniProgramPath = miniProgramPath;
      params.thumbData = thumbData;
    }

    // The normalized copy replaces this.shareBean, and the platform branch reads it back from
    // there.
    this.shareBean = params;
    // 短信、复制、海报等类型不经过第三方平台
    boolean needCustomPlatform = shareType == 262 || shareType == 263 || shareType == 264 || shareType == 274 || shareType == 265 || shareType == 272 || shareType == 273;
    // Only types 262, 263 and 265 have cases in the switch below; the other types in this set go
    // to default.
    if (needCustomPlatform) {
     if (params != null) {
       String sourceMessage = params.content;
       ShareLibUtil shareLibUtil = new ShareLibUtil();
       switch (shareType) {
         case 262:
           // ACTION_SENDTO with an empty smsto: address opens an SMS composer with the content as
           // its body; no result is reported for this case.
           Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
           intent.putExtra("sms_body", sourceMessage);
           context.startActivity(intent);
           break;
         case 263:
           SnsShareListener copyListener = new SnsShareListener() {
             @Override
             public final void onStart() {

             }

             @Override
             public final void onResult(int type, String message) {
               notifyResult(ShareLibBusiness.this, type, message);
             }
           };
           // Empty content copies nothing and reports nothing; otherwise the copy is reported
           // through notifyResult with code 4097 and the copied message.
           if (!TextUtils.isEmpty(sourceMessage)) {
             ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                     .setPrimaryClip(ClipData.newPlainText("url", sourceMessage));
             copyListener.onResult(4097, context.getResources().getString(R.string.share_copy_copyed));
           }
           break;
         case 265:
           // Saves the bean's thumbnail, not its bitmap, to the gallery; the listener routes
           // whatever ShareLibUtil reports to notifyResult.
           shareLibUtil.saveBitmapToGallery(context, params.thumbnail,
                   new SnsShareListener() {
                     @Override
                     public final void onStart() {

                     }

                     @Override
                     public final void onResult(int type, String message) {
                       notifyResult(ShareLibBusiness.this, type, message);
                     }
                   });
           break;
         default:
           break;
       }
       // Recycles an image left from an earlier platform share on this object, since this branch
       // never assigns shareImage.
       if (shareImage != null) {
         shareImage.recycle();
       }
     }
    }else if (params != null) {
      int iconResId = params.iconResId;
      Bitmap bitmap = params.bitmap;
      // Both sources are checked, and a non-null bitmap overrides the decoded resource: if
      // iconResId and bitmap are both set, the bitmap is sent.
      if (iconResId > 0) {
        shareImage = BitmapFactory.decodeResource(context.getResources(), iconResId);
      }
      if (bitmap != null) {
        shareImage = bitmap;
      }
      ShareCallBackListener listener = new ShareCallBackListener() {
        @Override
        public void onCallback(int type) {
          notifyResult(ShareLibBusiness.this, type, null);
        }
      };
      // The singleton keeps this listener, which reports only a type and a null message;
      // registering it replaces the listener from any earlier share.
      ShareResultManager.getInstance().callBackListener = listener;
      // Type codes other than 257 to 261 fall back to SnsPlatform.WEIXIN.
      SnsPlatform snsPlatform = SnsPlatform.WEIXIN;
      switch (shareType) {
        case 257:
          snsPlatform = SnsPlatform.WEIXIN;
          break;
        case 258:
          snsPlatform = SnsPlatform.WEIXIN_CIRCLE;
          break;
        case 259:
          snsPlatform = SnsPlatform.QQ;
          break;
        case 260:
          snsPlatform = SnsPlatform.QZONE;
          break;
        case 261:
          snsPlatform = SnsPlatform.WEIBO;
          break;
        default:
          break;
      }
      SnsMedia snsMedia = new SnsMedia();
      ShareLibBean bean = this.shareBean;
      snsMedia.thumbBitmap = bean.thumbnail;
      snsMedia.title = bean.title;
      snsMedia.summary = bean.content;
      snsMedia.imageBitmap = shareImage;
      snsMedia.targetUrl = bean.url;
      snsMedia.mediaType = mediaType;
      snsMedia.thumbData = bean.thumbData;
      // The mini-program path travels in imageUrl.
      snsMedia.imageUrl = bean.miniProgramPath;
      // context must be an Activity here, or the cast throws ClassCastException.
      Activity activity = (Activity) context;
      SnsShareListener snsShareListener = new SnsShareListener() {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onResult(int type, String message) {
          notifyResult(ShareLibBusiness.this, type, message);
        }
      };
      SnsHandler snsHandler = SnsHandlerFactory.createHandler(activity, snsPlatform);
      // Stored in the static SnsShareUtil.handler before share is called.
      SnsShareUtil.handler = (BaseSnsHandler)snsHandler;
      snsHandler.share(snsMedia, snsShareListener);
    }
  }
}

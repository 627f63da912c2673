/*
 * Handles a share request sent from the web page as JSON: it parses an AppShareRequestBean,
 * fetches share data from the server through the inherited getShareData, hides the loading
 * indicator when the fetch ends, and then shares according to the request's fields. With showPopUp
 * 0 and shareType 1 it loads the request image and shares a mini program straight away. Otherwise
 * businessType picks the flow: 1, 2 and 4 hand the loaded image to helper callbacks, and 3 builds
 * a share sheet in place. In the article flow, tapping code 264 renders a poster view into a
 * bitmap once its images settle and opens a second, image share sheet. Only the article flow
 * replies to the page, through ArticleShare.replySuccess.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.ShareLibManager;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.callback.ShareResultListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.bean.AppShareRequestBean;

import java.util.ArrayList;

import app.text.LogUtils;

/**
 * 微信小程序分享
 * 抽红包页面分享
 * 新人有礼分享
 * 文章点赞分享 微信小程序
 *
 * @see AppShareRequestBean
 */
public class AppCommonShare extends ShareBaseJsApi {
   /**
    * Hands the activity to ShareBaseJsApi; the callbacks below read the inherited baseActivity to
    * hide loading and to host share sheets.
    */
   public AppCommonShare(BaseActivity baseActivity) {
      super(baseActivity);
   }

   @Override
   public void handler(String data, CallBackFunction function) {
      // Empty input and JSON that parses to null both return silently, and function is never
      // called, so the page gets no answer.
      if (TextUtils.isEmpty(data)) {
         return;
      }
      final AppShareRequestBean requestBean = JsonUtil.parseObject(data, AppShareRequestBean.class);
      if (requestBean == null) {
         return;
      }
      // A showPopUp of 0 skips the share sheet. Only shareType 1 does anything, and any other
      // shareType reaches the return below with no request sent.
      if (requestBean.getShowPopUp() == 0) {//0 直接分享小程序
         if (requestBean.getShareType() == 1) {
            // The subscriber receives the server's CommonShareBean, and its share URL becomes the
            // mini program link.
            getShareData(requestBean.getParams(), requestBean.getShareParamType(), new GeneralObserverSubscriber<CommonShareBean>() {
               @Override
               public void handleServerSuccess(CommonShareBean commonShareBean) {
                  // Loading is hidden only while the activity is not finishing; the image load and
                  // share below run either way.
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
                  // The request's imgUrl is loaded with the default mini program drawable as
                  // errorResId, and the bitmap goes with the request title and server URL to
                  // shareMiniProgram.
                  ImageLoaderOptions.Builder optionBuilder = new ImageLoaderOptions.Builder();
                  optionBuilder.url = requestBean.getImgUrl();
                  optionBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
                  ImageLoaderOptions option = optionBuilder.build();
                  option.loadBitmap(new LoadImageBitmap() {
                     @Override
                     public void onBitmapLoaded2(Bitmap bitmap) {
                        ShareLibManager.shareMiniProgram(baseActivity, requestBean.getShareTitle(), commonShareBean.getShareUrl(), bitmap);
                     }
                  });
               }

               @Override
               public void handleServerFailure(Throwable throwable, int errorCode, String errorMsg) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
               }
            });
         }
         return;
      }
      // A businessType outside 1 to 4 matches no case, so nothing is fetched or shared and no
      // reply is sent.
      switch (requestBean.getBusinessType()) {
         case 1://抽红包
         // Types 1 and 2 run the same flow.
         case 2:
            getShareData(requestBean.getParams(), requestBean.getShareParamType(), new GeneralObserverSubscriber<CommonShareBean>() {
               @Override
               public void handleServerSuccess(CommonShareBean commonShareBean) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
                  // The bean gets the request title and the server URL as its mini program path
                  // before any image arrives, so the image callback only has to add a thumbnail.
                  final RedPacketShare share = new RedPacketShare(baseActivity);
                  final ShareLibBean shareLibBean = new ShareLibBean();
                  shareLibBean.title = requestBean.getShareTitle();
                  shareLibBean.miniProgramPath = commonShareBean.getShareUrl();

                  final ShareViewIcons icons = new ShareViewIcons(share.activity);
                  ArrayList<Integer> shareTypes = new ArrayList<>();
                  // Codes 257 and 264 are passed to buildIcons for the sheet; the type 3 and type
                  // 4 flows build the same two codes.
                  shareTypes.add(257);
                  shareTypes.add(264);
                  icons.buildIcons(shareTypes);

                  //加载用户头像
                  ImageLoaderOptions.Builder avatarBuilder = new ImageLoaderOptions.Builder();
                  avatarBuilder.url = share.activity.userInfo.getImgUrl();
                  ImageLoaderOptions avatarOption = new ImageLoaderOptions(avatarBuilder);
                  avatarOption.loadBitmap(new LoadImageBitmap() {
                     @Override
                     public void onBitmapLoaded2(Bitmap bitmap) {
                     }
                  });
                  //加载小程序需要的图片
                  ImageLoaderOptions.Builder shareOptionBuilder = new ImageLoaderOptions.Builder();
                  // The request image, with the default drawable on error, goes to
                  // RedPacketShareMiniProgramCallback together with the bean, icons, server data
                  // and request, which continues the flow from there.
                  shareOptionBuilder.url = requestBean.getImgUrl();
                  shareOptionBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
                  ImageLoaderOptions shareOption = new ImageLoaderOptions(shareOptionBuilder);
                  shareOption.loadBitmap(new RedPacketShareMiniProgramCallback(share, shareLibBean,
                          icons, commonShareBean, requestBean));
               }

               @Override
               public void handleServerFailure(Throwable throwable, int errorCode, String errorMsg) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
               }
            });
            break;
         case 4://新人有礼
            getShareData(requestBean.getParams(), requestBean.getShareParamType(), new GeneralObserverSubscriber<CommonShareBean>() {
               @Override
               public void handleServerSuccess(CommonShareBean commonShareBean) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
                  // Same setup as the types 1 and 2 flow, but with NewCustomerShare and
                  // ShareImageCallback and without the avatar load.
                  final NewCustomerShare share = new NewCustomerShare(baseActivity);
                  final ShareLibBean shareLibBean = new ShareLibBean();
                  shareLibBean.title = requestBean.getShareTitle();
                  shareLibBean.miniProgramPath = commonShareBean.getShareUrl();

                  final ShareViewIcons icons = new ShareViewIcons(share.activity);
                  ArrayList<Integer> shareTypes = new ArrayList<>();
                  shareTypes.add(257);
                  shareTypes.add(264);
                  icons.buildIcons(shareTypes);

                  //加载小程序需要的图片
                  ImageLoaderOptions.Builder shareOptionBuilder = new ImageLoaderOptions.Builder();
                  shareOptionBuilder.url = requestBean.getImgUrl();
                  shareOptionBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
                  ImageLoaderOptions shareOption = shareOptionBuilder.build();
                  shareOption.loadBitmap(new ShareImageCallback(share, shareLibBean,
                          icons, commonShareBean, requestBean));
               }

               @Override
               public void handleServerFailure(Throwable throwable, int errorCode, String errorMsg) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
               }
            });
            break;
         case 3://文章点赞成功分享
            getShareData(requestBean.getParams(), requestBean.getShareParamType(), new GeneralObserverSubscriber<CommonShareBean>() {
               @Override
               public void handleServerSuccess(CommonShareBean commonShareBean) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
                  // ArticleShare keeps the bridge callback so share results can be reported back
                  // to the page.
                  final ArticleShare share = new ArticleShare(baseActivity, function);
                  AppShareRequestBean.ShareInfoBean shareInfo = null;
                  // Without shareInfo the flow stops here after loading is hidden: no sheet opens
                  // and the page gets no reply.
                  if (requestBean.getShareInfo() != null) {
                     shareInfo = requestBean.getShareInfo();
                  } else {//入参错误
                     return;
                  }
                  //分享到微信小程序
                  final AppShareRequestBean.ShareInfoBean finalShareInfo = shareInfo;
                  final ShareLibBean shareLibBean = new ShareLibBean();
                  // For the nickname Ann the title reads "@Ann" followed by the fixed phrase.
                  shareLibBean.title = LogUtils.newBuilderFromString("@")
                          .append(finalShareInfo.getNickName())
                          .append(" 发了一篇超赞的心得，快点来看！")
                          .toString();
                  shareLibBean.miniProgramPath = commonShareBean.getShareUrl();

                  final ShareViewIcons icons = new ShareViewIcons(share.activity);
                  ArrayList<Integer> shareTypes = new ArrayList<>();
                  shareTypes.add(257);
                  shareTypes.add(264);
                  icons.buildIcons(shareTypes);

                  //加载用户头像
                  ImageLoaderOptions.Builder avatarBuilder = new ImageLoaderOptions.Builder();
                  avatarBuilder.url = shareInfo.getHeadImg();
                  ImageLoaderOptions avatarOption = new ImageLoaderOptions(avatarBuilder);
                  avatarOption.loadBitmap(new LoadImageBitmap() {
                     @Override
                     public void onBitmapLoaded2(Bitmap bitmap) {
                     }
                  });
                  //加载小程序需要的图片
                  ImageLoaderOptions.Builder shareOptionBuilder = new ImageLoaderOptions.Builder();
                  // The thumbnail image comes from shareInfo's img, not the request's imgUrl that
                  // the other flows use.
                  shareOptionBuilder.url = shareInfo.getImg();
                  shareOptionBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
                  ImageLoaderOptions shareOption = new ImageLoaderOptions(shareOptionBuilder);
                  shareOption.loadBitmap(new LoadImageBitmap() {
                     @Override
                     public void onBitmapLoaded2(Bitmap bitmap) {
                        // The loaded image is placed in the mini card layout, and that whole view
                        // is rendered to a bitmap, so the thumbnail shows the card around the
                        // image rather than the bare image.
                        View miniView = View.inflate(share.activity, R.layout.app_article_share_wx_mini, null);
                        ((ImageView) miniView.findViewById(R.id.iv_share_icon)).setImageBitmap(bitmap);
                        shareLibBean.thumbnail = BitmapUtil.createBitmapFromView(miniView);
                        // The sheet is built only after the thumbnail exists, so every target
                        // tapped shares the finished card.
                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = share.activity.getSupportFragmentManager();
                        shareBuilder.icons = icons;
                        shareBuilder.shareBean = shareLibBean;
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        shareBuilder.resultListener = new ShareResultListener() {
                           @Override
                           public void onResult(int status, String msg) {
                              // Any result, whatever its status, is reported to the page as result
                              // 1.
                              ArticleShare.replySuccess(share, share.callback);
                           }
                        };
                        shareBuilder.itemClickListener = new ShareItemClickListener() {
                           @Override
                           public void onItemClick(View view, int shareCode) {
                              // For any other code this listener does nothing further.
                              if (shareCode == 264) {//生成海报分享
                                 // Posting through a main-looper Handler runs the snapshot and the
                                 // second sheet on the main thread, whichever thread the countdown
                                 // ends on.
                                 final Handler mHandler = new Handler(Looper.getMainLooper());
                                 // pending counts three events: the article image, the avatar, and
                                 // the assignment of snapshot[0] below. One-element arrays let the
                                 // anonymous callbacks change the count and read the runnable.
                                 // Because the assignment is counted, the runnable is never posted
                                 // before it exists.
                                 final int[] pending = {3};
                                 final Runnable[] snapshot = new Runnable[1];
                                 //海报
                                 final View posterView = LayoutInflater.from(share.activity)
                                         .inflate(R.layout.app_article_share_poster_dialog, null, false);
                                 AppCompatImageView ivQrCode = posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
                                 ImageView ivArticle = posterView.findViewById(R.id.iv_app_share_poster_article_image);
                                 ImageView ivAvatar = posterView.findViewById(R.id.iv_share_poster_article_avatar_author);
                                 TextView tvAuthor = posterView.findViewById(R.id.tv_app_share_poster_article_name_author);
                                 TextView tvArticleTitle = posterView.findViewById(R.id.tv_app_share_poster_article_title);
                                 TextView tvArticleDes = posterView.findViewById(R.id.tv_app_share_poster_article_content);
                                 TextView tvPraise = posterView.findViewById(R.id.tv_app_share_poster_article_prize);
                                 // Concatenating with an empty string produces a String, so
                                 // setText uses its CharSequence overload instead of the int
                                 // resource-id one.
                                 tvPraise.setText(finalShareInfo.getPraiseCount() + "");
                                 tvAuthor.setText(finalShareInfo.getNickName());
                                 UiUtil.setTextOrEmpty(tvArticleTitle, finalShareInfo.getTitle());
                                 UiUtil.setTextOrEmpty(tvAuthor, finalShareInfo.getNickName());
                                 UiUtil.setTextOrEmpty(tvArticleDes, finalShareInfo.getContent());

                                 // A load that fails counts as done, so the poster is still shared.
                                 LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFail() {
                                       if (--pending[0] == 0) {
                                          mHandler.post(snapshot[0]);
                                       }
                                    }
                                 };
                                 ImageLoaderOptions.Builder optionBuilder = new ImageLoaderOptions.Builder();
                                 optionBuilder.url = finalShareInfo.getImg();
                                 optionBuilder.callback = loadResult;
                                 ImageLoaderOptions option = new ImageLoaderOptions(optionBuilder);
                                 // The article image is set into its view before counting down, so
                                 // the snapshot includes it.
                                 option.loadBitmap(new LoadImageBitmap() {
                                    @Override
                                    public void onBitmapLoaded2(Bitmap bitmap) {
                                       ivArticle.setImageBitmap(bitmap);
                                       if (--pending[0] == 0) {
                                          mHandler.post(snapshot[0]);
                                       }
                                    }
                                 });
                                 ImageLoaderOptions.Builder optionBuilder1 = new ImageLoaderOptions.Builder();
                                 optionBuilder1.url = finalShareInfo.getHeadImg();
                                 optionBuilder1.callback = loadResult;
                                 ImageLoaderOptions option1 = new ImageLoaderOptions(optionBuilder1);
                                 // The author avatar is handled the same way.
                                 option1.loadBitmap(new LoadImageBitmap() {
                                    @Override
                                    public void onBitmapLoaded2(Bitmap bitmap) {
                                       ivAvatar.setImageBitmap(bitmap);
                                       if (--pending[0] == 0) {
                                          mHandler.post(snapshot[0]);
                                       }
                                    }
                                 });

                                 // The QR code arrives in the server response as Base64 and is
                                 // decoded here at once. If decodeByteArray returns null, the QR
                                 // view keeps whatever the layout gave it.
                                 String qrCodeBase64 = commonShareBean.getMpQrcode();
                                 if (!TextUtils.isEmpty(qrCodeBase64)) {
                                    byte[] decode = ShareItemClickHandler.decodeBase64From(qrCodeBase64, ",", Base64.DEFAULT);
                                    Bitmap b = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                    if (b != null) {
                                       ivQrCode.setImageBitmap(b);
                                    }
                                 }
                                 // The poster is snapshotted on the main thread once the article
                                 // image and the avatar have both loaded or failed.
                                 snapshot[0] = new Runnable() {
                                    @Override
                                    public void run() {
                                       // The poster view is rendered to one bitmap that serves as
                                       // both thumbnail and shown image of a fresh bean.
                                       Bitmap shareBitmap = BitmapUtil.createBitmapFromView(posterView);
                                       ShareLibBean shareLibBean = new ShareLibBean();
                                       shareLibBean.thumbnail = shareBitmap;
                                       shareLibBean.showImage = shareBitmap;

                                       ShareViewIcons icons = new ShareViewIcons(share.activity);
                                       ArrayList<Integer> shareTypes = new ArrayList<>();
                                       // Any fragment manager, icons, bean or media type that
                                       // buildShare set is replaced by the assignments that
                                       // follow.
                                       ShareBuilder posterBuilder = ShareItemClickHandler.buildShare(257,
                                               shareTypes,
                                               258,
                                               265,
                                               icons,
                                               shareTypes);
                                       posterBuilder.fragmentManager = share.activity.getSupportFragmentManager();
                                       posterBuilder.icons = icons;
                                       posterBuilder.shareBean = shareLibBean;
                                       posterBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                       // Taps in the poster sheet trigger nothing here.
                                       posterBuilder.itemClickListener = new ShareItemClickListener() {
                                          @Override
                                          public void onItemClick(View view, int shareCode) {
                                          }
                                       };
                                       posterBuilder.resultListener = new ShareResultListener() {
                                          @Override
                                          public void onResult(int status, String msg) {
                                             // The page is told result 1, and the library's
                                             // message is shown as a toast.
                                             ArticleShare.replySuccess(share, share.callback);
                                             share.activity.showToast(msg);
                                          }
                                       };
                                       posterBuilder.build(share.activity);
                                    }
                                 };
                                 // Counts the runnable as ready. If both images have loaded, the
                                 // count goes 3 to 2 to 1 from the loads and to 0 here, so the
                                 // post happens now. Otherwise the last image callback posts it
                                 // later.
                                 if (--pending[0] == 0) {
                                    mHandler.post(snapshot[0]);
                                 }
                              }
                           }
                        };
                        // Opens the mini program sheet in the activity's fragment manager.
                        shareBuilder.build(share.activity);
                     }
                  });
               }

               @Override
               public void handleServerFailure(Throwable throwable, int errorCode, String errorMsg) {
                  if (!baseActivity.isFinishing()) {
                     baseActivity.hideCommonLoading();
                  }
               }
            });
            break;
      }
   }
}

/*
 * Turns a JSON share request from the web page into a native share dialog for one goods item.
 * handler parses the request and copies its fields into either a CollageInfoBean (group-buy goods,
 * chosen when activity.isActivityDetail is 1) or a GoodsDetailBean, and stores that bean with a
 * CommonShareBean in fields of the bridge. It then opens a share dialog whose item-click listener
 * calls shareCollageGoods or shareGoodsDetail. Those static methods read the stored beans back
 * through the bridge, so they depend on handler having run first, and each new request replaces
 * what an earlier one stored.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.H5ShareGoodsBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.common.share.CodeUtils;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;

/**
 * h5分享商品
 *
 */
public class ShareGoodsBridge extends BridgeHandler {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    BaseActivity mBaseActivity;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ShareGoodsBridge(BaseActivity activity) {
        // The activity supplies the context for dialogs, image loading and QR generation, the
        // fragment manager for every share dialog, and showToast for results.
        mBaseActivity = activity;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private GoodsDetailBean mGoodsDetailBean;
    /**
     * Shared between handler and the static share methods: handler fills one of the two goods
     * beans on each call, and the item-click path later reads it back through the bridge. Only the
     * bean for the chosen branch is rewritten, so the other may still hold data from an earlier
     * request.
     */
    private CollageInfoBean mCollageInfoBean;
    private CommonShareBean mCommonShareBean;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void handler(String data, final CallBackFunction function) {
        // An empty payload returns without opening a dialog or calling back.
        if (TextUtils.isEmpty(data)) return;
        final H5ShareGoodsBean bean = JsonUtil.parseObject(data, H5ShareGoodsBean.class);
        // shareMode and shareUrl stored here decide both the dialog media type and how the poster
        // QR code is produced in the share methods.
        mCommonShareBean = new CommonShareBean();
        mCommonShareBean.setMpQrcode(bean.getQrCode());
        mCommonShareBean.setShareMode(bean.getShareMode());
        mCommonShareBean.setShareUrl(bean.getShareUrl());
        // The group-buy branch runs only when an activity block is present and isActivityDetail
        // equals 1. Any other value, or no activity at all, falls through to the plain
        // goods-detail branch.
        if (bean.getActivity() != null && bean.getActivity().getIsActivityDetail() == 1) {//是拼团商品
            mCollageInfoBean = new CollageInfoBean();
            if (bean.getActivity() != null) {
                // The end time and current time arrive as numbers wider than int and are cast down
                // to int before they are stored on the CollageInfoBean.
                mCollageInfoBean.setGroupEndTime((int) bean.getActivity().getActivityEndTime());
                mCollageInfoBean.setCurrentTime((int) bean.getActivity().getCurrTime());
                mCollageInfoBean.setGroupSize(bean.getActivity().getGroupPeopleNum());
            }
            // The collage poster expects an item list, so the single goods from the request is
            // wrapped as a one-element list. get(0) below relies on that element.
            ArrayList<OrderDetailBean.ShopListBean.ItemListBean> itemList = new ArrayList<>();
            OrderDetailBean.ShopListBean.ItemListBean itemListBean = new OrderDetailBean.ShopListBean.ItemListBean();
            itemListBean.setGoodsName(bean.getGoodsName());
            itemListBean.setPicUrl(bean.getImgUrl());
            if (bean.getActivity() != null) {
                itemListBean.setActivityType(bean.getActivity().getActivityType());
            }
            itemList.add(itemListBean);
            mCollageInfoBean.setGroupPriceStr(bean.getSellingPrice());
            mCollageInfoBean.setShopRetailPriceStr(bean.getMarkingPrice());
            mCollageInfoBean.setItemList(itemList);

            if (mCommonShareBean != null) {
                final ShareLibBean shareBean = new ShareLibBean();
                final CollageGoodsInfoShareHelper helper = new CollageGoodsInfoShareHelper(mBaseActivity, mCollageInfoBean);
                // Type 2 maps to "daojia" and every other type maps to "mqj". The value is
                // captured here so the click listener can pass it to the share report.
                final String shareType =  bean.getType() == 2 ? "daojia" : "mqj";
                // The group-buy path uses a fixed title, whereas the goods-detail path takes its
                // title from the goods name.
                shareBean.title = "就差一个你了，快来帮帮我吧！";
                //直接使用商品图片
                if (!TextUtils.isEmpty(mCollageInfoBean.getItemList().get(0).getPicUrl())) {// 加载商品图片
                    ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                    optionsBuilder.url = mCollageInfoBean.getItemList().get(0).getPicUrl();
                    new ImageLoaderOptions(optionsBuilder)
                            .loadBitmap(new LoadImageBitmap() {
                                @Override
                                public void onBitmapLoaded2(Bitmap bitmap) {
                                    // When the image arrives, the helper renders a poster view
                                    // from it and a thumbnail of that view becomes the share
                                    // thumbnail. This assignment happens inside the callback,
                                    // independent of when build below runs.
                                    shareBean.thumbnail = BitmapUtil.createThumbnail(helper.createPosterView(bitmap));
                                }
                            });
                }
                shareBean.miniProgramPath = mCommonShareBean.getShareUrl();

                ShareViewIcons icons = new ShareViewIcons(mBaseActivity);

                ArrayList<Integer> shareWayIds = new ArrayList<>();
                // These two ids form the first dialog. Id 264 is the one both share methods act
                // on, by building a poster.
                shareWayIds.add(257);
                shareWayIds.add(264);
                icons.buildIcons(shareWayIds);

                ShareBuilder builder = new ShareBuilder();
                // shareMode 0 shares as a mini program. Any other value shares as a web page whose
                // URL is h5Url + "/#/" + shareUrl; for example, shareUrl "goods/12" becomes h5Url
                // + "/#/goods/12".
                if (mCommonShareBean.getShareMode() == 0) {
                    builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                } else {
                    builder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                    shareBean.url = ApiManager.h5Url + "/#/" + mCommonShareBean.getShareUrl();
                }
                builder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                builder.icons = icons;
                builder.shareBean = shareBean;
                // The collage path reports results through showToast and the goods-detail path
                // through showMessage. Both end in the activity's toast.
                builder.resultListener = (code, message) -> showToast(ShareGoodsBridge.this, message);
                builder.itemClickListener = (view, platformId) ->
                        shareCollageGoods(ShareGoodsBridge.this, helper, bean, shareType, platformId);
                builder.build(mBaseActivity);
            }

        } else {
            // The goods-detail poster reads a full GoodsDetailBean, so one is built with only the
            // fields the request carries: a single gallery image from imgUrl, one SKU price pair
            // and one promotion named by tagName.
            mGoodsDetailBean = new GoodsDetailBean();
            mGoodsDetailBean.setGoodsName(bean.getGoodsName());
            // The activity block is optional here. Without it the bean has no activity and the
            // poster gets no activity times.
            if (bean.getActivity() != null) {
                GoodsDetailBean.ActivityBean activityBean = new GoodsDetailBean.ActivityBean();
                activityBean.setActivityType(bean.getActivity().getActivityType());
                activityBean.setActivityStartTime(bean.getActivity().getActivityStartTime());
                activityBean.setActivityEndTime(bean.getActivity().getActivityEndTime());
                activityBean.setCurrTime(bean.getActivity().getCurrTime());
                activityBean.setActivityName(bean.getActivity().getActivityName());
                mGoodsDetailBean.setActivity(activityBean);
            }
            GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();
            currGoodsSkuBean.setSellingPrice(bean.getSellingPrice());
            currGoodsSkuBean.setMarkingPrice(bean.getMarkingPrice());
            ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> goodsGalleryBeanList = new ArrayList<>();
            GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean goodsGalleryBean = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
            goodsGalleryBean.setBig(bean.getImgUrl());
            goodsGalleryBeanList.add(goodsGalleryBean);
            currGoodsSkuBean.setGoodsGallery(goodsGalleryBeanList);
            ArrayList<GoodsDetailBean.PromotionsBean> promotionsBeanList = new ArrayList<>();
            GoodsDetailBean.PromotionsBean promotionsBean = new GoodsDetailBean.PromotionsBean();
            promotionsBean.setName(bean.getTagName());
            promotionsBeanList.add(promotionsBean);
            mGoodsDetailBean.setCurrGoodsSku(currGoodsSkuBean);
            mGoodsDetailBean.setPromotions(promotionsBeanList);
            if (mCommonShareBean != null) {
                //加载后的可分享的数据
                final ShareLibBean shareBean = new ShareLibBean();
                final GoodsDetailShareHelper helper = new GoodsDetailShareHelper(mBaseActivity, mGoodsDetailBean);
                final String shareType;
                // Type 2 switches the helper to its alternate layout and tags the share as
                // "daojia". Every other type uses the normal layout and "mqj".
                if (bean.getType() == 2) { // 2：到家
                    helper.useAlternateLayout = true;
                    shareType = "daojia";
                } else {
                    helper.useAlternateLayout = false;
                    shareType = "mqj";
                }
                shareBean.title = helper.getGoodsName();

                //直接使用商品图片
                ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                optionsBuilder.url = bean.getImgUrl();
                new ImageLoaderOptions(optionsBuilder).loadBitmap(new LoadImageBitmap() {
                    @Override
                    public void onBitmapLoaded2(Bitmap bitmap) {
                        // Unlike the collage path, the image is requested even when imgUrl is
                        // empty.
                        shareBean.thumbnail = BitmapUtil.createThumbnail(helper.createSharePoster(bitmap));
                    }
                });

                shareBean.miniProgramPath = mCommonShareBean.getShareUrl();

                ShareViewIcons icons = new ShareViewIcons(mBaseActivity);
                ArrayList<Integer> shareWayIds = new ArrayList<>();
                shareWayIds.add(257);
                shareWayIds.add(264);
                icons.buildIcons(shareWayIds);

                ShareBuilder builder = new ShareBuilder();
                if (mCommonShareBean.getShareMode() == 0) {
                    builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                } else {
                    builder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                    shareBean.url = ApiManager.h5Url + "/#/" + mCommonShareBean.getShareUrl();
                }

                builder.fragmentManager = mBaseActivity.getSupportFragmentManager();
                builder.icons = icons;
                builder.shareBean = shareBean;
                builder.resultListener = (code, message) -> showMessage(ShareGoodsBridge.this, message);
                builder.itemClickListener = (view, platformId) ->
                        shareGoodsDetail(ShareGoodsBridge.this,
                                helper,
                                bean,
                                shareType,
                                platformId);
                builder.build(mBaseActivity);
            }
        }

        // Logs the parsed request once, after either dialog has been started.
        Logger.d(bean.toString());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 商品分享详情
     *
     * @param bridge
     * @param helper
     * @param bean
     */
    public static void shareGoodsDetail(ShareGoodsBridge bridge,
                                        GoodsDetailShareHelper helper,
                                        H5ShareGoodsBean bean,
                                        String shareType,
                                        int platformId) {

        // Reporting runs before the platform switch, so every item click in the first dialog is
        // reported, including ids that do nothing further.
        helper.logShare(bridge.mBaseActivity, bean.getShareId(), shareType, bean.getDataId());

        // Only id 264 is handled. It builds a poster image and opens a second, image-only share
        // dialog; other ids fall through with no action here.
        switch (platformId) {
            // 生成海报后以图片分享
            case 264:
                //加载后的可分享的数据
                final ShareLibBean shareBean = new ShareLibBean();
                final GoodsDetailSharePosterView.Builder posterBuilder = new GoodsDetailSharePosterView.Builder();
                // The poster reads the bean that handler stored on the bridge, so it reflects the
                // most recent request handled.
                posterBuilder.goodsDetail = bridge.mGoodsDetailBean;

                // In mini-program mode the poster uses the QR data sent by the page. Otherwise a
                // QR bitmap of the page URL is generated locally. If generation throws, the
                // exception is ignored and the poster is shown without qrBitmap.
                if (bridge.mCommonShareBean.getShareMode() == 0) {// 小程序
                    posterBuilder.qrCode = bridge.mCommonShareBean.getMpQrcode();
                } else {
                    try {
                        Bitmap qrBitmap = CodeUtils.createQrCode(bridge.mBaseActivity, ApiManager.h5Url + "/#/" + bridge.mCommonShareBean.getShareUrl());
                        posterBuilder.qrBitmap = qrBitmap;
                    } catch (Exception e) {
                    }
                }

                // Type 2 marks the poster as "daojia", matching the alternate layout chosen in
                // handler.
                if(bean.getType() == 2){//到家
                    posterBuilder.isDaojia = true;
                }else{
                    posterBuilder.isDaojia = false;
                }

                // The second dialog is built only after the poster bitmap is ready. That bitmap
                // serves as both thumbnail and full image.
                posterBuilder.show(bridge.mBaseActivity, new GoodsDetailSharePosterView.IShareLoadBitmapSuccess() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        shareBean.thumbnail = bitmap;
                        shareBean.showImage = bitmap;
                        ShareViewIcons icons = new ShareViewIcons(bridge.mBaseActivity);
                        ArrayList<Integer> iconIds = new ArrayList<>();
                        // The builder comes from ShareItemClickHandler.buildShare with the ids as
                        // shown. The fields set next override its fragment manager, icons, share
                        // bean, media type and listeners.
                        ShareBuilder builder = ShareItemClickHandler.buildShare(257, iconIds, 258, 265, icons, iconIds);
                        builder.fragmentManager = bridge.mBaseActivity.getSupportFragmentManager();
                        builder.icons = icons;
                        builder.shareBean = shareBean;
                        builder.mediaType = SnsMediaType.TYPE_IMAGE;
                        builder.resultListener = (code, message) -> bridge.mBaseActivity.showToast(message);
                        // Item clicks in the image dialog trigger no extra step here.
                        builder.itemClickListener = (view, id) -> {
                        };
                        builder.build(bridge.mBaseActivity);
                    }
                });

                break;
        }
    }

    /**
     * 拼团商品海报分享
     *
     * @param bridge -
     * @param helper -
     * @param bean
     * @param shareType
     */
    public static void shareCollageGoods(ShareGoodsBridge bridge, CollageGoodsInfoShareHelper helper, H5ShareGoodsBean bean,
                                         String shareType,
                                         int platformId) {

        // As in shareGoodsDetail, every item click is reported before the switch, using
        // reportShare on the collage helper.
        helper.reportShare(bridge.mBaseActivity, bean.getShareId(), shareType, bean.getDataId());

        switch (platformId) {
            // 生成海报后以图片分享
            case 264:
                //加载后的可分享的数据
                final ShareLibBean shareBean = new ShareLibBean();
                CollageInfoSharePosterView.Builder posterBuilder = new CollageInfoSharePosterView.Builder();
                posterBuilder.collageInfo = bridge.mCollageInfoBean;
                // The QR rules match shareGoodsDetail: mini-program QR data from the page,
                // otherwise a locally generated QR bitmap of the page URL, with a failed
                // generation leaving qrBitmap unset.
                if (bridge.mCommonShareBean.getShareMode() == 0) {// 小程序
                    posterBuilder.qrCodeData = bridge.mCommonShareBean.getMpQrcode();
                } else {
                    try {
                        Bitmap qrBitmap = CodeUtils.createQrCode(bridge.mBaseActivity, ApiManager.h5Url + "/#/" + bridge.mCommonShareBean.getShareUrl());
                        posterBuilder.qrBitmap = qrBitmap;
                    } catch (Exception e) {
                    }
                }
                // The image-only dialog opens inside the poster callback, once the rendered
                // collage poster bitmap exists.
                posterBuilder.showPosterAsync(bridge.mBaseActivity, new CollageInfoSharePosterView.IShareLoadBitmapSuccess() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        shareBean.thumbnail = bitmap;
                        shareBean.showImage = bitmap;

                        ShareViewIcons icons = new ShareViewIcons(bridge.mBaseActivity);

                        ArrayList<Integer> iconIds = new ArrayList<>();
                        ShareBuilder builder = ShareItemClickHandler.buildShare(257, iconIds, 258, 265, icons, iconIds);
                        builder.fragmentManager = bridge.mBaseActivity.getSupportFragmentManager();
                        builder.icons = icons;
                        builder.shareBean = shareBean;
                        builder.mediaType = SnsMediaType.TYPE_IMAGE;
                        builder.resultListener = (code, message) -> bridge.mBaseActivity.showToast(message);

                        builder.itemClickListener = (view, id) -> {
                        };
                        builder.build(bridge.mBaseActivity);

                    }
                });
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void showMessage(ShareGoodsBridge bridge, String errorMsg) {
        // The goods-detail path uses this as its result listener. It shows the message as a toast,
        // the same as showToast.
        bridge.mBaseActivity.showToast(errorMsg);
    }

    /**
     * 吐司
     *
     * @param msg 吐司内容
     */
    public static void showToast(ShareGoodsBridge bridge, String msg) {
        // The group-buy path uses this as its result listener.
        bridge.mBaseActivity.showToast(msg);
    }

}

/*
 * Handles the two LiveData streams of the bottom fragment, choosing by the type given at
 * construction: type 0 handles loaded points and any other type handles share data. The share path
 * fills a ShareLibBean from the goods name, the first gallery image and the share URL. It then
 * attaches a two-icon share panel and passes result and item-click callbacks to
 * ShareCallbackListener, whose item click may go on to build a poster. All state is read from and
 * written to the fragment's public fields.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;
import java.util.List;

public final class GoodsDetailObserver implements Observer {
    public final int type;
    public final GoodsDetailBottomBaseFragment fragment;

    public GoodsDetailObserver(GoodsDetailBottomBaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {
            case 0:
                MyPointBean myPointBean = (MyPointBean) o;
                // A null points value leaves userCredit unchanged.
                if (myPointBean != null) {
                    this.fragment.userCredit = myPointBean.getTotalCredit();
                    // Example: a SKU costing 500 points, with userCredit 300 and guideEnabled
                    // true, calls onGuideShow and opens the guide dialog; with a credit of 500 or
                    // more, nothing is shown.
                    if (this.fragment.goodsDetailBean != null
                            && this.fragment.goodsDetailBean.getCurrGoodsSku()
                            .getExchangeScore() > this.fragment.userCredit
                            && this.fragment.guideEnabled) {
                        this.fragment.onGuideShow();
                        GoodsDetailBottomGuideDialogFragment fragment = new GoodsDetailBottomGuideDialogFragment();
                        fragment.show(this.fragment.
                                getChildFragmentManager(), "user_goods_detail_guide_tip");
                    }
                }
                break;
            default:
                // Loading is hidden before the null check, so a null share result still clears the
                // indicator started in shareGoods.
                this.fragment.activity.hideCommonLoading();
                // Stored on the fragment because the item-click callback later reads its share id,
                // mode and URL.
                this.fragment.commonShareBean = (CommonShareBean) o;

                if (this.fragment.commonShareBean != null) {
                    final ShareLibBean shareLibBean = new ShareLibBean();
                    final GoodsDetailShareHelper helper = new GoodsDetailShareHelper(this.fragment.getActivity(), this.fragment.goodsDetailBean);
                    shareLibBean.title = helper.getGoodsName();
                    GoodsDetailBean.CurrGoodsSkuBean skuBean = this.fragment.goodsDetailBean.getCurrGoodsSku();
                    // Without a non-empty gallery, no image is requested and the thumbnail stays
                    // unset.
                    if (skuBean != null && skuBean.getGoodsGallery() != null && skuBean.getGoodsGallery().size() > 0) {
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.url = this.fragment.goodsDetailBean.getCurrGoodsSku().getGoodsGallery().get(0).getBig();
                        new ImageLoaderOptions(builder)
                                .loadBitmap(new LoadImageBitmap() {
                                    @Override
                                    public void onBitmapLoaded2(Bitmap originalImage) {
                                        // The loaded image is drawn into a share poster and shrunk
                                        // to a thumbnail, inside the image loader callback,
                                        // whenever that callback delivers the bitmap.
                                        shareLibBean.thumbnail = BitmapUtil.createThumbnail(helper.createSharePoster(originalImage));
                                    }
                                });
                    }

                    // The share URL is always stored as the mini program path; in webpage mode it
                    // is also joined to the H5 base as base/#/shareUrl.
                    shareLibBean.miniProgramPath = this.fragment.commonShareBean.getShareUrl();

                    ShareViewIcons icons = new ShareViewIcons(this.fragment.getActivity());
                    List<Integer> mTypeList = new ArrayList<>();
                    // 264 is also the value that ShareCallbackListener.onItemClick checks to start
                    // the poster flow.
                    mTypeList.add(257);
                    mTypeList.add(264);
                    icons.buildIcons(mTypeList);
                    ShareBuilder shareBuilder = new ShareBuilder();
                    // Share mode 0 selects a mini program share; any other mode selects a webpage
                    // share.
                    if (this.fragment.commonShareBean.getShareMode() == 0) {
                        //小程序分享
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                    } else {
                        shareBuilder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                        shareLibBean.url = ApiManager.h5Url + "/#/" + this.fragment.commonShareBean.getShareUrl();
                    }
                    shareBuilder.fragmentManager = this.fragment.getChildFragmentManager();
                    shareBuilder.icons = icons;
                    shareBuilder.shareBean = shareLibBean;
                    // Type 2 toasts share results on this fragment; type 3 handles item clicks,
                    // which log the share and may build a poster.
                    shareBuilder.resultListener = new ShareCallbackListener(this.fragment, 2);
                    shareBuilder.itemClickListener = new ShareCallbackListener(this.fragment, 3);
                    shareBuilder.build(this.fragment.getActivity());
                }

                break;
        }
    }
}

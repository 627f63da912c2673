/*
 * Receives the finished poster bitmap from GoodsDetailSharePosterView and opens an image share
 * panel for it. It uses the bottom fragment's activity for the panel and reaches that fragment for
 * the result toast.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.graphics.Bitmap;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;

import java.util.ArrayList;

class PosterShareCallback implements GoodsDetailSharePosterView.IShareLoadBitmapSuccess {
    public final GoodsDetailBottomBaseFragment fragment;
    public final ShareLibBean bean;

    public PosterShareCallback(GoodsDetailBottomBaseFragment fragment, ShareLibBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The same bitmap serves as both the thumbnail and the displayed image of the share.
        bean.thumbnail = bitmap;
        bean.showImage = bitmap;
        ShareViewIcons iconsView = new ShareViewIcons(fragment.getActivity());
        ArrayList<Integer> mTypeList = new ArrayList<>();

        // The builder comes from ShareItemClickHandler.buildShare with the icon view and list; the
        // fields set below then apply this poster's settings.
        ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, mTypeList, 258
                , 265, iconsView, mTypeList);
        // Uses the activity's fragment manager rather than the child fragment manager used by the
        // first share panel.
        shareBuilder.fragmentManager = fragment.activity.getSupportFragmentManager();
        shareBuilder.icons = iconsView;
        shareBuilder.shareBean = bean;
        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
        // Type 4 falls into the default branch of ShareCallbackListener.onResult, which casts the
        // target back to this class to reach the fragment.
        shareBuilder.resultListener = new ShareCallbackListener(this, 4);
        shareBuilder.itemClickListener = AfterMarketUtils.INSTANCE;
        shareBuilder.build(fragment.getActivity());
    }
}

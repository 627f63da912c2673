/*
 * After the group poster bitmap has loaded, opens a share sheet that offers the poster as an
 * image. It fills the shared ShareLibBean with the bitmap and builds a ShareBuilder from
 * ShareItemClickHandler.buildShare. The builder is then attached to the fragment's activity, with
 * OrderListCallbackAdapter receiving the share result and AfterMarketUtils.instance handling item
 * clicks.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.graphics.Bitmap;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;

import java.util.ArrayList;

class PosterShareCallback implements CollageInfoSharePosterView.IShareLoadBitmapSuccess {
    public final OrderListFragment fragment;
    public final ShareLibBean      shareBean;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The same bitmap is used both as the thumbnail and as the image being shared.
        shareBean.thumbnail = bitmap;
        shareBean.showImage = bitmap;
        ShareViewIcons icons = new ShareViewIcons(fragment.getActivity());
        // This empty list is passed in both list positions of buildShare.
        ArrayList<Integer> showPlatforms = new ArrayList<>();
        ShareBuilder builder = ShareItemClickHandler.buildShare(257,
            showPlatforms, 258, 265, icons, showPlatforms);
        // The sheet is shown through the activity's support FragmentManager and not the fragment's
        // child manager.
        builder.fragmentManager = fragment.activity.getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = shareBean;
        builder.mediaType = SnsMediaType.TYPE_IMAGE;
        builder.resultListener = new OrderListCallbackAdapter(this);
        builder.itemClickListener = AfterMarketUtils.instance;
        builder.build(fragment.getActivity());
    }

    public PosterShareCallback(OrderListFragment fragment, ShareLibBean shareBean) {
        this.fragment = fragment;
        this.shareBean = shareBean;
    }
}

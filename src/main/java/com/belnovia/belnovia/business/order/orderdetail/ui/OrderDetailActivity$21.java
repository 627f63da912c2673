/*
 * Once the collage share poster bitmap is ready, this puts it on the share bean and opens the
 * share panel. The bitmap becomes both the thumbnail and the shown image. A ShareBuilder is then
 * set up for image sharing on the activity's fragment manager, with results going to a
 * LogisticsDialogObserver.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.graphics.Bitmap;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;

import java.util.ArrayList;

class OrderDetailActivity$21 implements CollageInfoSharePosterView.IShareLoadBitmapSuccess {
    public final OrderDetailActivity activity;
    public final ShareLibBean shareBean;

    public OrderDetailActivity$21(OrderDetailActivity activity, ShareLibBean bean) {
        this.activity = activity;
        this.shareBean = bean;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The same bitmap fills both fields, so the preview and the shared image match.
        shareBean.thumbnail = bitmap;
        shareBean.showImage = bitmap;
        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList list = new ArrayList();
        // The one empty list object fills both list parameters, and the three int arguments are
        // passed as given.
        ShareBuilder buildShare = ShareItemClickHandler.buildShare(
                257,
                list,
                258,
                265,
                icons,
                list);
        buildShare.fragmentManager = activity.getSupportFragmentManager();
        buildShare.icons = icons;
        buildShare.shareBean = shareBean;
        // The image media type matches the poster bitmap placed on the bean above.
        buildShare.mediaType = SnsMediaType.TYPE_IMAGE;
        buildShare.resultListener = new LogisticsDialogObserver(this);
        buildShare.itemClickListener = AfterMarketUtils.instance;
        // All builder fields are assigned before build is called with the activity.
        buildShare.build(activity);
    }
}

/*
 * Opens the share sheet once the collage poster bitmap is ready. The same bitmap becomes both the
 * thumbnail and the shown image of the share bean. A ShareBuilder from
 * ShareItemClickHandler.buildShare is then filled with the activity's fragment manager, the icon
 * set, the bean, image media type, a result listener wrapping this callback and the
 * AfterMarketUtils item handler, and build displays it for the activity.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.graphics.Bitmap;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageInfoSharePosterView;

import java.util.ArrayList;

class CollageDetailActivity$5 implements CollageInfoSharePosterView.IShareLoadBitmapSuccess
{
    public final CollageDetailActivity activity;
    public final ShareLibBean         shareBean;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        this.shareBean.thumbnail = bitmap;
        this.shareBean.showImage = bitmap;
        ShareViewIcons shareViewIcons = new ShareViewIcons(this.activity);
        // One empty list is passed in both list positions of buildShare.
        ArrayList          s = new ArrayList();
        ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(
                257,
                s,
                258,
                265,
                shareViewIcons,
                s);

        // These assignments run after buildShare returns, so for these fields the values set here
        // replace whatever buildShare stored.
        shareBuilder.fragmentManager = this.activity.getSupportFragmentManager();
        shareBuilder.icons = shareViewIcons;
        shareBuilder.shareBean = this.shareBean;
        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
        shareBuilder.resultListener = new ShareCallbackAdapter(this);
        shareBuilder.itemClickListener = AfterMarketUtils.INSTANCE;
        shareBuilder.build(this.activity);
    }

    public CollageDetailActivity$5(CollageDetailActivity collageDetailActivity, ShareLibBean shareLibBean)
    {
        super();
        this.activity = collageDetailActivity;
        this.shareBean = shareLibBean;
    }
}

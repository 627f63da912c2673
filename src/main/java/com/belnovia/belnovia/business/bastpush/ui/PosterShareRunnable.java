/*
 * Renders the poster binding's root view off screen into a bitmap and opens an image share panel
 * with it. run first hides the common loading indicator. It then measures and lays out the view at
 * its content size, draws it onto a transparent ARGB_8888 bitmap, and gives that bitmap to a
 * ShareBuilder obtained from ShareItemClickHandler.buildShare.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.databinding.AppBestPushSharePosterViewBinding;

import java.util.ArrayList;

/**
 * 优选补充 海报分享
 */
class PosterShareRunnable implements Runnable {
    private final BestPushListActivity activity;
    private final AppBestPushSharePosterViewBinding binding;

    PosterShareRunnable(BestPushListActivity activity, AppBestPushSharePosterViewBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void run() {
        activity.hideCommonLoading();
        View view = binding.rootView;
        // UNSPECIFIED specs let the view take its content size. Measuring and then laying out at
        // (0,0) gives getWidth and getHeight the values createBitmap needs, and createBitmap
        // throws if either is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with transparent keeps the areas the view does not paint see-through in the
        // image.
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);

        //调起分享
        ShareLibBean shareLibBean = new ShareLibBean();
        shareLibBean.thumbnail = bitmap;
        // The same bitmap object serves as both the thumbnail and the shown image.
        shareLibBean.showImage = bitmap;

        ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
        ArrayList<Integer> iconList = new ArrayList<>();
        // The same iconList instance is passed as both list arguments, alongside shareViewIcons.
        ShareBuilder shareBuilder = ShareItemClickHandler
                .buildShare(257, iconList,
                        258, 265,
                        shareViewIcons, iconList);

        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
        shareBuilder.icons = shareViewIcons;
        shareBuilder.shareBean = shareLibBean;
        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
        shareBuilder.resultListener = (isSuccess, desc) -> {
        };
        // Item taps go to the static ShareItemClickHandler.clickInstance rather than to a listener
        // built for this share.
        shareBuilder.itemClickListener = ShareItemClickHandler.clickInstance;
        shareBuilder.build(activity);
    }
}

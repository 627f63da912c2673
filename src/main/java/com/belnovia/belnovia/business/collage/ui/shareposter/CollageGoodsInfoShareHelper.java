package com.belnovia.belnovia.business.collage.ui.shareposter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.api.ShareLogForm;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.syverio.sharelib.bean.ShareLibBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * The group-buy share: the mini-program card (goods image, group price and the group's end time)
 * and the share log, for an order's or an H5 page's group.
 */
public class CollageGoodsInfoShareHelper {
    public Context context;
    public CollageInfoBean collageInfo;

    public CollageGoodsInfoShareHelper(Context context, CollageInfoBean collageInfo) {
        this.context = context;
        this.collageInfo = collageInfo;
    }

    /**
     * Fire-and-forget share log, disposed when the activity is destroyed; the result is ignored.
     */
    public final void reportShare(BaseActivity activity, String shareId, String source, String dataId) {
        ShareApi request = ApiPrimary.create(ShareApi.class);
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(shareId);
        shareLogForm.setSource(source);
        shareLogForm.setDataId(dataId);
        AfterMarketUtils.applyGeneralResponse(request.createShareLog(shareLogForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean response) {
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int errorCode, String message) {
                    }
                });
    }

    /**
     * The mini-program card: the goods image (none when it failed to load), "拼团价¥ price" and the
     * group's end time (seconds from the server).
     */
    public final View createPosterView(Bitmap goodsIcon) {
        View view = View.inflate(context, R.layout.app_goods_detail_share_group_buy, null);
        if (goodsIcon != null) {
            ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(goodsIcon);
        }
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);
        tvSharePrice.clearSlices();
        final int textColor = context.getResources().getColor(R.color.color_ffffff);
        Slice.Builder labelBuilder = new Slice.Builder("拼团价¥ ");
        labelBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        labelBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(labelBuilder));
        Slice.Builder priceBuilder = new Slice.Builder(collageInfo.getGroupPriceStr());
        priceBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();

        ((TextView) view.findViewById(R.id.tv_activity_time_title)).setText("截止时间");
        ((TextView) view.findViewById(R.id.tv_activity_time)).setText(
                TimeUtil.formatTime("MM月dd日 HH:mm", collageInfo.getGroupEndTime() * 1000L));
        return view;
    }

    /**
     * Makes the mini-program card's thumbnail from the goods image the caller put in
     * shareBean.thumbnail (null when the image failed to load).
     */
    public final void registerWeixinSmallProgram(ShareLibBean shareBean) {
        shareBean.thumbnail = BitmapUtil.createThumbnail(createPosterView(shareBean.thumbnail));
    }
}

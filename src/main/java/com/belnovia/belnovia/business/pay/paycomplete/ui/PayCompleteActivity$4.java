/*
 * Image-load callback that builds a pre-sale share preview once the goods image bitmap arrives,
 * then stores a snapshot of that preview as the share thumbnail. The view is inflated without a
 * parent and never attached; it serves only as something to draw into a bitmap. It reads
 * activity.goodsInfo, so that field must be set before the load finishes.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.belnovia.belnovia.R;

import app.text.LogUtils;

class PayCompleteActivity$4 implements LoadImageBitmap {
    public final PayCompleteActivity activity;
    public final ShareLibBean shareBean;

    public PayCompleteActivity$4(PayCompleteActivity activity, ShareLibBean shareLibBean) {
        this.activity = activity;
        this.shareBean = shareLibBean;
    }

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        View shareView = View.inflate(activity, R.layout.app_goods_detail_share_pre_sale, null);
        ImageView shareIconView = shareView.findViewById(R.id.iv_share_icon);
        shareIconView.setImageBitmap(bitmap);
        SpannableTextView saleText = shareView.findViewById(R.id.tv_share_price);
        // Slices are cleared before adding, so the price line holds exactly the three pieces
        // below: the label, the minimum price in the larger size, and a trailing "起".
        saleText.clearSlices();
        String sale = "预售价¥ ";
        Slice.Builder slice1 = new Slice.Builder(sale);
        slice1.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_12);
        slice1.textColor = activity.getResources().getColor(R.color.color_ffffff);
        saleText.addSlice(new Slice(slice1));
        Slice.Builder slice2 = new Slice.Builder(activity.goodsInfo.getMinPrice());
        slice2.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_16);
        slice2.textColor = activity.getResources().getColor(R.color.color_ffffff);
        saleText.addSlice(new Slice(slice2));
        Slice.Builder slice3 = new Slice.Builder("起");
        slice3.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_12);
        slice3.textColor = activity.getResources().getColor(R.color.color_ffffff);
        saleText.addSlice(new Slice(slice3));
        saleText.applySlices();
        TextView markingPriceView = shareView.findViewById(R.id.tv_marking_price);
        markingPriceView.setText(LogUtils.newBuilderFromString("¥").append(activity.goodsInfo.getMarketingPrice()).toString());
        markingPriceView.setVisibility(View.VISIBLE);
        // setFlags replaces every other paint flag with strike-through, which is why anti-aliasing
        // is switched back on in the next line.
        Paint paint = markingPriceView.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        // Only the thumbnail is replaced; every other field of shareBean keeps its value.
        shareBean.thumbnail = BitmapUtil.createBitmapFromView(shareView);
    }
}

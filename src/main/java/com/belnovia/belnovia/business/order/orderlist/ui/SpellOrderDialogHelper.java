/*
 * Builds and shows a bottom dialog that describes a pre-sale group buy from a SpellInfoBean: a
 * status title, a count with text around it, a price and an explanation, plus two share buttons.
 * Both buttons dismiss the dialog first. One loads the goods image as a bitmap for
 * OrderListCallbacks; the other fills a poster layout and hands it to SharePosterRunnable for
 * capture and sharing. The dialog field is assigned just before show and is what the button
 * handlers dismiss. The caller must set shareBean before the poster button is tapped.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.widget.CustomizeJoiningProgressView;
import com.belnovia.belnovia.widget.DialogFromBottom;

import app.text.LogUtils;

public class SpellOrderDialogHelper {

    /**
     * The current dialog, replaced on each call to showSpellInfoDialog.
     */
    public DialogFromBottom dialog;
    public BaseActivity activity;
    /**
     * Read by the poster handler for its QR code data, so it must be non-null by the time that
     * button is tapped.
     */
    public CommonShareBean shareBean;

    public SpellOrderDialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public final void showSpellInfoDialog(SpellInfoBean spellInfo) {
        // Without goods info nothing is shown, since both share paths read the goods image, name
        // and prices.
        if (spellInfo.getGoodsInfo() == null) {
            return;
        }
        View rootView = View.inflate(activity,
                R.layout.app_dialog_order_detail_bottom_pre_sale_info, null);
        TextView spellStatusTv = rootView.findViewById(R.id.tv_title_spell_status);
        TextView headerStartTv = rootView.findViewById(R.id.tv_spell_header_description);
        TextView countNumTv = rootView.findViewById(R.id.tv_current_spell_num);
        TextView endTv = rootView.findViewById(R.id.tv_spell_description);
        TextView descriptionTv = rootView.findViewById(R.id.tv_spell_info);
        TextView currentPriceTv = rootView.findViewById(R.id.tv_current_spell_price);
        TextView preSaleSuccessTv = rootView.findViewById(R.id.tv_pre_sale_success_case);
        IconFontTextView closeIcon = rootView.findViewById(R.id.tv_app_pre_sale_bottom_close);
        ImageView weixinShareIv = rootView.findViewById(R.id.iv_weixin_share);
        ImageView posterShareIv = rootView.findViewById(R.id.iv_poster_share);
        LinearLayout bottomShareLl = rootView.findViewById(R.id.ll_bottom_share_block);
        CustomizeJoiningProgressView spellProgressView = rootView.findViewById(R.id.pv_pre_sale_info_progress);
        spellProgressView.setData(spellInfo);

        // These defaults show the count already reached; status 1 with a next level may replace
        // them below.
        headerStartTv.setText("已拼");
        preSaleSuccessTv.setText(activity.getString(R.string.order_list_pre_sell_success_case, spellInfo.getThreshold()));
        countNumTv.setText(String.valueOf(spellInfo.getSpellNum()));

        // Each status sets its own title text; only status 1 keeps the share block visible.
        switch (spellInfo.getSpellStatus()) {
            case 1:
                spellStatusTv.setText("预售拼单中");
                bottomShareLl.setVisibility(View.VISIBLE);
                // The checks run in order, so a positive next level wins over the
                // return-difference flag, which wins over the max-level flag. Example: a next
                // level of 5 shows 再拼 5 件即可预售成功 whatever the two flags hold.
                if (spellInfo.getNextLevel() > 0) {
                    headerStartTv.setText("再拼");
                    countNumTv.setText(String.valueOf(spellInfo.getNextLevel()));
                    endTv.setText("件即可预售成功");
                    descriptionTv.setText("快邀请更多好友来助力吧！");
                } else if (spellInfo.getIsReturnDiff() == 1) {
                    endTv.setText("件，享预售价");
                    currentPriceTv.setText("￥" + spellInfo.getCurPrice());
                    descriptionTv.setText("系统将在发货时退回差价，邀请好友助力可享更低预售价");
                } else if (spellInfo.getIsMaxLevel() == 1) {
                    endTv.setText("件，享预售价");
                    currentPriceTv.setText("￥" + spellInfo.getCurPrice());
                    descriptionTv.setText("平台将按时安排发货");
                } else {
                    endTv.setText("件，预售成功，可正常发货");
                    descriptionTv.setText("邀请更多好友助力，享更低预售价");
                }
                break;
            case 2:
                spellStatusTv.setText("预售成功");
                // Finished groups, successful or failed, hide the share block; any status other
                // than 1, 2 or 3 leaves the title and share block as the layout defines them.
                bottomShareLl.setVisibility(View.GONE);
                endTv.setText("件，最终预售成交价");
                currentPriceTv.setText("￥" + spellInfo.getCurPrice());
                if (spellInfo.getIsReturnDiff() == 1) {
                    descriptionTv.setText("系统将在发货时退回差价，并按时安排发货");
                } else {
                    descriptionTv.setText("平台将按时安排发货");
                }
                break;
            case 3:
                spellStatusTv.setText("预售失败");
                bottomShareLl.setVisibility(View.GONE);
                endTv.setText("件，未达到预售门槛");
                descriptionTv.setText("钱款将原路退回至您的支付账户");
                break;
            default:
                break;
        }

        // The close icon is routed through DialogClickListener with this helper and the code 2.
        closeIcon.setOnClickListener(new DialogClickListener(this, 2));
        weixinShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, after it was assigned and shown at the
                // end of this method.
                dialog.dismiss();
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.url = spellInfo.getGoodsInfo().getImgUrl();
                new ImageLoaderOptions(builder).loadBitmap(new OrderListCallbacks(SpellOrderDialogHelper.this, spellInfo));
            }
        });
        posterShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Inflated without a parent and not attached to any window here; it exists to be
                // filled and captured as a bitmap.
                View viewPoster = LayoutInflater.from(activity).inflate(R.layout.app_goods_detail_share_poster_view_pre_sale, null, false);
                SqureImageView qrcodeIv = viewPoster.findViewById(R.id.iv_app_share_poster_qrcode_image);
                TextView nameTv = viewPoster.findViewById(R.id.tv_app_share_poster_goods_name);
                TextView subNameTv = viewPoster.findViewById(R.id.tv_app_share_poster_goods_sub_name);
                TextView endTime = viewPoster.findViewById(R.id.seckill_time);
                SpannableTextView priceStv = viewPoster.findViewById(R.id.tv_app_goods_detail_share_poster_sale_price);
                TextView markingPriceTv = viewPoster.findViewById(R.id.tv_app_goods_detail_share_poster_marking_price);
                ImageView recommendIv = viewPoster.findViewById(R.id.iv_app_goods_detail_share_poster_icon);

                Slice.Builder mPriceDecimalSlice;
                nameTv.setText(spellInfo.getGoodsInfo().getGoodsName());
                // The sub name view is made visible only when there is text; otherwise it keeps
                // the layout's visibility.
                if (!TextUtils.isEmpty(spellInfo.getGoodsInfo().getSubName())) {
                    subNameTv.setText(spellInfo.getGoodsInfo().getSubName());
                    subNameTv.setVisibility(View.VISIBLE);
                }
                // getEndTime() is multiplied by 1000L, so it is read as seconds and the product is
                // computed in long before TimeUtil formats it.
                endTime.setText(LogUtils.newBuilderFromString("截止时间 ").append(TimeUtil.formatTime("yyyy.MM.dd HH:mm:ss", spellInfo.getEndTime()*1000L)).toString());

                //售价
                String sellingPrice = spellInfo.getGoodsInfo().getSellingPrice();
                String mPrice;
                String mPriceDecimal = "";
                // The dot is escaped because split takes a regex. Example: "12.50" gives "12" and
                // ".50", shown as "12.50起"; "12" gives "12" and "", shown as "12起".
                String[] split = sellingPrice.split("\\.");
                mPrice = split[0];
                if (split.length > 1) {
                    mPriceDecimal = LogUtils.newBuilderFromString(".").append(split[1]).toString();
                }
                // Three slices, all in red: the ¥ sign at the 16 dimension, the integer part at
                // 18, and the decimal part with 起 at 14; applySlices renders them together.
                Slice.Builder mRMBSlice = new Slice.Builder("¥");
                mRMBSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_16);
                mRMBSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                priceStv.addSlice(new Slice(mRMBSlice));
                Slice.Builder mPriceSlice = new Slice.Builder(mPrice);
                mPriceSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_18);
                mPriceSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                priceStv.addSlice(new Slice(mPriceSlice));
                mPriceDecimalSlice = new Slice.Builder(LogUtils.concat(mPriceDecimal, "起"));
                mPriceDecimalSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_14);
                mPriceDecimalSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                priceStv.addSlice(new Slice(mPriceDecimalSlice));
                priceStv.applySlices();

                //市场价格
                String marketPrice = spellInfo.getGoodsInfo().getMarketingPrice();
                // An empty or null market price hides the struck-through price entirely.
                if (TextUtils.isEmpty(marketPrice)) {
                    markingPriceTv.setVisibility(View.GONE);
                } else {
                    markingPriceTv.setText(LogUtils.newBuilderFromString("¥").append(spellInfo.getGoodsInfo().getMarketingPrice()).toString());
                    markingPriceTv.setVisibility(View.VISIBLE);
                    Paint paint = markingPriceTv.getPaint();
                    // setFlags replaces all paint flags with strike-through alone, so antialiasing
                    // is turned back on after it.
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //抗锯齿
                    paint.setAntiAlias(true);
                }
                ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
                imageBuilder.targetView = recommendIv;
                imageBuilder.url = spellInfo.getGoodsInfo().getImgUrl();
                imageBuilder.placeholderResId = R.drawable.common_share_poster_img_default;
                // The goods image loads asynchronously into the poster, with a placeholder shown
                // until it arrives.
                new ImageLoaderOptions(imageBuilder).load();
                String shareContent = shareBean.getMpQrcode();
                if (!TextUtils.isEmpty(shareContent)){
                    byte[] bitmapArray = ShareItemClickHandler.decodeBase64From(shareContent, ",", 0);
                    // If the decoded bytes are not an image, decodeByteArray returns null and the
                    // QR slot stays empty.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    if (null != bitmap){
                        qrcodeIv.setImageBitmap(bitmap);
                    }
                }
                // Capture and sharing run on the main thread at least 50 ms later, after this
                // click handler has finished filling the poster.
                new Handler(Looper.getMainLooper()).postDelayed(new SharePosterRunnable(SpellOrderDialogHelper.this, viewPoster), 50);
            }
        });
        // A new bottom dialog is created on each call, and the listeners above read this field
        // when clicked.
        dialog = new DialogFromBottom(activity);
        dialog.setContentView(rootView);
        dialog.show();
    }
}

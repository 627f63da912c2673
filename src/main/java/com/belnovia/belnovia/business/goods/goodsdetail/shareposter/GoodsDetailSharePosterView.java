/*
 * Builds an off-screen share poster for a goods detail page and returns it to the caller as a
 * bitmap. The constructor inflates one of two layouts, chosen by isDaojia, and finds its views. It
 * then fills in the name, the QR image, the goods image and the points exchange, and finally calls
 * bindSalePrice, bindMarkingPrice, bindPromotion and bindActivityStatus. Builder.show creates the
 * view, shows a loading state on a BaseActivity and sets capture. The fields iconLoading and
 * capture connect the goods-image load callback to show, so the poster is captured right away or
 * only once the image load has finished or failed.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.shareposter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;

import java.util.List;

/**
 * Description :商品详情 分享海报视图
 */
public class GoodsDetailSharePosterView {

    //上下文
    public Context context;
    /**
     * Every text and price on the poster comes from this object, and most reads of it have no null
     * check. A null here, or a null getCurrGoodsSku() in the price code, throws an exception that
     * the constructor's outer catch absorbs.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * May be null. Only bindMarkingPrice reads it, and a null value sends that method to its
     * plain-price branch.
     */
    public GoodsDetailTypeProvider typeProvider;

    public LinearLayout rootLayout;//根布局
    public TextView goodsNameView;//商品名
    public TextView goodsSubNameView;
    public ImageView seckillIconView;//秒杀图标

    public ConstraintLayout depositContainer;//定金预售活动
    public TextView depositDateView;

    public RelativeLayout bottomContainer;//底部布局

    public TextView bottomContentView;

    public LinearLayout seckillContainer;//秒杀活动
    public View preSaleContainer;//预购活动

    public TextView seckillNameView;
    public TextView seckillTimeView;

    public TextView preSaleTimeView;

    public TextView promotionView;//优惠
    public LinearLayout exchangeContainer;//兑换
    public TextView exchangeScoreView;//积分兑换
    public SpannableTextView salePriceView;//售价
    public TextView markingPriceView;//原价
    public ImageView goodsIconView;//商品大图
    public ImageView qrcodeView;//二维码
    /**
     * Selects the layout, the orange sale-price style and hidden promotion in bindPromotion. When
     * set, it also skips the spell pre-sale branch in bindActivityStatus.
     */
    public boolean isDaojia;

    public LinearLayoutShape groupSaleContainer;//拼团
    public TextView groupSaleTimeView;
    public TextView groupSaleNameView;

    public View contentView;//视图

    /**
     * Starts as the Builder's Base64 text. The constructor overwrites it with the part after the
     * first comma before decoding it.
     */
    public String qrCode;// 二维码

    /**
     * Used only when qrCode is empty, as a QR image that is already decoded.
     */
    public Bitmap qrBitmap;

    /**
     * True from just before the goods image load starts until its callback runs. Builder.show
     * reads it to decide whether to capture at once or leave capture to that callback.
     */
    public boolean iconLoading;//商品图加载中
    /**
     * Null during the constructor, because Builder.show assigns it only after construction
     * returns. The load callback checks for null before running it.
     */
    public Runnable capture;//商品图加载完成后截图

    public GoodsDetailSharePosterView(Context context, Builder builder) {
        this.context = context;
        this.qrCode = builder.qrCode;
        this.goodsDetail = builder.goodsDetail;
        this.typeProvider = builder.typeProvider;
        this.qrBitmap = builder.qrBitmap;
        this.isDaojia = builder.isDaojia;
        // One try wraps every step. If any step throws, the exception is printed and all later
        // steps are skipped, so the poster may be only partly filled. contentView stays set as
        // long as the inflation itself succeeded.
        try {
            // 区分到家商品与otc商品
            if (isDaojia) {
                this.contentView = View.inflate(context, R.layout.app_goods_detail_share_poster_view_daojia, null);
            } else {
                this.contentView = View.inflate(context, R.layout.app_goods_detail_share_poster_view_normal, null);
            }
            // The casts assume each id has that widget type in both layouts. Among these views,
            // exchangeContainer is the only one the code checks for null.
            rootLayout = (LinearLayout) contentView.findViewById(R.id.root);
            goodsNameView = (TextView) contentView.findViewById(R.id.tv_app_share_poster_goods_name);
            goodsSubNameView = (TextView) contentView.findViewById(R.id.tv_app_share_poster_goods_sub_name);
            seckillIconView = (ImageView) contentView.findViewById(R.id.seckill_index);//秒杀图标
            depositContainer = (ConstraintLayout) contentView.findViewById(R.id.deposit_pre_sale_container_container);
            depositDateView = (TextView) contentView.findViewById(R.id.tv_deposit_activity_end_date);
            //底部布局
            bottomContainer = (RelativeLayout) contentView.findViewById(R.id.rl_bottom_container_style);
            bottomContentView = (TextView) contentView.findViewById(R.id.rl_bottom_content_style);//底部的文字

            seckillContainer = (LinearLayout) contentView.findViewById(R.id.seckill_container);//秒杀布局
            preSaleContainer = (View) contentView.findViewById(R.id.pre_sale_container_container);//预售布局
            seckillNameView = (TextView) contentView.findViewById(R.id.seckill_name);//秒杀的名称
            seckillTimeView = (TextView) contentView.findViewById(R.id.seckill_time);//秒杀的时间
            preSaleTimeView = (TextView) contentView.findViewById(R.id.pre_sale_time);//预购活动的时间
            promotionView = (TextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_promotion);//标签
            exchangeContainer = (LinearLayout) contentView.findViewById(R.id.ll_app_goods_detail_share_poster_exchange_container);//兑换商品
            exchangeScoreView = (TextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_exchange_potin);//兑换商品的积分
            salePriceView = (SpannableTextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_sale_price);//售价
            markingPriceView = (TextView) contentView.findViewById(R.id.tv_app_goods_detail_share_poster_marking_price);//原价
            goodsIconView = (ImageView) contentView.findViewById(R.id.iv_app_goods_detail_share_poster_icon);//商品图片
            // A local, because only the new-customer check below uses this view.
            ImageView newManIndex = (ImageView) contentView.findViewById(R.id.new_man_index);//新人图标

            groupSaleContainer = (LinearLayoutShape) contentView.findViewById(R.id.group_sale_container_container);//拼团活动
            groupSaleNameView = (TextView) contentView.findViewById(R.id.group_sale_name);//拼团活动的名称
            groupSaleTimeView = (TextView) contentView.findViewById(R.id.group_sale_time);//拼团活动的时间

            //设置商品名
            goodsNameView.setText(goodsDetail.getGoodsName());

            //设置副标题
            if (!TextUtils.isEmpty(goodsDetail.getSubName())) {
                // The sub name view is made visible only when there is text. Otherwise it keeps
                // the visibility set in the layout.
                goodsSubNameView.setText(goodsDetail.getSubName());
                goodsSubNameView.setVisibility(View.VISIBLE);
            }

            //如果是新人商品
            if (goodsDetail.getCurrGoodsSku() != null) {
                // A value of 1 marks a new-customer price. bindActivityStatus uses the same test
                // to keep the seckill and spell pre-sale icon hidden when this flag is shown.
                if (goodsDetail.getCurrGoodsSku().getIsNewmanPrice() == 1) {//如果是新人 价格
                    newManIndex.setVisibility(View.VISIBLE);//设置新人图标可见
                }
            }

            //二维码
            qrcodeView = (ImageView) contentView.findViewById(R.id.iv_app_share_poster_qrcode_image);
            //二维码 base64类型 转换
            if (!TextUtils.isEmpty(qrCode)) {
                // The part after the comma is decoded, so a data-URI prefix such as
                // "data:image/png;base64" is dropped. A string with no comma gives indexOf -1, so
                // the whole string is decoded.
                int index = qrCode.indexOf(",");
                qrCode = qrCode.substring(index + 1);
                // Base64.decode throws IllegalArgumentException on malformed input. The outer
                // catch takes it, so the goods image, prices and activity state are not bound.
                byte[] decode = Base64.decode(qrCode, Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, and
                // setImageBitmap(null) then leaves the QR view empty.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                qrcodeView.setImageBitmap(bitmap);
            } else {
                // Used only when no Base64 QR string was given; with neither source, the layout's
                // default stays.
                if (qrBitmap != null) {
                    qrcodeView.setImageBitmap(qrBitmap);
                }
            }

            //商品图 设置商品图
            if (goodsDetail.getCurrGoodsSku() != null) {
                // Only the first gallery entry's big image is used. With no SKU, an empty gallery
                // or an empty URL, no load starts and iconLoading stays false, so show captures at
                // once.
                List<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> galleryBeanList = goodsDetail.getCurrGoodsSku().getGoodsGallery();
                if (galleryBeanList != null && galleryBeanList.size() > 0 && !TextUtils.isEmpty(galleryBeanList.get(0).getBig())) {
                    ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                    optionsBuilder.imageView = goodsIconView;
                    optionsBuilder.url = galleryBeanList.get(0).getBig();
                    // A load that fails counts as done, so the poster is still captured.
                    optionsBuilder.callback = new LoaderResultCallBack() {
                        @Override
                        public void onSuccess() {
                            iconLoading = false;
                            if (capture != null) {
                                capture.run();
                            }
                        }

                        @Override
                        public void onFail() {
                            onSuccess();
                        }
                    };
                    // Set before the load starts, so a callback that fires during loadBitmap
                    // itself still resets it to false. In that case capture is still null, and
                    // show runs it instead.
                    iconLoading = true;
                    // The loaded bitmap is placed into goodsIconView by this method reference. The
                    // LoaderResultCallBack above handles only the completion signal.
                    optionsBuilder.build().loadBitmap(goodsIconView::setImageBitmap);
                }
            }

            //积分兑还 设置兑换状态
            if (exchangeContainer != null) {
                // The event type "jifen001" marks a points-exchange goods. Any other event, or no
                // event, hides the exchange row.
                if (goodsDetail.getEvent() != null && "jifen001".equals(goodsDetail.getEvent().getEventType())) {
                    //兑换商品
                    try {
                        exchangeContainer.setVisibility(View.VISIBLE);
                        // A null SKU throws here. The inner catch hides the row again, so the
                        // exception does not reach the outer catch.
                        exchangeScoreView.setText(String.valueOf(goodsDetail.getCurrGoodsSku().getExchangeScore()));
                    } catch (Exception e) {
                        //兑换积分不可见
                        if (exchangeContainer != null) {
                            exchangeContainer.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }
                } else {
                    //兑换积分不可见
                    if (exchangeContainer != null) {
                        exchangeContainer.setVisibility(View.GONE);
                    }
                }
            }
            // These run last, after every view field is found. Each reads goodsDetail on its own
            // and sets separate views, except that bindActivityStatus can also change the root and
            // bottom backgrounds.
            bindSalePrice();//售价
            bindMarkingPrice();//原价
            bindPromotion();//优惠标签
            bindActivityStatus();//活动状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是拼单预售活动
     */
    public final boolean isSpellActivity() {
        // True only when there is an activity with spell data and the type "pindanyushou".
        // TextUtils.equals handles a null type. bindSalePrice depends on this to call getSpell()
        // without a null check.
        GoodsDetailBean.ActivityBean activityBean = goodsDetail.getActivity();
        if (activityBean == null || activityBean.getSpell() == null
                || !TextUtils.equals(activityBean.getActivityType(), "pindanyushou")) {
            return false;
        }
        return true;
    }

    /**
     * 自定义 判断原价是否大于售价
     */
    public final boolean isMarkingPriceHigher(String markingPrice, String sellingPrice) {
        //赋空或等会直接return false
        if (TextUtils.isEmpty(markingPrice) || TextUtils.isEmpty(sellingPrice)) {
            return false;
        }
        // Identical strings return false without parsing. Different spellings of the same number
        // are still parsed, so "10" against "10.0" compares 10 > 10 and returns false.
        if (markingPrice.equals(sellingPrice)) {
            return false;
        }

        try {
            // Worked case: "59.9" against "39.9" gives 59.9 > 39.9, which returns true.
            // Float.valueOf throws NumberFormatException on text such as "free", and that is
            // returned as false below.
            if (Float.valueOf(markingPrice) > Float.valueOf(sellingPrice)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 绑定活动状态
     */
    public final void bindActivityStatus() {
        if (goodsDetail != null) {
            GoodsDetailBean.ActivityBean activityBean = goodsDetail.getActivity();
            GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = goodsDetail.getCurrGoodsSku();
            boolean isNewMan = false;
            // Same new-customer test as in the constructor. Here it only keeps the activity icon
            // hidden in the spell and seckill branches.
            if (currGoodsSkuBean != null && goodsDetail.getCurrGoodsSku().getIsNewmanPrice() == 1) {
                isNewMan = true;//新人
            }
            if (activityBean != null) {
                // The activity is running when start <= curr < end. With start 100, end 200 and
                // curr 200, the result is not ongoing. All three values come from the activity
                // itself, not from the device clock.
                boolean isOngoing = (activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime());
                // Checked before any type match and only when isDaojia is false. A daojia spell
                // activity falls through to the type checks below, none of which match
                // "pindanyushou", so nothing is shown for it.
                if (isSpellActivity() && !isDaojia) {//拼单预售活动
                    preSaleContainer.setVisibility(View.VISIBLE);
                    if (!isNewMan) {
                        seckillIconView.setVisibility(View.VISIBLE);
                        seckillIconView.setImageResource(R.drawable.ic_goods_detail_pre_sale_share_index);//预售
                    }
                    rootLayout.setBackgroundResource(R.drawable.app_goods_share_poster_seckill_bg);
                    // Times are multiplied by 1000L because formatTime takes milliseconds, for
                    // example 60 seconds becomes 60000. The long literal keeps the product in long
                    // arithmetic.
                    preSaleTimeView.setText(
                            new StringBuilder("截止时间 ")
                                    .append(TimeUtil.formatTime("yyyy.MM.dd    HH:mm:ss", activityBean.getActivityEndTime() * 1000L))
                                    .toString()
                    );
                } else if ("miaosha001".equals(activityBean.getActivityType())) {//秒杀活动
                    // Seckill styling applies only while the activity is running. Before the start
                    // or after the end, this branch leaves the poster in its default look.
                    if (isOngoing) {//在秒杀中
                        if (!isNewMan) {
                            seckillIconView.setVisibility(View.VISIBLE);
                        }

                        rootLayout.setBackgroundResource(R.drawable.app_goods_share_poster_seckill_bg);
                        seckillContainer.setVisibility(View.VISIBLE);
                        // With an empty activity name, seckillNameView keeps the text from its
                        // layout.
                        if (!TextUtils.isEmpty(activityBean.getActivityName())) {
                            seckillNameView.setText(activityBean.getActivityName());
                        }
                        seckillTimeView.setText(
                                new StringBuilder("截止时间 ")
                                        .append(TimeUtil.formatTime("yyyy.MM.dd HH:mm:ss", activityBean.getActivityEndTime() * 1000L))
                                        .toString()
                        );
                    }
                } else if ("pintuan001".equals(activityBean.getActivityType())) {//拼团
                    // The group-sale container and flag are shown whatever the timing and whatever
                    // the new-customer flag is. Only the label and the time depend on isOngoing.
                    groupSaleContainer.setVisibility(View.VISIBLE);
                    seckillIconView.setVisibility(View.VISIBLE);
                    seckillIconView.setImageResource(R.drawable.app_group_sale_flag);
                    if (isOngoing) {
                        groupSaleNameView.setText("截止时间");
                        groupSaleTimeView.setText(
                                TimeUtil.formatTime("MM月dd日 HH:mm", activityBean.getActivityEndTime() * 1000L)
                        );
                    } else {
                        // Reached at any time outside the running window, after the end as well as
                        // before the start. It shows the start time under the preview label.
                        groupSaleNameView.setText("拼团预告");
                        groupSaleTimeView.setText(
                                TimeUtil.formatTime("MM月dd日 HH:mm", activityBean.getActivityStartTime() * 1000L)
                        );
                    }

                } else if ("dingjin001".equals(activityBean.getActivityType())) {//定金预售
                    // Deposit pre-sale also changes the bottom bar, setting its text color to
                    // "#844BBD" and using a deposit background. No other branch touches either
                    // one.
                    depositContainer.setVisibility(View.VISIBLE);
                    seckillIconView.setVisibility(View.VISIBLE);
                    seckillIconView.setImageResource(R.drawable.app_deposit_pre_sale_flag);
                    bottomContentView.setTextColor(Color.parseColor("#844BBD"));
                    bottomContainer.setBackgroundResource(R.drawable.app_goods_detail_share_bottom_deposit_tips_bg);
                    if (isOngoing) {//定金进行中
                        depositDateView.setText(
                                new StringBuilder("截止时间 ").append(TimeUtil.formatTime("yyyy.MM.dd HH:mm:ss", activityBean.getActivityEndTime() * 1000L))
                                        .toString()
                        );
                    } else {
                        depositDateView.setText(
                                new StringBuilder("开始时间 ").append(TimeUtil.formatTime("yyyy.MM.dd HH:mm:ss", activityBean.getActivityStartTime() * 1000L))
                                        .toString()
                        );
                    }
                }
            }
        }
    }

    /**
     * 原价
     */
    public final void bindMarkingPrice() {
        // With no provider, only the plain struck-through price can be shown. The provider is
        // needed for the points-plus-cash form.
        if (typeProvider != null) {
            // 原价
            if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())
                    && isMarkingPriceHigher(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())
                    && typeProvider.isJifenEvent()
                    && typeProvider.isSeckillActivity()
                    && goodsDetail.getCurrGoodsSku().getMarkingScore() > 0
            ) {
                markingPriceView.setText(
                        new StringBuilder()
                                .append(goodsDetail.getCurrGoodsSku().getMarkingScore())
                                .append("积分+¥ ")
                                .append(goodsDetail.getCurrGoodsSku().getMarkingPrice()).toString()
                );
                markingPriceView.setVisibility(View.VISIBLE);
                Paint paint = markingPriceView.getPaint();
                // setFlags replaces every paint flag with strike-through alone. setAntiAlias on
                // the next line then adds anti-aliasing back.
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                paint.setAntiAlias(true);
            } else if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())//以及市场价大于售价
                    && isMarkingPriceHigher(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())) {
                markingPriceView.setText(new StringBuilder().append("¥ ").append(goodsDetail.getCurrGoodsSku().getMarkingPrice()).toString());
                markingPriceView.setVisibility(View.VISIBLE);
                Paint paint = markingPriceView.getPaint();
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                paint.setAntiAlias(true);
            } else {
                markingPriceView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())//以及市场价大于售价
                    && isMarkingPriceHigher(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())) {//是否显示市场价
                markingPriceView.setText(new StringBuilder().append("¥ ").append(goodsDetail.getCurrGoodsSku().getMarkingPrice()).toString());
                markingPriceView.setVisibility(View.VISIBLE);
                Paint paint = markingPriceView.getPaint();
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                paint.setAntiAlias(true);
            } else {
                markingPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标签
     */
    public final void bindPromotion() {
        // Daojia posters never show a promotion label, whatever the data holds.
        if (isDaojia) {
            //隐藏标签
            promotionView.setVisibility(View.GONE);
        } else {//otc
            if (goodsDetail != null) {
                if (goodsDetail.getPromotions() != null && goodsDetail.getPromotions().size() > 0) {
                    // Only the first promotion is used. If its name is empty, the label is hidden
                    // even when later promotions have names.
                    GoodsDetailBean.PromotionsBean bean = goodsDetail.getPromotions().get(0);
                    if (!TextUtils.isEmpty(bean.getName())) {
                        promotionView.setText(bean.getName());
                        promotionView.setVisibility(View.VISIBLE);
                    } else {
                        promotionView.setVisibility(View.GONE);
                    }
                } else {//隐藏标签
                    promotionView.setVisibility(View.GONE);
                }
            } else {//隐藏标签
                promotionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 售价
     */
    public final void bindSalePrice() {
        // Clears any slices already held, so only the slices added in this call are applied at the
        // end.
        salePriceView.clearSlices();

        if (isDaojia) {
            Slice.Builder symbolSlice = new Slice.Builder("¥ ");
            symbolSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
            symbolSlice.textColor = context.getResources().getColor(R.color.color_ff6d00);
            AfterMarketUtils.addSlice(symbolSlice, salePriceView);

            // The integer slice keeps the dot, so "59.90" becomes "59." in the large size and "90"
            // in the small size. If there is no dot, indexOf gives -1: the integer slice becomes
            // "" and the decimal slice holds the whole "59".
            Slice.Builder integerSlice = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice().substring(0, goodsDetail.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
            integerSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_24);
            integerSlice.textColor = context.getResources().getColor(R.color.color_ff6d00);
            AfterMarketUtils.addSlice(integerSlice, salePriceView);

            Slice.Builder decimalSlice = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice().substring(goodsDetail.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
            decimalSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
            decimalSlice.textColor = context.getResources().getColor(R.color.color_ff6d00);
            AfterMarketUtils.addSlice(decimalSlice, salePriceView);
        } else if (isSpellActivity()) {
            String price1;
            String price2 = "";
            // split takes a regex, so the dot must be escaped. "99.9" gives "¥", "99" and ".9起".
            // With no dot, price2 stays "", so "99" shows as "¥99起".
            String[] prices = goodsDetail.getActivity().getSpell().getMinPrice().split("\\.");
            price1 = prices[0];
            if (prices.length > 1) {
                price2 = new StringBuilder().append(".").append(prices[1]).toString();
            }
            Slice.Builder symbolSlice = new Slice.Builder("¥");
            symbolSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_16);
            symbolSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.addSlice(symbolSlice, salePriceView);

            Slice.Builder integerSlice = new Slice.Builder(price1);
            integerSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
            integerSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.addSlice(integerSlice, salePriceView);

            Slice.Builder decimalSlice = new Slice.Builder(new StringBuilder(price2).append("起").toString());
            decimalSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_14);
            decimalSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.addSlice(decimalSlice, salePriceView);
        } else {

            // Both flags come from the activity type. Group sale is tested first, so a type
            // matching both could only take the group branch.
            boolean isGroupSale = false;
            GoodsDetailBean.ActivityBean activityBean = goodsDetail.getActivity();
            if (activityBean != null) {
                if (TextUtils.equals(activityBean.getActivityType(), "pintuan001")) {
                    isGroupSale = true;
                }
            }
            boolean isDepositSale = false;//订金活动
            if (activityBean != null) {
                if (TextUtils.equals(activityBean.getActivityType(), "dingjin001")) {
                    isDepositSale = true;
                }
            }

            if (isGroupSale) {//拼团活动
                String price1;
                String price2 = "";
                // Splits the activity's selling price in the same way as the spell branch. For
                // example, "88.5" shows as "¥", "88" and ".5起".
                String[] prices = goodsDetail.getActivity().getSellingPrice().split("\\.");
                price1 = prices[0];
                if (prices.length > 1) {
                    price2 = new StringBuilder().append(".").append(prices[1]).toString();
                }
                Slice.Builder symbolSlice = new Slice.Builder("¥");
                symbolSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_16);
                symbolSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(symbolSlice, salePriceView);

                Slice.Builder integerSlice = new Slice.Builder(price1);
                integerSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
                integerSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(integerSlice, salePriceView);

                Slice.Builder decimalSlice = new Slice.Builder(new StringBuilder(price2).append("起").toString());
                decimalSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_14);
                decimalSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(decimalSlice, salePriceView);

            } else if (isDepositSale) {//订金预售活动
                Slice.Builder symbolSlice = new Slice.Builder("¥ ");
                symbolSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
                symbolSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(symbolSlice, salePriceView);

                // Deposit pre-sale shows the activity's selling price, not the SKU price, with the
                // dot kept in the integer slice as in the daojia branch.
                Slice.Builder integerSlice = new Slice.Builder(goodsDetail.getActivity().getSellingPrice().substring(0, goodsDetail.getActivity().getSellingPrice().indexOf(".") + 1));
                integerSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_24);
                integerSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(integerSlice, salePriceView);

                Slice.Builder decimalSlice = new Slice.Builder(goodsDetail.getActivity().getSellingPrice().substring(goodsDetail.getActivity().getSellingPrice().indexOf(".") + 1));
                decimalSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
                decimalSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(decimalSlice, salePriceView);
            } else {
                //普通状态
                Slice.Builder symbolSlice = new Slice.Builder("¥ ");
                symbolSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
                symbolSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(symbolSlice, salePriceView);

                // Plain price from the current SKU in the default color resource. The dot handling
                // is the same as the daojia branch, so "25" with no dot renders entirely in the
                // small slice.
                Slice.Builder integerSlice = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice().substring(0, goodsDetail.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
                integerSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_24);
                integerSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(integerSlice, salePriceView);

                Slice.Builder decimalSlice = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice().substring(goodsDetail.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
                decimalSlice.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_18);
                decimalSlice.textColor = context.getResources().getColor(R.color.color_ed0000);
                AfterMarketUtils.addSlice(decimalSlice, salePriceView);
            }
        }

        // Renders the slices added above. Without this call, the price view would not show them.
        salePriceView.applySlices();
    }

    /**
     * 分享图片加载成功回调接口
     */
    public interface IShareLoadBitmapSuccess {
        /**
         * 成功回调
         *
         * @param bitmap bitmap
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 建造者
     */
    public static class Builder {
        //商品详情
        public GoodsDetailBean goodsDetail;
        //类型 回调
        public GoodsDetailTypeProvider typeProvider;

        //二维码地址
        public String qrCode;

        //二维码图片
        public Bitmap qrBitmap;

        /**
         * Passed to the view and chooses the daojia or normal layout and price style.
         */
        public boolean isDaojia;

        /**
         * 显示
         *
         * @param context               弹窗所在的activity建议使用this
         * @param loadSuccessCallback   数据适配后回调
         */
        public final void show(final Context context, final IShareLoadBitmapSuccess loadSuccessCallback) {
            // Everything in the poster is bound during this constructor call. Only the bitmap
            // capture is deferred.
            final GoodsDetailSharePosterView view = new GoodsDetailSharePosterView(context, this);
            // Capture is set up only for a BaseActivity context with an inflated contentView. In
            // any other case, loadSuccessCallback is never called.
            if (context instanceof BaseActivity && view.contentView != null) {
                final BaseActivity activity = (BaseActivity) context;
                // The loading indicator is hidden inside the posted task, just before the bitmap
                // is handed to loadSuccessCallback.
                activity.showCommonLoading();
                // The bitmap is captured on the main thread, from the detached contentView, 150 ms
                // after the goods image has loaded or failed.
                view.capture = () -> new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (loadSuccessCallback != null) {
                            activity.hideCommonLoading();
                            loadSuccessCallback.onBitmapLoaded(BitmapUtil.createBitmapFromView(view.contentView));
                        }
                    }

                }, 150L);
                // If no image load is pending, either because none started or because its callback
                // already ran while capture was still null, capture runs now. Otherwise the load
                // callback runs it when the image succeeds or fails.
                if (!view.iconLoading) {
                    view.capture.run();
                }
            }
        }
    }

}

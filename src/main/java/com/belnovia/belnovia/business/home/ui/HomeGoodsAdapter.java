/*
 * Binds one goods cell of a home product grid from a list bean. The layout depends on pageType.
 * For "shop_home" the cell is a square rounded card. On other pages the image height follows the
 * bitmap, up to a cap. It then fills in the name, the price, the subhead, up to three tag buttons,
 * the sold-out icon and either a struck-through line price or a commission badge. A click opens a
 * web or native goods detail and, when pageType is set, sends a tracking event. The caller sets
 * pageType and showSaleOut, which are read on every bind.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.widgetUtil.TagTextViewUtil;

import app.text.LogUtils;

import java.util.ArrayList;

public class HomeGoodsAdapter extends BaseQuickAdapter<HomeGoodListBean.ListBean, BaseViewHolder> {
    /**
     * The sold-out icon needs both this flag and the item's sell-out value of 1; while this stays
     * false, the icon is hidden for every item.
     */
    public boolean showSaleOut;
    /**
     * Compared with "shop_home" to choose the square layout. A non-empty value is also sent as
     * page_type with each click event; null or empty sends no event.
     */
    public String pageType;
    /**
     * Pixel width of one cell, read on every bind. Shop-home cards use it minus 6dp for both
     * sides. Other pages use it unchanged as the image width.
     */
    public int itemWidth;

    public HomeGoodsAdapter(int itemWidth) {
        super(R.layout.app_item_home_goods_list_content, null);
        this.itemWidth = itemWidth;
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, HomeGoodListBean.ListBean bean) {
        ImageView imageView = viewHolder.getView(R.id.iv_goods_list);
        CardView cardView = viewHolder.getView(R.id.card_view_goods);
        // Worked example: itemWidth 500px at density 3 makes 6dp equal 18px, so the card becomes
        // 482 by 482 with an 18px corner radius.
        if (TextUtils.equals(pageType, "shop_home")) {
            cardView.setRadius(UiUtil.dp2px(context, 6f));
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.height = itemWidth - UiUtil.dp2px(context, 6f);
            layoutParams.width = itemWidth - UiUtil.dp2px(context, 6f);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = bean.getImgUrl();
            builder.targetView = imageView;
            builder.placeholderImageResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();
            cardView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
            // -1 is MATCH_PARENT, so the image fills the square card and FIT_CENTER shows a
            // non-square bitmap whole inside it.
            layoutParams1.width = -1;
            layoutParams1.height = -1;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(layoutParams1);
        } else {
            // Other pages keep the bitmap's aspect ratio at full itemWidth. The height is only
            // known once the bitmap arrives, so the bitmap is applied by hand in the callback; the
            // image view only ties the load to its screen.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = bean.getImgUrl();
            builder.targetView = imageView;
            builder.placeholderImageResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                    int realHeight = bitmap.getHeight();
                    int realWidth = bitmap.getWidth();
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    // Returning before the division keeps a zero-width bitmap from giving an
                    // infinite or NaN ratio; the view then keeps its placeholder.
                    if (realWidth <= 0) {
                        return;
                    }

                    // Worked example: a 400 by 800 bitmap in a 500px cell gives a ratio of 2.0 and
                    // a height of 1000. At density 3 the cap is 891px, so the else branch runs.
                    float radio = (float) realHeight / (float) realWidth;

                    int height = (int) (layoutParams.width * radio);//图片高度
                    int maxHeight = UiUtil.dp2px(context, 297f);//图片高度上限，超出则裁剪
                    if (height <= maxHeight) {
                        layoutParams.height = height;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        layoutParams.height = maxHeight;
                        // Only the top part of the bitmap is kept. Its row count matches the cap.
                        // For the 400 by 800 example, 891/1000 of 800 gives 712 rows, shown at 500
                        // by 891.
                        Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, (int) (((float) maxHeight / (float) height) * realHeight));
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(finalBitmap);
                    }
                }
            });
        }
        TagTextViewUtil.setTagText(context, bean.getName(), viewHolder.getView(R.id.tv_goods_list_name));

        // The points price is used only when the exchange score is positive and an exchange price
        // string is present. Otherwise the plain selling price is shown.
        if (bean.getExchangeScore() > 0 && !TextUtils.isEmpty(bean.getExchangePrice())) {
            UiUtil.setPriceTextWithPoints(context, (TextView) viewHolder.getView(R.id.tv_goods_list_price), bean.getExchangePrice(), 15f, 11f, 12f, bean.getExchangeScore());
        } else {
            UiUtil.setPriceText(context, (TextView) viewHolder.getView(R.id.tv_goods_list_price), bean.getSellingPrice(), 15f, 12f);
        }

        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // subhead.
        if (TextUtils.isEmpty(bean.getSubhead())) {
            viewHolder.setVisible(R.id.tv_app_recommend_next_name, false);
        } else {
            viewHolder.setVisible(R.id.tv_app_recommend_next_name, true);
            viewHolder.setText(R.id.tv_app_recommend_next_name, bean.getSubhead());
        }

        viewHolder.setVisible(R.id.iv_goods_new_tag, bean.getIsNewGoods() == 1);

        // Collects the tag labels. A non-empty tags list from the bean wins outright. Otherwise it
        // adds "秒杀" or "预售" for the activity types "miaosha001" and "dingjin001", then every
        // non-empty promotion name, in order.
        ArrayList<String> tab = new ArrayList<>();

        SuperButton tagButton = viewHolder.getView(R.id.tv_app_recommend_goods_activity);
        SuperButton tagButton2 = viewHolder.getView(R.id.tv_app_recommend_goods_activity2);
        SuperButton tagButton3 = viewHolder.getView(R.id.tv_app_recommend_goods_activity3);

        if (bean.getTags() != null && bean.getTags().size() > 0) {
            for (int i = 0; i < bean.getTags().size(); i++) {
                tab.add(bean.getTags().get(i));
            }
        } else {
            if (bean.getActivity() != null) {
                if (TextUtils.equals(bean.getActivity().getActivityType(), "miaosha001")) {
                    tab.add("秒杀");
                } else if (TextUtils.equals(bean.getActivity().getActivityType(), "dingjin001")) {
                    tab.add("预售");
                }
            }

            if (bean.getPromotions() != null && bean.getPromotions().size() > 0) {
                for (HomeGoodListBean.PromotionsBean promotion : bean.getPromotions()) {
                    if (!TextUtils.isEmpty(promotion.getName())) {
                        tab.add(promotion.getName());
                    }
                }
            }
        }

        // All three buttons are hidden first so a recycled row drops old tags. The list then fills
        // them in order. Labels past the third are never shown.
        tagButton.setVisibility(View.GONE);
        tagButton2.setVisibility(View.GONE);
        tagButton3.setVisibility(View.GONE);
        if (tab.size() > 0) {
            tagButton.setVisibility(View.VISIBLE);
            tagButton.setText(tab.get(0));
        }
        if (tab.size() > 1) {
            tagButton2.setVisibility(View.VISIBLE);
            tagButton2.setText(tab.get(1));
        }
        if (tab.size() > 2) {
            tagButton3.setVisibility(View.VISIBLE);
            tagButton3.setText(tab.get(2));
        }

        // Items whose source is "homemaking" open a web page built from goodsDetailUrl plus the
        // SPU id. Any other source opens the native detail by shop goods id.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("homemaking".equals(bean.getSource())) {
                    WebActivityJumpProxy.startWebActivity(context, H5Path.goodsDetailUrl + bean.getSpuId());
                } else {
                    // 跳到商品详情
                    GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
                }
                // 首页等推荐商品埋点
                if (!TextUtils.isEmpty(pageType)) {
                    new SensorsHelper().add("page_type", pageType).add("main_title", bean.getName()).track2("FallsClick");
                }
            }
        });

        // Both branches set the visibility so the icon follows the current item after recycling.
        if (bean.getIsSellOut() == 1 && showSaleOut) {
            viewHolder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.GONE);
        }

        // Without a commission price, the marking price (or empty text) is shown struck through
        // and the commission badge is hidden. With one, the line price is hidden and the badge
        // reads "赚:" plus the amount plus "金币". setFlags replaces all of the paint's flags with
        // just strike-through and anti-alias.
        if (TextUtils.isEmpty(bean.getCommissionPrice())) {
            if (!TextUtils.isEmpty(bean.getMarkingPrice())) {
                UiUtil.setPriceText(context, (TextView) viewHolder.getView(R.id.tv_goods_line_price), bean.getMarkingPrice(), 12f, 11f);
            } else {
                viewHolder.setText(R.id.tv_goods_line_price, "");
            }
            ((TextView) viewHolder.getView(R.id.tv_goods_line_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.setVisible(R.id.tv_goods_line_price, true);
            viewHolder.setVisible(R.id.tv_goods_commission, false);
        } else {
            viewHolder.setVisible(R.id.tv_goods_line_price, false);
            viewHolder.setVisible(R.id.tv_goods_commission, true);
            ((SuperButton) viewHolder.getView(R.id.tv_goods_commission)).setText(LogUtils.newBuilderFromString("赚:").append(bean.getCommissionPrice()).append("金币").toString());
        }
    }
}

/*
 * Header fragment of the SKU picker that shows the selected SKU's image, price label and price,
 * plus a struck-through reference price, group size badge or spell-level shaft depending on the
 * activity. bindSku picks one price label in a fixed order (newcomer price, running seckill,
 * pindan presale, group buy, in-progress deposit activity). It then loads the first gallery image,
 * sets the selling price or exchange points, and fills the secondary price row. bindSku reads
 * activityType and goodsDetail without null checks, so callers must set them, along with
 * isGroupBuy, hasDeposit and isPresale, before binding.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsSpellBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.TelsaTiaActivityType;
import com.belnovia.belnovia.widget.ShaftView;

import java.util.List;

public class TelsaTiaHeaderFragment extends BaseFragment {

    /**
     * SKU to show; if set before the views exist, initView2 binds it, and bindSku reads this field
     * as well as its argument.
     */
    public GoodsDetailBean.CurrGoodsSkuBean currGoodsSku;
    /**
     * 商品图片
     */
    public ImageView skuIconView;
    /**
     * 销售价
     */
    public TextView salePriceView;
    /**
     * 售价提示
     */
    public TextView salePriceTipsView;
    /**
     * 划线价标题
     */
    public TextView linePriceTitleView;
    /**
     * 划线价
     */
    public TextView linePriceView;
    /**
     * 拼团文本
     */
    public SuperButton groupBuyNumButton;
    /**
     * 竖轴提示
     */
    public ShaftView shaftView;
    public TextView exchangePointView;
    public TextView exchangeTipsView;
    public LinearLayout exchangeContainer;

    /**
     * Supplies the activity, event and spell data that bindSku reads.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * 是否是拼团
     */
    public boolean isGroupBuy = false;

    /**
     * 是否有定金
     */
    public boolean hasDeposit;

    /**
     * The no-arg constructor leaves this null, and isPindanActivity and bindSku call it directly,
     * so it must be assigned before either runs.
     */
    public TelsaTiaActivityType activityType;

    /**
     * Only read together with hasDeposit: true shows the final presale price, false the deposit
     * amount.
     */
    public boolean isPresale = false;

    /**
     * A public no-arg constructor is what the Android framework uses to re-create fragments.
     */
    public TelsaTiaHeaderFragment() {

    }

    public final boolean isPindanActivity() {
        // True only for pindanyushou activities whose detail carries a spell with at least one
        // spell level; the chained null checks let the shaft binding later read these without
        // failing.
        if (TextUtils.equals(activityType.getActivityType(), "pindanyushou") && goodsDetail.getActivity() != null && goodsDetail.getActivity().getSpell() != null
                && goodsDetail.getActivity().getSpell().getSpellLevel() != null && goodsDetail.getActivity().getSpell().getSpellLevel().size() > 0) {
            return true;
        }
        return false;
    }

    public TelsaTiaHeaderFragment(TelsaTiaActivityType activityType) {
        this.activityType = activityType;
    }

    @Override
    public final void initView2(View rootView) {
        skuIconView = rootView.findViewById(R.id.iv_app_goods_detail_sku_pick_icon);
        salePriceView = rootView.findViewById(R.id.tv_app_goods_detail_sku_pick_sale_price);
        exchangePointView = rootView.findViewById(R.id.tv_goods_detail_properrty_exchange_point);
        exchangeTipsView = rootView.findViewById(R.id.exchange_tips);
        groupBuyNumButton = rootView.findViewById(R.id.btn_group_buy_num);
        exchangeContainer = rootView.findViewById(R.id.ll_goods_detail_properrty_exchange_container);
        salePriceTipsView = rootView.findViewById(R.id.tv_app_goods_detail_sku_pick_sale_price_tips);
        linePriceTitleView = rootView.findViewById(R.id.tv_line_price_title);
        linePriceView = rootView.findViewById(R.id.tv_line_price);
        shaftView = rootView.findViewById(R.id.view_shaft);
        // Binds a SKU assigned before inflation; bindSku writes to these views, so it cannot run
        // earlier.
        if (currGoodsSku != null) {
            bindSku(currGoodsSku);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_goods_detail_sku_pick_dialog_header;
    }

    public final void bindSku(GoodsDetailBean.CurrGoodsSkuBean currGoodsSku) {
        // Only the first matching branch sets the label, e.g. a newcomer-priced SKU in a running
        // seckill still shows the newcomer label.
        if (this.currGoodsSku.getIsNewmanPrice() == 1) {
            //新人价
            salePriceTipsView.setText("新人特价: ");
            salePriceTipsView.setVisibility(View.VISIBLE);
        } else if ("miaosha001".equals(activityType.getActivityType()) && activityType.isSeckillInProgress()) {
            //秒杀活动且秒杀进行中
            if (activityType.isJifenEvent()) {
                exchangeTipsView.setText("秒杀换购价");
                salePriceTipsView.setVisibility(View.GONE);
            } else {
                salePriceTipsView.setText("秒杀价: ");
                salePriceTipsView.setVisibility(View.VISIBLE);
            }
        } else if (isPindanActivity()) {
            salePriceTipsView.setText("预售价: ");
            salePriceTipsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            salePriceTipsView.setVisibility(View.VISIBLE);
        } else if (isGroupBuy) {
            salePriceTipsView.setText("拼团价");
            salePriceTipsView.setVisibility(View.VISIBLE);
        } else if (activityType.isActivityInProgress()) {
            //是否有活动
            salePriceTipsView.setVisibility(View.VISIBLE);
            if (hasDeposit) { //二次预售活动
                if (isPresale){ //尾款支付阶段
                    salePriceTipsView.setText("预售价：");
                } else { //支付定金阶段
                    salePriceTipsView.setText("定金：");
                }
            } else {
                // An in-progress activity without a deposit shows no label.
                salePriceTipsView.setVisibility(View.GONE);
            }
        } else {
            salePriceTipsView.setVisibility(View.GONE);
        }

        // Only the first gallery image is loaded, and only if its big url is non-empty; otherwise
        // the icon keeps whatever it showed before.
        if (currGoodsSku.getGoodsGallery().size() > 0
                && !TextUtils.isEmpty(currGoodsSku.getGoodsGallery().get(0).getBig())) {
            ImageView iconView = this.skuIconView;
            if (iconView != null) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.imageView = iconView;
                builder.url = currGoodsSku.getGoodsGallery().get(0).getBig();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                builder.build().load();
            }
        }


        if (!TextUtils.isEmpty(currGoodsSku.getSellingPrice())) {
            // Points goods (event type jifen001) show exchange points, read from goodsDetail's
            // current SKU rather than the argument, next to the price.
            if (goodsDetail.getEvent() != null && "jifen001".equals(goodsDetail.getEvent().getEventType())) {
                exchangeContainer.setVisibility(View.VISIBLE);
                exchangePointView.setText(String.valueOf(goodsDetail.getCurrGoodsSku().getExchangeScore()));
            } else {
                exchangeContainer.setVisibility(View.GONE);
            }
            // An empty selling price leaves both the price text and the exchange row as they were.
            salePriceView.setText(currGoodsSku.getSellingPrice());
        }

        // The secondary row follows the same presale-then-group-buy order as the label.
        if (isPindanActivity()) {
            shaftView.setVisibility(View.VISIBLE);
            GoodsSpellBean spell = goodsDetail.getActivity().getSpell();
            List<GoodsSpellBean.SpellLevelBean> spellLevel = spell.getSpellLevel();
            // The shaft gets the spell's current count and its level list.
            shaftView.setData(spell.getSpellNum(), spellLevel);

            linePriceView.setVisibility(View.VISIBLE);
            linePriceTitleView.setVisibility(View.VISIBLE);
            // The marking price gets a ¥ prefix and strike-through, e.g. "99" is shown as "¥99".
            if (null != this.currGoodsSku) {
                if (!TextUtils.isEmpty(this.currGoodsSku.getMarkingPrice())) {
                    linePriceView.setText(new StringBuilder("¥")
                            .append(this.currGoodsSku.getMarkingPrice()).toString());
                    linePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
        } else if (isGroupBuy) {
            // Group price comes from the activity when present. The struck-through "单买价" is always
            // the SKU's own selling price. The group size below is only shown when the activity is
            // present.
            if (goodsDetail.getActivity() != null) {
                salePriceView.setText(goodsDetail.getActivity().getSellingPrice());
            } else {
                salePriceView.setText(this.currGoodsSku.getSellingPrice());
            }
            linePriceTitleView.setVisibility(View.VISIBLE);
            linePriceTitleView.setText("单买价");
            linePriceView.setVisibility(View.VISIBLE);
            linePriceView.setText(new StringBuilder("¥").append(this.currGoodsSku.getSellingPrice()).toString());
            linePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (goodsDetail.getActivity() != null) {
                groupBuyNumButton.setVisibility(View.VISIBLE);
                groupBuyNumButton.setText(goodsDetail.getActivity().getGroupPeopleNum() + "人团");
            }
        } else {
            // In-progress deposit activities show the activity's selling price in the presale
            // stage and its down payment before that, falling back to the SKU price when the
            // activity is missing.
            if (activityType.isActivityInProgress()) {
                if (hasDeposit) { //二次预售活动
                    if (goodsDetail.getActivity() != null) {
                        if (isPresale) {
                            salePriceView.setText(goodsDetail.getActivity().getSellingPrice());
                        } else {
                            salePriceView.setText(goodsDetail.getActivity().getDownPayment());
                        }
                    } else { // 活动取不到数据时，使用选中sku的数据
                        salePriceView.setText(this.currGoodsSku.getSellingPrice());
                    }
                } else {
                    salePriceView.setText(this.currGoodsSku.getSellingPrice());
                }

            } else {
                // With no activity in progress all secondary widgets are hidden; the in-progress
                // branch above leaves their visibility unchanged.
                shaftView.setVisibility(View.GONE);
                linePriceView.setVisibility(View.GONE);
                linePriceTitleView.setVisibility(View.GONE);
                groupBuyNumButton.setVisibility(View.GONE);
            }
        }

    }
}

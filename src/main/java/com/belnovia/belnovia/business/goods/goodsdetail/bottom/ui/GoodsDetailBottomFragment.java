/*
 * Drives the bottom action bar for ordinary goods: add to cart, buy now with an optional
 * shop-price tip, share or earn gold, and shop. initView2 binds the views and wires the click
 * listeners. Binding also sets up the share button, then applies either the sold-out state or the
 * normal add-cart and buy states. An activity typed pindanyushou changes the bar: add-cart becomes
 * a share button that is never disabled, buy now reads as a rush-buy button with its own
 * background, and the share container shows only for employees. onDistributionRangeEnd reruns the
 * share setup and enables or disables both buttons from the range status.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.zyyoona7.popup.EasyPopup;

import app.goodsdetail.listeners.GoodsDetailBottomClickListener;

/**
 * @描述: 商品详情底部fragment（普通商品）
 */
public class GoodsDetailBottomFragment extends GoodsDetailBottomBaseFragment {

    public static final int DEFAULT_TYPE = 0;

    /**加购物车按钮*/
    public TextView addCartButton;
    /**立即购买*/
    public TextView buyNowButton;
    /**立即购买提示*/
    public TextView buyNowTip;
    /**立即购买按钮容器*/
    public RelativeLayout buyNowContainer;
    /**店铺按钮*/
    public RelativeLayout shopContainer;

    //分享
    public RelativeLayout shareContainer;
    public TextView shareText;
    public TextView shareTips;
    public ImageView goldTipsIcon;
    public EasyPopup popup;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom;
    }
    @Override
    public final void initView2(View view) {
        super.initView2(view);
        // Exceptions from binding or wiring are logged and swallowed, so a failed setup can leave
        // buttons without listeners.
        try{
            //text文本设置
            initView(view);
            //点击监听初始化
            initEvent();
        }catch (Exception e){
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }

    /**
     * Codes passed to the listener: 1 add cart, 2 buy now, 3 share, 4 shop; updateShareView uses 0
     * for the gold tips icon.
     */
    public final void initEvent() {
        //加购物车监听
        addCartButton.setOnClickListener(new GoodsDetailBottomClickListener(this, 1));
        //立即购买监听
        buyNowContainer.setOnClickListener(new GoodsDetailBottomClickListener(this, 2));
        //分享监听
        shareContainer.setOnClickListener(new GoodsDetailBottomClickListener(this, 3));
        //店铺监听
        shopContainer.setOnClickListener(new GoodsDetailBottomClickListener(this, 4));
    }

    public final void initView(View view) {
        buyNowContainer = view.findViewById(R.id.rl_bottom_goods_detail_buy_now);
        addCartButton = view.findViewById(R.id.iv_bottom_goods_detail_add_cart);
        buyNowButton = view.findViewById(R.id.iv_bottom_goods_detail_buy_now);
        buyNowTip = view.findViewById(R.id.iv_bottom_goods_detail_buy_now_tip);
        shareText = view.findViewById(R.id.tv_bottom_goods_detail_share);
        shareTips = view.findViewById(R.id.tv_bottom_goods_detail_share_tips);
        shareContainer = view.findViewById(R.id.rl_bottom_goods_detail_share_container);
        shopContainer = view.findViewById(R.id.iv_bottom_goods_detail_shop_container);
        goldTipsIcon = view.findViewById(R.id.tv_bottom_goods_detail_gold_tips);
        // updateShareView runs before the buy state because it sets the buy container background.
        // updateBuyButton may then replace it with the pre-sale background, which would be lost if
        // the order were swapped.
        updateShareView();
        // When a bean is present its current SKU is read without a null check, so the SKU must
        // exist. A non-empty shop price such as 88 switches the label and shows the tip built from
        // goods_detail_buy_tips with 88.
        if (goodsDetailBean != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
            buyNowButton.setText(getString(R.string.goods_detail_buy));
            buyNowTip.setVisibility(View.VISIBLE);
            buyNowTip.setText(getString(R.string.goods_detail_buy_tips, goodsDetailBean.getCurrGoodsSku().getShopPrice()));
        } else {
            buyNowTip.setVisibility(View.GONE);
        }
        //当商品被抢完时
        if (goodsDetailBean != null && goodsDetailBean.getIsSellOut() == 1) {
            // Only isSellOut equal to 1 takes this path; here updateAddCartButton is not called,
            // so a pindan add-cart button keeps the layout's text.
            disableAddCart();
            setBuyButtonState(0);
        } else {
            updateAddCartButton();
            updateBuyButton();
        }
    }

    @Override
    public final void onShopShow() {
        // Does nothing until the shop container is bound.
        if (shopContainer == null) {
            return;
        }
        shopContainer.setVisibility(View.VISIBLE);
    }

    public final void updateShareView() {
        if (goodsDetailBean == null) {
            return;
        }
        UserService userService = UserService.getInstance();
        UserInfo userInfo = userService.getUserInfo(activity);
        // Share shows for employees regardless of stock or activity. For users whose isTwitter
        // flag is 1, it shows only when the goods are not sold out and not a pindan activity. The
        // buy container background switches with it between the left variant and the plain one.
        if (userInfo.getIs_employee() == 1 || (userInfo.getIsTwitter() == 1 && goodsDetailBean.getIsSellOut() != 1 && !isPindanActivity())) {
            shareContainer.setVisibility(View.VISIBLE);
            buyNowContainer.setBackgroundResource(R.drawable.app_goods_detail_bottom_buy_now_left);
            // A positive share coin count turns share into the distribution label with a coin
            // count and gold tips icon, e.g. 20 shows 20金币; zero or a missing SKU keeps the plain
            // share label.
            if (goodsDetailBean.getCurrGoodsSku() != null && goodsDetailBean.getCurrGoodsSku().getShareCoin() > 0) {
                shareText.setText(activity.getResources().getString(R.string.goods_detail_distribution));
                shareTips.setVisibility(View.VISIBLE);
                shareTips.setText(goodsDetailBean.getCurrGoodsSku().getShareCoin() + "金币");
                goldTipsIcon.setVisibility(View.VISIBLE);
                goldTipsIcon.setOnClickListener(new GoodsDetailBottomClickListener(this, 0));
            } else {
                //设置分享文字
                shareText.setText(activity.getResources().getString(R.string.goods_detail_share));
                shareTips.setVisibility(View.GONE);
                goldTipsIcon.setVisibility(View.GONE);
            }
        } else {
            goldTipsIcon.setVisibility(View.GONE);
            shareContainer.setVisibility(View.GONE);
            buyNowContainer.setBackgroundResource(R.drawable.app_goods_detail_bottom_buy_now);
        }
    }

    /**
     * 是否为拼单预售活动
     */
    public final boolean isPindanActivity() {
        // TextUtils.equals treats a null activity type as not matching, so only an activity typed
        // exactly pindanyushou counts.
        if (goodsDetailBean.getActivity() != null) {
            return TextUtils.equals(goodsDetailBean.getActivity().getActivityType(), "pindanyushou");
        }
        return false;
    }

    public final void updateAddCartButton() {
        // Always ends enabled with the normal colours, undoing disableAddCart; only the label
        // depends on the pindan check.
        if (isPindanActivity()) {
            addCartButton.setText("分享好友");
        } else {
            addCartButton.setText("加购物车");
        }
        addCartButton.setBackgroundResource(R.drawable.common_shape_ffffff_solid_ffa813_stroke_2dp_radius_4dp);
        addCartButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        addCartButton.setEnabled(true);
    }

    public final void updateBuyButton() {
        // Colour and enabled state are reset first so a previous disabled state is cleared; the
        // pindan branch then overrides the text colour to white.
        buyNowButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        buyNowContainer.setEnabled(true);
        if (goodsDetailBean != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
            buyNowButton.setText(getString(R.string.goods_detail_buy));
            buyNowTip.setVisibility(View.VISIBLE);
            buyNowTip.setText(getString(R.string.goods_detail_buy_tips, goodsDetailBean.getCurrGoodsSku().getShopPrice()));
            buyNowTip.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        } else {
            if (isPindanActivity()) {
                buyNowButton.setText("立即抢购");
                buyNowButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff));
                buyNowContainer.setBackgroundResource(R.drawable.app_goods_detail_bottom_buy_now_pre_sale);
            } else {
                buyNowButton.setText(getString(R.string.goods_detail_buy_now));
            }
            buyNowTip.setVisibility(View.GONE);
        }
    }

    public final void disableAddCart() {
        //如果是拼单，则加入不会被禁用
        if (isPindanActivity()) {
            // The pindan early return leaves the button as it was, including enabled, even when
            // sold out or out of range.
            return;
        }
        addCartButton.setBackgroundResource(R.drawable.app_goods_detail_bottom_can_not_add_cart_btn_bg);
        addCartButton.setTextColor(Color.parseColor("#FFDDA3"));
        addCartButton.setEnabled(false);
    }

    public final void setBuyButtonState(int buttonState) {
        // The tip colour is set for every state, including unknown ones, before the switch.
        buyNowTip.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_EE8787));
        switch (buttonState) {
            case 0: {
                //商品抢完了
                buyNowButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                buyNowTip.setVisibility(View.GONE);
                buyNowButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowContainer.setEnabled(false);
                break;
            }
            case 2: {
                //活动未开始
                buyNowButton.setText(getString(R.string.goods_detail_activity_status_pre));
                buyNowTip.setVisibility(View.GONE);
                buyNowButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowContainer.setEnabled(false);
                break;
            }
            // Keeps the normal price-dependent label, with the shop-price tip still visible when a
            // price exists, but disables the button; unlike updateBuyButton it does not touch the
            // background or the tip text.
            case 1: {
                if (goodsDetailBean != null && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getShopPrice())) {
                    buyNowButton.setText(getString(R.string.goods_detail_buy));
                    buyNowTip.setVisibility(View.VISIBLE);
                } else {
                    if (isPindanActivity()) {
                        buyNowButton.setText("立即抢购");
                    } else {
                        buyNowButton.setText(getString(R.string.goods_detail_buy_now));
                    }
                    buyNowTip.setVisibility(View.GONE);
                }
                buyNowButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowContainer.setEnabled(false);
                break;
            }
            case 3: {
                //活动已结束
                buyNowButton.setText(getString(R.string.goods_detail_activity_status_end));
                buyNowTip.setVisibility(View.GONE);
                buyNowButton.setTextColor(Color.parseColor("#FFCE7A"));
                buyNowContainer.setEnabled(false);
                break;
            }
            default:
                break;
        }
    }

    /**配送范围判定结果*/
    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean event) {
        try {
            // Share setup is refreshed for every status; statuses other than 0 and 1 leave both
            // buttons as they were.
            updateShareView();
            if (event.getStatus() == 0) {
                //判定在范围内
                updateAddCartButton();
                updateBuyButton();
            } else if (event.getStatus() == 1) {
                //超出配送范围
                setBuyButtonState(1);
                disableAddCart();
            }
        }catch (Exception e){
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }
}

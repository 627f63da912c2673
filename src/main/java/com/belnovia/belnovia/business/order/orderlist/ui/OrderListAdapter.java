/*
 * Binds each order in a list to one RecyclerView row. A row shows the shop name and a status line
 * built from the API status and the group-buy or presale state. It also shows the goods, either as
 * one detailed item or as a strip of thumbnails, plus totals, the price and the action buttons
 * that fit the order's state. Clicks go to separate listener classes that receive this adapter and
 * call back through the three public listener fields at the end. Orders with API status 10 carry a
 * countdown that is computed from the order's deadline on bind and on attach, and stopped on
 * detach.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;
import com.belnovia.belnovia.widget.TagTextView;
import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate views and resolve string resources; the inner ViewHolder also reads it when
     * a countdown expires.
     */
    public BaseActivity activity;
    /**
     * Holds the list passed to the constructor by reference, so changes to it need the usual
     * notify calls; a null list gives zero rows.
     */
    public List<OrderListBean.ListBean> orderList;
    /**
     * Scratch list shared by all binds: it is cleared and refilled for each multi-item order and
     * consumed at once by bindGoodsImages, so its contents only matter within one onBindViewHolder
     * call.
     */
    public ArrayList<OrderListBean.ListBean.ItemListBean> flatItems = new ArrayList<>();

    /**
     * ViewHolder
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        // ViewGroup
        public LinearLayout rootLayout;
        public LinearLayout itemLayout;
        public LinearLayout moreItemLayout;
        public RelativeLayout cutLayout;
        // TextView
        public TextView shopNameText;
        public TextView statusText;
        public TagTextView goodsNameText;
        public TextView suitDiscountText;//组合装优惠金额
        public TextView goodsRuleText;
        public TextView goodsPriceText;
        public TextView goodsCountText;
        public AppCompatTextView cutPriceText;
        public TextView totalCountText;
        public TextView totalPriceText;
        public TextView weiKuanDiscountText;
        public TextView dinJinPriceText;

        // ImageView
        public AppCompatImageView cornerImage;
        public AppCompatImageView goodsImage;
        // 分割线
        public View moreItemDivider;
        // 倒计时组件
        public CountdownView countdownView;
        // 商品标签
        public SuperButton goodsTagButton;
        // 左侧按钮
        public SuperButton leftButton;
        // 右侧按钮
        public SuperButton rightButton;
        // 预售详情
        public SuperButton preSaleDetailButton;
        // 访问好友 团（预售中）
        public SuperButton visitFriendGroupButton;
        // 底部通用按钮Layout
        public RelativeLayout buttonLayout;

        /**
         * 构造方法
         *
         * @param itemView
         */
        public OrderListViewHolder(@NonNull View itemView) {
            // Every view is looked up once here; the bind method then only changes text, listeners
            // and visibility on these references.
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_app_order_list_root);
            shopNameText = itemView.findViewById(R.id.tv_app_order_list_shop_name);
            statusText = itemView.findViewById(R.id.tv_app_order_list_status);
            countdownView = itemView.findViewById(R.id.cv_app_order_list_time);
            moreItemLayout = itemView.findViewById(R.id.ll_app_order_list_more_item);
            moreItemDivider = itemView.findViewById(R.id.v_app_order_list_more_item);

            itemLayout = itemView.findViewById(R.id.ll_app_order_list_item);
            goodsTagButton = itemView.findViewById(R.id.iv_app_order_list_goods_tag);
            cornerImage = itemView.findViewById(R.id.iv_app_order_list_goods_corner_img);
            goodsImage = itemView.findViewById(R.id.iv_app_order_list_goods_img);
            goodsNameText = itemView.findViewById(R.id.tv_app_order_list_goods_name);
            goodsRuleText = itemView.findViewById(R.id.tv_app_order_list_goods_rule);
            suitDiscountText = itemView.findViewById(R.id.tv_app_order_list_suit_discount_amount);
            goodsPriceText = itemView.findViewById(R.id.tv_app_order_list_goods_price);
            goodsCountText = itemView.findViewById(R.id.tv_app_order_list_goods_count);

            cutLayout = itemView.findViewById(R.id.rl_app_order_list_cut);
            cutPriceText = itemView.findViewById(R.id.tv_app_order_list_cut_price);
            totalCountText = itemView.findViewById(R.id.tv_app_order_list_totle_count);
            weiKuanDiscountText = itemView.findViewById(R.id.tv_app_order_list_wei_kuan_dis);
            totalPriceText = itemView.findViewById(R.id.tv_app_order_list_total_price);
            dinJinPriceText = itemView.findViewById(R.id.tv_app_order_list_dinjin_price);

            buttonLayout = itemView.findViewById(R.id.rl_app_order_list_btn);
            leftButton = itemView.findViewById(R.id.tv_app_order_list_btn_left);
            rightButton = itemView.findViewById(R.id.tv_app_order_list_btn_right);
            preSaleDetailButton = itemView.findViewById(R.id.tv_app_order_list_btn_pre_sale_detail);
            visitFriendGroupButton = itemView.findViewById(R.id.tv_app_order_list_btn_visit_friend_group_sale);
        }


        /**
         * 更新倒计时控件
         */
        public void updateCountdown(long timeLeft, OrderListViewHolder viewHolder, int spellOrderStatus) {

            // The remainder is in milliseconds; a positive value starts the widget from it, while
            // zero or negative means the deadline has passed. Example: a deadline 90000 ms after
            // now starts the countdown at 90000.
            if (timeLeft > 0) {
                countdownView.start(timeLeft);
            } else {
                // 倒计时结束
                countdownView.stop();
                // An expired countdown is frozen at zeros. Unless the spell status is 11 (awaiting
                // balance payment, per the note below), the row also switches to the closed-deal
                // text and hides its countdown and buttons; status 11 rows keep their status text
                // and buttons.
                countdownView.allShowZero();
                // 预售状态：尾款待支付
                if (spellOrderStatus != 11) {
                    viewHolder.countdownView.setVisibility(View.GONE);
                    viewHolder.statusText.setText(activity.getString(R.string.order_list_close_deal));
                    viewHolder.buttonLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 构造方法
     *
     * @param activity
     * @param list
     */
    public OrderListAdapter(BaseActivity activity, List list) {
        // The raw List is assigned unchecked to orderList, so callers must pass
        // OrderListBean.ListBean elements or later casts in get() calls fail.
        this.activity = activity;
        this.orderList = list;
    }

    /**
     * 跳转订单详情
     *
     * @param position
     */
    public void openOrderDetail(int position) {
        // Opens the order detail route with the order's ono and oslSeq as string extras; position
        // must be a valid index into orderList, or get throws.
        ARouter.getInstance().build("/view/orderDetail")
                .withString("ono", orderList.get(position).getOno())
                .withString("osl_seq", orderList.get(position).getOslSeq())
                .navigation();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // viewType is ignored: every status code inflates the same layout, and onBindViewHolder
        // sets each view for the order it binds.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_order_list_item_view, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
        //刷新待付款状态下的倒计时
        final int position = viewHolder.getAdapterPosition();
        // A holder can be attached before it has an adapter position; such holders are skipped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only status 10 orders have a countdown. It is recomputed here from the stored deadline,
        // so a row scrolled back into view shows the time actually left rather than where it
        // stopped on detach.
        if (orderList.get(position).getApiStatusCode() == 10) {
            OrderListBean.ListBean bean = orderList.get(position);
            //计算订单待支付倒计时
            long countDown = bean.getCountDownTime() - System.currentTimeMillis();
            viewHolder.updateCountdown(countDown, viewHolder, orderList.get(position).getSpellOrderStatus());
            bean.getCurrentTime();
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
        super.onViewDetachedFromWindow(viewHolder);
        // Stops off-screen rows from ticking; the remaining time need not be saved because attach
        // and bind recompute it from the deadline.
        if (viewHolder.countdownView != null) {
            viewHolder.countdownView.stop();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderListViewHolder viewHolder = (OrderListViewHolder) holder;


        // Click listeners are recreated on every bind with the current position, so a recycled
        // holder never keeps an old row's position; the root and the divider pass different action
        // values, 0 and 1.
        viewHolder.rootLayout.setOnClickListener(new OrderAdapterItemClickListener(this, position, 0));
        viewHolder.moreItemDivider.setOnClickListener(new OrderAdapterItemClickListener(this, position, 1));
        viewHolder.shopNameText.setText(orderList.get(position).getShopName());

        // Both flags come from substring checks on the marketing type, so a value containing both
        // markers sets both; a null marketing type leaves both false.
        boolean isPinTuan = false;//拼团
        boolean isDingJin = false;//定金
        if (orderList.get(position).getMarketingType() != null) {
            //拼团 标记
            isPinTuan = orderList.get(position).getMarketingType().contains("pintuan001");
            //定金 标记
            isDingJin = orderList.get(position).getMarketingType().contains("dingjin001");
        }

        //尾款支付截止时间
        long finalPaymentEndTime = (long) orderList.get(position).getFinalPaymentEndTime() * 1000;
        //尾款支付开始时间
        long finalPaymentStartTime = (long) orderList.get(position).getFinalPaymentStartTime() * 1000;
        //当前时间戳
        long currentTime = (long) orderList.get(position).getCurrentTime() * 1000;
        //拼单/预售状态
        int mSpellOrderStatus = orderList.get(position).getSpellOrderStatus();
        // Set to 20 on every bind because the spell-status-11 branch narrows it to 8 and holders
        // are reused.
        viewHolder.shopNameText.setMaxEms(20);
        // Status text is chosen in priority order. Spell status 3 with API code 20 gives the
        // failure text. Spell status 1 with code 20 first sets the API status name, then replaces
        // it with the waiting text. Spell status 11 reaches its own branch only with code 10 or
        // 110, because any other code is caught by the branch before. Spell status 0 always falls
        // through to the API status name.
        if (mSpellOrderStatus == 3 && orderList.get(position).getApiStatusCode() != 80) {
            viewHolder.statusText.setText(isPinTuan ? "拼团失败 交易关闭" : "预售失败");
        } else if (mSpellOrderStatus > 0 && (orderList.get(position).getApiStatusCode() != 110 && orderList.get(position).getApiStatusCode() != 10)) {
            viewHolder.statusText.setText(orderList.get(position).getApiStatusName());

            if (mSpellOrderStatus == 1) {//拼单中
                viewHolder.statusText.setText(isPinTuan ? "待成团" : "预售拼单中");
            }
        } else if (mSpellOrderStatus == 11) {
            viewHolder.shopNameText.setMaxEms(8);
            viewHolder.shopNameText.setSingleLine(true);
            viewHolder.shopNameText.setEllipsize(TextUtils.TruncateAt.END);
            // The times were read as seconds and scaled above; the cast widens to long before
            // multiplying, so 1700000000 becomes 1700000000000 ms without int overflow. Before the
            // start time the row shows when balance payment opens; from then on it shows the
            // deadline.
            if (finalPaymentStartTime > currentTime) {//尾款支付尚未开始
                String finalPaymentTime = TimeUtil.formatDate("MM月dd日 HH:mm:ss", finalPaymentStartTime);//尾款支付开始时间
                viewHolder.statusText.setText(finalPaymentTime + "开始支付尾款");
            } else {
                String finalPaymentTime = TimeUtil.formatDate("MM月dd日 HH:mm:ss", finalPaymentEndTime);//尾款支付结束时间
                viewHolder.statusText.setText(finalPaymentTime + "尾款支付截止");
            }
        } else {
            viewHolder.statusText.setText(orderList.get(position).getApiStatusName());
        }

        // With a null or empty item list, this whole block is skipped: item views, totals, buttons
        // and the countdown are not set for this order.
        if (orderList.get(position).getItemList() != null && orderList.get(position).getItemList().size() != 0) {
            // A single item is shown in full with its image, name, spec or combo tag, price and
            // quantity; several items are shown as a strip of thumbnails.
            if (orderList.get(position).getItemList().size() == 1) {
                //1 组合装
                if (orderList.get(position).getItemList().get(0).getCombineMainGoods() == 1) {
                    //支付之后订单列表中组合装显示所有子商品信息，支付前只显示组合装本身，不显示子商品
                    if (orderList.get(position).getPayTime() == 0) {
                        // An unpaid single combo is shown as itself, with the combo tag and no
                        // spec line; a paid one is shown as its sub-items in the else branch
                        // below.
                        viewHolder.itemLayout.setVisibility(View.VISIBLE);
                        viewHolder.moreItemLayout.setVisibility(View.GONE);
                        viewHolder.moreItemDivider.setVisibility(View.GONE);
                        viewHolder.goodsRuleText.setVisibility(View.GONE);
                        viewHolder.goodsNameText.setSuitCombination(true);
                        viewHolder.goodsNameText.setContentAndTag(orderList.get(position).getItemList().get(0).getGoodsName(), "[组合装]");
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = viewHolder.goodsImage;
                        builder.url = orderList.get(position).getItemList().get(0).getPicUrl();
                        builder.placeholderResId = R.drawable.app_goods_img_default;
                        g_2.g(builder);
                        loadCornerImage(orderList.get(position).getItemList().get(0).getCornerImg(), viewHolder.cornerImage);
                        bindGoodsTag(viewHolder.goodsTagButton, orderList.get(position).getItemList().get(0).getGoodsTag());
                        //套购优惠金额显示
                        if (orderList.get(position).getItemList().get(0).getSuitDiscountAmount() > 0) {
                            // The suit discount is held in cents and converted to a yuan string
                            // for the resource text; zero or less hides the line.
                            viewHolder.suitDiscountText.setText(activity.getString(R.string.order_list_suit_discount_amount, StringUtil.centsToYuan(orderList.get(position).getItemList().get(0).getSuitDiscountAmount())));
                            viewHolder.suitDiscountText.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.suitDiscountText.setVisibility(View.GONE);
                        }
                        String goodsPrice = orderList.get(position).getItemList().get(0).getPrice();
                        viewHolder.goodsPriceText.setText(goodsPrice);
                        String goodsCount = orderList.get(position).getItemList().get(0).getQty();
                        viewHolder.goodsCountText.setText(activity.getString(R.string.order_list_goods_num, goodsCount));
                    } else {
                        viewHolder.itemLayout.setVisibility(View.GONE);
                        // A paid lone combo is expanded straight into its sub-item thumbnails, and
                        // the combo's own name and price are hidden with itemLayout.
                        bindGoodsImages(viewHolder.moreItemDivider, viewHolder.moreItemLayout, orderList.get(position).getItemList().get(0).getSubItemList());
                    }
                } else {
                    // A normal single item turns the combo flag off, shows the spec line and hides
                    // the suit discount, undoing what the combo path sets on a reused holder.
                    viewHolder.itemLayout.setVisibility(View.VISIBLE);
                    viewHolder.moreItemLayout.setVisibility(View.GONE);
                    viewHolder.moreItemDivider.setVisibility(View.GONE);
                    viewHolder.suitDiscountText.setVisibility(View.GONE);
                    viewHolder.goodsRuleText.setVisibility(View.VISIBLE);
                    viewHolder.goodsNameText.setSuitCombination(false);
                    viewHolder.goodsNameText.setContentAndTag(orderList.get(position).getItemList().get(0).getGoodsName(), "");
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = viewHolder.goodsImage;
                    builder.url = orderList.get(position).getItemList().get(0).getPicUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    g_2.g(builder);
                    loadCornerImage(orderList.get(position).getItemList().get(0).getCornerImg(), viewHolder.cornerImage);
                    bindGoodsTag(viewHolder.goodsTagButton, orderList.get(position).getItemList().get(0).getGoodsTag());
                    String specInfo = "";
                    List<OrderListBean.ListBean.ItemListBean.SkuSpecBean> skuSpecInfoBeans = orderList.get(position).getItemList().get(0).getSkuSpec();
                    // The spec line is the rule prefix followed by each spec value and a space;
                    // for example, values Red and XL give the prefix plus "Red XL " with a
                    // trailing space. With no specs, the text is set empty rather than hidden.
                    if (null != skuSpecInfoBeans && skuSpecInfoBeans.size() != 0) {
                        StringBuffer specInfoBuffer = new StringBuffer();
                        specInfoBuffer.append(activity.getString(R.string.order_list_goods_rule_dec));
                        for (int j = 0; j < skuSpecInfoBeans.size(); j++) {
                            specInfoBuffer.append(skuSpecInfoBeans.get(j).getSpecValue());
                            specInfoBuffer.append(" ");
                        }
                        specInfo = specInfoBuffer.toString();
                    }
                    viewHolder.goodsRuleText.setText(specInfo);
                    String goodsPrice = orderList.get(position).getItemList().get(0).getPrice();
                    viewHolder.goodsPriceText.setText(goodsPrice);
                    String goodsCount = orderList.get(position).getItemList().get(0).getQty();
                    viewHolder.goodsCountText.setText(activity.getString(R.string.order_list_goods_num, goodsCount));
                }
            } else {
                viewHolder.itemLayout.setVisibility(View.GONE);
                // Multi-item orders are flattened: unpaid combos stay as one entry, paid combos
                // are replaced by their sub-items, and normal items are kept. Example: items [A,
                // combo B with b1, b2] give [A, B] before payment and [A, b1, b2] after.
                flatItems.clear();
                for (int i = 0; i < orderList.get(position).getItemList().size(); i++) {
                    if (orderList.get(position).getItemList().get(i).getCombineMainGoods() == 1) {
                        if (orderList.get(position).getPayTime() == 0) {//支付前只显示组合装不显示子商品
                            flatItems.add(orderList.get(position).getItemList().get(i));
                        } else {//支付后显示子商品
                            flatItems.addAll(orderList.get(position).getItemList().get(i).getSubItemList());
                        }
                    } else {
                        flatItems.add(orderList.get(position).getItemList().get(i));
                    }

                }
                bindGoodsImages(viewHolder.moreItemDivider, viewHolder.moreItemLayout, flatItems);
            }
            String settlementDesc = "";
            // With settlement method 2, the real-pay wording is used only for API code 50.
            // Otherwise the wording follows payment: have-pay while pay time is 0, real-pay after.
            // Only the non-deposit count text below uses this label.
            if (orderList.get(position).getSettlementMethod() == 2) {
                settlementDesc = (orderList.get(position).getApiStatusCode() == 50)
                        ? activity.getString(R.string.order_list_goods_real_pay)
                        : activity.getString(R.string.order_list_goods_have_pay);
            } else {
                settlementDesc = (orderList.get(position).getPayTime() == 0)
                        ? activity.getString(R.string.order_list_goods_have_pay)
                        : activity.getString(R.string.order_list_goods_real_pay);
            }

            //优惠金额
            if (!TextUtils.isEmpty(orderList.get(position).getMarketingDiscount()) && !"0.00".equals(orderList.get(position).getMarketingDiscount())) {
                // The discount row is hidden when the value is empty or exactly the string "0.00";
                // any other text shows it through the coupon price resource.
                viewHolder.cutLayout.setVisibility(View.VISIBLE);
                viewHolder.cutPriceText.setText(activity.getString(R.string.confirm_order_coupon_price,
                        orderList.get(position).getMarketingDiscount()));
            } else {
                viewHolder.cutLayout.setVisibility(View.GONE);
            }
            //定金、尾款
            String downPayment = StringUtil.centsToYuan(orderList.get(position).getDownPayment());
            // Both amounts are cents converted to yuan strings; for non-deposit orders,
            // needBalancePayment is replaced below by the order's total pay string.
            String needBalancePayment = StringUtil.centsToYuan(orderList.get(position).getNeedBalancePayment());
            String goodsCount = "";
            // Deposit orders pick the count text by spell status. Statuses 0 and 13 use the
            // deposit-pending text; 11 and 14 use the balance-pending text; 12 uses the
            // balance-paid text and changes the title. Any other status leaves the count text
            // empty.
            if (isDingJin) {
                viewHolder.weiKuanDiscountText.setVisibility(View.VISIBLE);
                viewHolder.dinJinPriceText.setVisibility(View.VISIBLE);
                String title = "   尾款需付款  ";
                if (mSpellOrderStatus == 0) {
                    goodsCount = activity.getString(R.string.order_list_goods_number_dai_fu_ding_jin, orderList.get(position).getTotalQty());
                } else if (mSpellOrderStatus == 11) {
                    goodsCount = activity.getString(R.string.order_list_goods_number_dai_fu_wei_kuan, orderList.get(position).getTotalQty());
                } else if (mSpellOrderStatus == 12) {
                    goodsCount = activity.getString(R.string.order_list_goods_number_yi_zhi_fu_wei_kuan, orderList.get(position).getTotalQty());
                    title = "   尾款实付款  ";
                } else if (mSpellOrderStatus == 13) {
                    goodsCount = activity.getString(R.string.order_list_goods_number_dai_fu_ding_jin, orderList.get(position).getTotalQty());

                } else if (mSpellOrderStatus == 14) {
                    goodsCount = activity.getString(R.string.order_list_goods_number_dai_fu_wei_kuan, orderList.get(position).getTotalQty());

                }
                viewHolder.weiKuanDiscountText.setText(title);
                // The deposit line is two spaces, the currency symbol and the deposit in yuan.
                viewHolder.dinJinPriceText.setText(LogUtils.newBuilderFromString("  ")
                        .append(activity.getString(R.string.goods_price_unit_symbol))
                        .append(downPayment)
                        .toString());

            } else {
                viewHolder.weiKuanDiscountText.setVisibility(View.GONE);
                viewHolder.dinJinPriceText.setVisibility(View.GONE);
                goodsCount = activity.getString(R.string.order_list_goods_number, orderList.get(position).getTotalQty(), settlementDesc);
                // Non-deposit orders show the total pay string as the amount, without cent
                // conversion.
                needBalancePayment = orderList.get(position).getTotalPay();

            }
            viewHolder.totalCountText.setText(goodsCount);
            long usecreditamount = orderList.get(position).getUseCreditAmount();
            // With no credit used, the price is the currency symbol plus the amount; otherwise the
            // resource string formats the credit amount and the money amount together.
            if (usecreditamount <= 0) {
                viewHolder.totalPriceText.setText(activity.getString(R.string.goods_price_unit_symbol) + needBalancePayment);
            } else {
                viewHolder.totalPriceText.setText(activity.getString(R.string.order_list_goods_total_price_score, usecreditamount, needBalancePayment));
            }

            // Settlement method 2 shows no buttons and no countdown at all, whatever the status.
            if (orderList.get(position).getSettlementMethod() == 2) {
                // 不显示按钮
                viewHolder.buttonLayout.setVisibility(View.GONE);
                viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                viewHolder.visitFriendGroupButton.setVisibility(View.GONE);
                viewHolder.countdownView.setVisibility(View.GONE);
            } else {
                // 按钮显示
                OrderListBean.ListBean tempBean = orderList.get(position);
                // Buttons depend on the API status code. Each action listener gets this adapter,
                // the order and an index, 0 to 4 across the cases, that identifies the button.
                switch (tempBean.getApiStatusCode()) {
                    //待付款
                    case 10:
                        // Status 10 shows cancel on the left and a pay button on the right; the
                        // right button's wording, and whether the layout shows, depend on deposit
                        // state.
                        viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                        viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                        viewHolder.visitFriendGroupButton.setVisibility(View.GONE);
                        // 左：取消订单
                        viewHolder.leftButton.setVisibility(View.VISIBLE);
                        viewHolder.leftButton.setText(activity.getString(R.string.order_list_btn_cancel_order));
                        viewHolder.leftButton.setOnClickListener(new OrderListActionClickListener(this, tempBean, 0));
                        // 右：去付款（特殊情况展示 立即支付尾款||立即支付定金）
                        viewHolder.rightButton.setVisibility(View.VISIBLE);
                        if (isDingJin) {
                            if (tempBean.getSpellOrderStatus() == 0) {
                                //定金待支付
                                viewHolder.rightButton.setText(activity.getString(R.string.order_list_btn_go_pay_din_jin));
                            } else {
                                // Raw seconds are compared here, unlike the scaled values above.
                                // Both bounds are exclusive, so at exactly the start or end second
                                // the layout is hidden; inside the window, only the pay-balance
                                // button remains.
                                if (tempBean.getFinalPaymentStartTime() < tempBean.getCurrentTime() && tempBean.getFinalPaymentEndTime() > tempBean.getCurrentTime()) {
                                    viewHolder.leftButton.setVisibility(View.GONE);
                                    viewHolder.rightButton.setText(activity.getString(R.string.order_list_btn_go_pay_wei_kuan));
                                } else {
                                    //不在尾款支付时间内，隐藏按钮
                                    viewHolder.buttonLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            viewHolder.rightButton.setText(activity.getString(R.string.order_list_btn_go_pay));
                        }
                        // The pay listener is attached even when the layout was hidden above, and
                        // it carries both the deposit and group-buy flags.
                        viewHolder.rightButton.setOnClickListener(new OrderGoPayClickListener(this, isDingJin, tempBean, isPinTuan));
                        break;
                    // Status 11 replaces the bottom buttons with the visit-friend-group button
                    // alone.
                    case 11:
                        viewHolder.buttonLayout.setVisibility(View.GONE);
                        viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                        viewHolder.visitFriendGroupButton.setVisibility(View.VISIBLE);
                        viewHolder.visitFriendGroupButton.setOnClickListener(new OrderListActionClickListener(this, tempBean, 1));
                        break;
                    case 40:
                        // 左：查看物流
                        viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                        viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                        viewHolder.visitFriendGroupButton.setVisibility(View.GONE);
                        // The logistics button appears only with a nonzero delivery package count;
                        // confirm-take is always shown for status 40.
                        if (tempBean.getDeliveryPackageNumber() == 0) {
                            viewHolder.leftButton.setVisibility(View.GONE);
                        } else {
                            viewHolder.leftButton.setVisibility(View.VISIBLE);
                            viewHolder.leftButton.setText(activity.getString(R.string.order_list_btn_see_logistics));
                            viewHolder.leftButton.setOnClickListener(new OrderListActionClickListener(this, tempBean, 2));
                        }
                        // 右：确认提货
                        viewHolder.rightButton.setVisibility(View.VISIBLE);
                        viewHolder.rightButton.setText(activity.getString(R.string.order_list_btn_confirm_take));
                        viewHolder.rightButton.setOnClickListener(new OrderListActionClickListener(this, tempBean, 3));
                        break;
                    case 50:
                        // 隐藏
                        viewHolder.buttonLayout.setVisibility(View.GONE);
                        viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                        viewHolder.visitFriendGroupButton.setVisibility(View.GONE);
                        break;
                    // 其他状态
                    default:
                        // 隐藏
                        viewHolder.buttonLayout.setVisibility(View.GONE);
                        // Other codes hide every button, except that group-buy orders with a
                        // positive spell status show the presale detail button.
                        viewHolder.visitFriendGroupButton.setVisibility(View.GONE);
                        viewHolder.preSaleDetailButton.setVisibility(View.GONE);
                        if (isPinTuan && tempBean.getSpellOrderStatus() > 0) {
                            // 预售详情
                            viewHolder.preSaleDetailButton.setVisibility(View.VISIBLE);
                            viewHolder.preSaleDetailButton.setOnClickListener(new OrderListActionClickListener(this, tempBean, 4));
                        }
                        break;
                }
                //刷新待付款状态下的倒计时
                OrderListBean.ListBean orderBean = orderList.get(position);
                if (orderBean.getApiStatusCode() == 10) {
                    // The countdown is made visible before updateCountdown so that an expired
                    // order can still be hidden there. The end listener is rebuilt on each bind
                    // with the current holder.
                    viewHolder.countdownView.setVisibility(View.VISIBLE);
                    long countDown = orderBean.getCountDownTime() - System.currentTimeMillis();
                    viewHolder.updateCountdown(countDown, viewHolder, orderBean.getSpellOrderStatus());
                    viewHolder.countdownView.setOnCountdownEndListener(new OrderListCallbacks(this, viewHolder));
                    //定金订单已进入预售状态时不显示倒计时
                    if (isDingJin && orderBean.getSpellOrderStatus() != 0) {
                        // Deposit orders past spell status 0 hide the countdown; the others are
                        // restarted after the time was set above.
                        viewHolder.countdownView.setVisibility(View.GONE);
                    } else {
                        viewHolder.countdownView.restart();
                    }
                } else {
                    // Every status other than 10 hides the countdown.
                    viewHolder.countdownView.setVisibility(View.GONE);
                }

            }


        }
    }

    /**
     * 加载商品数据
     *
     * @param divider
     * @param moreItemLayout
     */
    public void bindGoodsImages(View divider, LinearLayout moreItemLayout, List<OrderListBean.ListBean.ItemListBean> bottomImgList) {
        moreItemLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // The strip and divider are shown even for an empty list. Old thumbnails are removed
        // first, so a rebound row does not pile up children; each item then gets a newly inflated
        // thumbnail with its corner image, first tag and main image.
        moreItemLayout.removeAllViews();
        for (int i = 0; i < bottomImgList.size(); i++) {
            View goodsImageView = View.inflate(activity, R.layout.app_order_list_image_view, null);
            AppCompatImageView goodsImage = goodsImageView.findViewById(R.id.iv_app_order_list_goods_image);
            AppCompatImageView cornerImg = goodsImageView.findViewById(R.id.iv_app_order_list_corner_img);
            SuperButton goodsTag = goodsImageView.findViewById(R.id.tv_app_order_list_goods_tag);
            // 角标图片
            loadCornerImage(bottomImgList.get(i).getCornerImg(), cornerImg);
            // 商品标签
            bindGoodsTag(goodsTag, bottomImgList.get(i).getGoodsTag());
            // 商品主图
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = goodsImage;
            builder.url = bottomImgList.get(i).getPicUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();
            moreItemLayout.addView(goodsImageView);
        }
    }

    public void loadCornerImage(String url, AppCompatImageView imageView) {
        // A null or empty URL hides the corner image; otherwise it is shown and loaded, so each
        // call sets the view's visibility either way.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = imageView;
            builder.url = url;
            builder.build().load();
        }
    }

    public void bindGoodsTag(SuperButton button, List<OrderListBean.ListBean.ItemListBean.GoodsTagBean> goodsTags) {
        // 当前只显示一个标签
        if (goodsTags != null && goodsTags.size() > 0 && !TextUtils.isEmpty(goodsTags.get(0).getTag())) {
            // Only the first tag is shown; the button is hidden when the list is null or empty, or
            // the first tag's text is empty.
            button.setVisibility(View.VISIBLE);
            button.setText(goodsTags.get(0).getTag());
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind or view-type call reaches it.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only reuses a holder for the same view type, so rows are recycled only
        // among orders with the same status code, even though all types share one layout.
        return orderList.get(position).getApiStatusCode();
    }

    public interface OnOrderGoPayListener {
        /**
         * Callback for the pay button, held in goPayListener; it receives the order identifiers,
         * the deposit flag and spell status along with the order's further values.
         */
        void goToPay(String ono, String oslSeq, boolean isDingJin, int spellOrderStatus, long f_start, long f_end, int code);
    }

    /**
     * 取消订单回调
     */
    public interface OnOrderCancelListener {
        /**
         * Receives the order number of the order to cancel; the cancel dialog's confirm click
         * calls it.
         */
        void cancel(String ono);
    }


    /**
     * 确认提货等按钮被点击事件监听
     */
    public interface OnOrderConfirmTackListener {

        /**
         * 点击【确认收货】回调
         *
         * @param oslSeq oslSeq
         */
        void onConfirmTake(String oslSeq);

        /**
         * 点击【查看物流】回调
         *
         * @param ono
         */
        void onViewLogistics(String ono);

        /**
         * 点击【查看订单详情】回调
         *
         * @param ono
         */
        void onViewDetail(String ono);
    }


    /**
     * Set by the hosting screen and possibly left null; the dialog listeners check for null first,
     * so an unset listener turns their confirm click into a no-op.
     */
    public OnOrderGoPayListener goPayListener;
    public OnOrderCancelListener cancelListener;
    public OnOrderConfirmTackListener confirmTakeListener;

}

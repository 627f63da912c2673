/*
 * Binds the user's bargain entries to rows that all use one layout, then sets each row's action
 * area by the entry's status. getItemViewType returns the entry's status code directly. The switch
 * in onBindViewHolder decides from that code which of the friends text, the cancel text and the
 * main button to show, and which action code each MyCutPriceItemClickListener receives.
 * navigateToOrderDetail and navigateToConfirmOrder open other routes through ARouter using fields
 * of the entry at a position. items is a public field filled from outside, and getItemCount treats
 * null as an empty list.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.widget.CombinationMoneyView;
import com.belnovia.belnovia.widget.TagTextView;

import app.bargain.listeners.MyCutPriceItemClickListener;

import java.util.List;

/**
 * Description: 我的砍价-列表适配器
 */
public class MyCutPriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**列表*/
    public List<MyCutPriceBean.ListBean> items;

    /**Activity*/
    public BaseActivity activity;

    /**
     * The activity inflates the rows and formats the string resources.
     */
    public MyCutPriceListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回列表长度
     * @return 列表长度
     */
    @Override
    public final int getItemCount() {
        // A null list counts as empty, so nothing binds until items is set.
        return items == null ? 0 : items.size();
    }

    /**
     * 获取视图类型
     * @param position 位置
     * @return 类型
     */
    @Override
    public final int getItemViewType(int position) {
        // The status code doubles as the view type. Every type inflates the same layout, but
        // RecyclerView reuses a row only for entries with the same status.
        return items.get(position).getStatus();
    }

    /**
     * 创建ViewHolder
     * @param parent Group
     * @param viewType 类型
     * @return ViewHolder
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All statuses share this layout; the per-status differences are applied in
        // onBindViewHolder.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_my_cut_price_list, parent, false);
        return new MyCutPriceViewHolder(view);
    }

    /**
     * 绑定ViewHolder
     * @param easyViewHolder ViewHolder
     * @param position 位置
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder easyViewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns MyCutPriceViewHolder.
        MyCutPriceViewHolder viewHolder = (MyCutPriceViewHolder) easyViewHolder;
        //店铺名
        viewHolder.shopText.setText(items.get(position).getShopName());
        //状态
        viewHolder.statusText.setText(items.get(position).getStatusName());
        //商品名称
        if(items.get(position).getIsSelfSupport() == 1) {
            // An isSelfSupport of exactly 1 adds the self-operated tag; any other value passes an
            // empty tag.
            viewHolder.goodsNameText.setContentAndTag(items.get(position).getGoodsName(), "自营");
        } else {
            viewHolder.goodsNameText.setContentAndTag(items.get(position).getGoodsName(), "");
        }
        //规则说明
        if(TextUtils.isEmpty(items.get(position).getSpec())) {
            // The spec line is hidden when the spec is empty. Both branches set visibility because
            // the row may be recycled.
            viewHolder.ruleText.setVisibility(View.GONE);
        } else {
            viewHolder.ruleText.setVisibility(View.VISIBLE);
            // The spec is the format argument of the rule string resource.
            viewHolder.ruleText.setText(activity.getString(R.string.my_cut_price_goods_rule, items.get(position).getSpec()));
        }
        //商品图片
        ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
        imageBuilder.targetView = viewHolder.goodsImage;
        imageBuilder.url = items.get(position).getImgUrl();
        imageBuilder.placeholderResId = R.drawable.app_goods_img_default;
        // This load uses the image url and placeholder assigned just above, so they must be set
        // first.
        imageBuilder.build().load();
        //原价
        viewHolder.priceText.setText(activity.getString(R.string.my_cut_price_price_unit, items.get(position).getOriginalPrice()));
        //Strikethrough删除线
        viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //最低可砍价
        viewHolder.cutPriceView.setPrice(items.get(position).getMinPrice());

        //现价
        String price = items.get(position).getMarketingPrice();
        // The marketing price is shown as returned, without the price-unit string that the
        // original price goes through.
        viewHolder.marketingPriceText.setText(price);

        //整个Item
        viewHolder.rootLayout.setOnClickListener(ViewClickDispatcher.clickHandler9);

        //按钮
        switch (getItemViewType(position)) {
            // Status 1 shows the friend count and two actions on the same position. For example,
            // an entry at position 3 gets listeners (this, 3, 1) on the main button and (this, 3,
            // 2) on the cancel text.
            case 1:
                //已有小伙伴砍价,取消
                viewHolder.friendsText.setVisibility(View.VISIBLE);
                viewHolder.cancelText.setVisibility(View.VISIBLE);
                viewHolder.friendsText.setText(activity.getString(R.string.my_cut_price_have_frinds, items.get(position).getBargainNum()));
                //继续砍价
                viewHolder.continueCutButton.setText(activity.getString(R.string.my_cut_price_btn_continue_cut));
                viewHolder.continueCutButton.setOnClickListener(new MyCutPriceItemClickListener(this, position, 1));
                //取消砍价
                viewHolder.cancelText.setOnClickListener(new MyCutPriceItemClickListener(this, position, 2));
                break;
            // Status 2 hides the friends and cancel texts; the main button reads "go pay" and gets
            // action code 2-free listener code 3.
            case 2:
                //待支付
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                //去支付
                viewHolder.continueCutButton.setText(activity.getString(R.string.my_cut_price_btn_go_pay));
                viewHolder.continueCutButton.setOnClickListener(new MyCutPriceItemClickListener(this, position, 3));
                break;
            // Status 3 shows only the detail button, with action code 0.
            case 3:
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                //查看详情
                viewHolder.continueCutButton.setText(activity.getString(R.string.my_cut_price_btn_detail));
                viewHolder.continueCutButton.setOnClickListener(new MyCutPriceItemClickListener(this, position, 0));
                break;
            // Statuses 4 and 7 and the default hide all three views. Status 5, or any code not
            // listed, therefore behaves like 4.
            case 4:
                //隐藏按钮
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                viewHolder.continueCutButton.setVisibility(View.GONE);
                break;
            // Status 6 shows the place-order button with action code 4.
            case 6:
                //去下单
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                viewHolder.continueCutButton.setText(activity.getString(R.string.my_cut_price_btn_place_order));
                viewHolder.continueCutButton.setOnClickListener(new MyCutPriceItemClickListener(this, position, 4));
                break;
            case 7:
                //隐藏按钮
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                viewHolder.continueCutButton.setVisibility(View.GONE);
                break;
            default:
                //隐藏按钮
                viewHolder.friendsText.setVisibility(View.GONE);
                viewHolder.cancelText.setVisibility(View.GONE);
                viewHolder.continueCutButton.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 跳转至订单详情
     * @param position 位置
     */
    public final void navigateToOrderDetail(int position) {
        // The entry's ono is passed as a string extra to the "/view/orderDetail" route.
        ARouter.getInstance().build("/view/orderDetail").withString("ono", items.get(position).getOno()).navigation();
    }

    /**
     * 跳转至确认订单
     * @param position 位置
     */
    public final void navigateToConfirmOrder(int position) {
        // The route and an api_type of 1 go to ScanHelperUtils.buildPostcard. The returned builder
        // then receives the entry's sku, apply and activity ids, its activity type and a fixed qty
        // of 1 before navigating.
        ScanHelperUtils.buildPostcard("/view/confirmOrder", "api_type", 1)
                    .withLong("sku_id", items.get(position).getSkuId())
                    .withLong("apply_id", items.get(position).getApplyId())
                    .withLong("activity_id", items.get(position).getActivityId())
                    .withString("activity_type", items.get(position).getActivityType())
                    .withInt("qty", 1)
                    .navigation();
    }

    /**
     * 列表Item ViewHolder
     */
    public class MyCutPriceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item外层
         */
        public LinearLayout rootLayout;
        /**
         * 店铺名称
         */
        public TextView shopText;
        /**
         * 状态
         */
        public TextView statusText;
        /**
         * 商品图片
         */
        public AppCompatImageView goodsImage;
        /**
         * 商品名称
         */
        public TagTextView goodsNameText;
        /**
         * 规则说明
         */
        public TextView ruleText;
        /**
         * 价格
         */
        public TextView priceText;
        /**
         * 小伙伴数量
         */
        public TextView friendsText;
        /**
         * 最多可砍
         */
        public CombinationMoneyView cutPriceView;
        /*
          现价
         */
        public TextView marketingPriceText;
        /**
         * 取消
         */
        public TextView cancelText;
        /**
         * 按钮：继续砍价
         */
        public TextView continueCutButton;

        /**
         * Resolves every view once, so binding only sets values on fields it already holds.
         */
        public MyCutPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_app_my_cut_price_root);
            shopText = itemView.findViewById(R.id.tv_app_my_cut_price_shop);
            statusText = itemView.findViewById(R.id.tv_app_my_cut_price_status);
            goodsImage = itemView.findViewById(R.id.iv_app_my_cut_price_goods_image);
            goodsNameText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_name);
            ruleText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_rule);
            priceText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_price);
            TextView goodsCountText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_count);
            friendsText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_frinds);
            cutPriceView = itemView.findViewById(R.id.tv_app_my_cut_price_goods_cut_price);
            marketingPriceText = itemView.findViewById(R.id.tv_app_bargain_current_price);
            cancelText = itemView.findViewById(R.id.tv_app_my_cut_price_goods_cancel);
            continueCutButton = itemView.findViewById(R.id.tv_app_my_cut_price_goods_continue_cut);
        }
    }

}

/*
 * Shows the out-of-stock items of an order in a centred dialog over OrderConfirmActivity that
 * touches outside it do not cancel, each item with its image, name, specs and quantity. The caller
 * must set goodsList before onViewCreated runs, because that is the only place it is read: there
 * it sizes the scroll area and is handed to GoodsListAdapter. type picks the bottom bar: 2 shows
 * the move-to-cart layout, and any other value shows a single go-back button. Delete joins every
 * item's cart sequence into one comma-separated string for the listener. Both listener callbacks
 * are followed by dismissing the dialog.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

/**
 * Description：订单无货商品列表弹窗
 */
public class OrderNoStockGoodsListDialog extends DialogFragment {

    /**
     * 为2时显示移至购物车布局，否则显示返回按钮
     */
    public int type;

    /**
     * Created in onViewCreated; it holds the same list reference as goodsList rather than a copy.
     */
    public GoodsListAdapter adapter;

    /**
     * 无货商品列表
     */
    public List<OrderConfirmBean.ShopListBean.ItemListBean> goodsList;

    /**
     * Its height is fixed only when there are more than two items; otherwise the layout's own
     * height applies.
     */
    public NestedScrollView scrollView;
    public RecyclerView goodsRecyclerView;

    /**底部中间功能按钮监听**/
    public OnBottomBtnClickListener listener;

    /**
     * Used as the Context for the dp-to-px conversion of the scroll area height.
     */
    public OrderConfirmActivity activity;

    /**
     * Takes arguments through the constructor rather than a Bundle, so the activity and type live
     * only in these fields.
     */
    public OrderNoStockGoodsListDialog(OrderConfirmActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //去除背景上的阴影部分
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is stretched to full width and wrapped in height, so the dialog's height
        // follows its content up to the capped scroll area.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only touches outside the dialog are blocked here; the dialog is still cancelable by
        // other means.
        getDialog().setCanceledOnTouchOutside(false);
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除标题，等价于在style中加入<item name="android:windowNoTitle">true</item>
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Before this inflate, the title feature is removed, because requestFeature must run
        // before the dialog's content is set.
        return inflater.inflate(R.layout.app_confirm_order_no_stock_goods_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SuperButton goBackButton = view.findViewById(R.id.btn_go_back);
        SuperButton goBackShopCartButton = view.findViewById(R.id.btn_go_back_shop_cart);
        SuperButton deleteButton = view.findViewById(R.id.btn_delete);
        LinearLayout shopCartLayout = view.findViewById(R.id.ll_go_to_shop_cart);

        scrollView = view.findViewById(R.id.sl_goods_list);
        goodsRecyclerView = view.findViewById(R.id.rv_app_order_confirm_goods_list);

        // Caps the list area for longer lists: with 3 or more items the scroll view gets a fixed
        // 236dp, and 0 to 2 items keep the layout's height; a null list also keeps it.
        if (goodsList != null && goodsList.size() > 2) {
            // 设置滚动区域所占的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // Converts dp to pixels against the activity, so the cap scales with screen density.
            layoutParams.height = UiUtil.dp2px(activity, 236.0F);
        }

        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsListAdapter();
        // The list is given to the adapter before it is attached, so the first layout already has
        // all rows.
        adapter.items = goodsList;
        adapter.notifyDataSetChanged();
        goodsRecyclerView.setAdapter(adapter);

        // Go-back clicks go through DialogButtonClickListener with code 5.
        goBackButton.setOnClickListener(new DialogButtonClickListener(this, 5));
        //移至购物车
        goBackShopCartButton.setOnClickListener(v -> {
            // With no listener set, the click does nothing and the dialog stays open.
            if (listener != null) {
                listener.onShopCartClick();
                dismiss();
            }
        });
        //删除
        deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                // Builds a trailing-comma list and then trims it: cart sequences 11 and 12 give
                // "11,12," and then "11,12". An empty goodsList gives an empty string.
                StringBuilder shopGoodSeqBuilder = new StringBuilder();
                for (int i = 0; i < goodsList.size(); i++) {
                    shopGoodSeqBuilder.append(goodsList.get(i).getCartSeq()).append(",");
                }
                String result = shopGoodSeqBuilder.toString();
                if (TextUtils.isEmpty(result)) {
                    result = "";
                } else {
                    //删除最后的","逗号
                    result = result.substring(0, result.lastIndexOf(","));
                }
                // Hands the whole joined string to the listener in one call, then closes the
                // dialog.
                listener.onDeleteGoods(result);
                dismiss();
            }
        });

        // A type of 2 shows the move-to-cart layout and hides go-back; any other value does the
        // reverse, so exactly one of the two is visible.
        if (2 == type) {
            shopCartLayout.setVisibility(View.VISIBLE);
            goBackButton.setVisibility(View.GONE);
        } else {
            shopCartLayout.setVisibility(View.GONE);
            goBackButton.setVisibility(View.VISIBLE);
        }
    }

    // 无货商品列表适配器
    public class GoodsListAdapter extends RecyclerView.Adapter {

        /**
         * Rows are read from this list; getItemCount treats null as zero rows.
         */
        public List<OrderConfirmBean.ShopListBean.ItemListBean> items;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view
                    = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_order_no_stock_goods_list, parent, false);
            return new GoodsListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final GoodsListViewHolder viewHolder = (GoodsListViewHolder) holder;
            // The image, quantity and spec text are taken from the same list position as this
            // item.
            final OrderConfirmBean.ShopListBean.ItemListBean itemData = items.get(position);

            // The image loads into the row's image view, with the default goods picture as
            // placeholder.
            final ImageLoaderOptions.Builder imageOptionsBuilder
                    = new ImageLoaderOptions.Builder();
            imageOptionsBuilder.targetView = viewHolder.image;
            imageOptionsBuilder.url = items.get(position).getPicUrl();
            imageOptionsBuilder.placeholderResId = R.drawable.app_goods_img_default;
            imageOptionsBuilder.build().load();
            //各item数量
            viewHolder.numView.setText("x" + items.get(position).getQty());

            //各item规格类型
            viewHolder.ruleView.setText(getAttrString(position));

            // A combineMainGoods value of 1 marks a combination item: the name gets the "[组合装]"
            // tag. Any other value gets an empty tag.
            if (1 == itemData.getCombineMainGoods()){
                viewHolder.nameView.setSuitCombination(true);
                viewHolder.nameView.setContentAndTag(itemData.getName(), "[组合装]");
            }else {
                viewHolder.nameView.setContentAndTag(itemData.getName(), "");
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list is set, so an adapter with no items draws an empty list
            // instead of failing.
            return items == null ? 0 : items.size();
        }

        // 商品规格拼接
        private String getAttrString(int position) {
            // Returns an empty string when the item has no specs or a null spec list, so the spec
            // line shows nothing.
            String attrString ="";

            List<OrderConfirmBean.ShopListBean.ItemListBean.SkuSpecsBean> specs
                    = goodsList.get(position).getSkuSpec();
            if(specs != null && specs.size() != 0){
                StringBuffer sb = new StringBuffer();
                // Starts with the localized spec label, then adds each spec value followed by a
                // space. For example, specs "Red" and "L" give the label followed by "Red L ".
                sb.append(getActivity().getString(R.string.order_list_goods_rule_dec));
                for (int i = 0; i < specs.size(); i++) {
                    sb.append(specs.get(i).getSpecValue()).append(" ");
                }
                attrString = sb.toString();
            }
            return attrString;
        }

        /**
         * Looks up the four row views once per holder, so binding only sets their content.
         */
        public class GoodsListViewHolder extends  RecyclerView.ViewHolder{

            public AppCompatImageView image;
            public TagTextView nameView;
            public AppCompatTextView ruleView;
            public AppCompatTextView numView;

            public GoodsListViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_app_order_goods_list_img);
                nameView = itemView.findViewById(R.id.tv_app_order_goods_list_name);
                ruleView = itemView.findViewById(R.id.tv_app_order_goods_list_rule);
                numView = itemView.findViewById(R.id.tv_app_order_goods_list_num);
            }
        }

    }

    /**
     * Implemented by the caller and set on the listener field; it is invoked only from the bottom
     * buttons.
     */
    public interface OnBottomBtnClickListener {
        /**删除商品**/
        void onDeleteGoods(String shopCartSeq);
        /**跳转至购物车**/
        void onShopCartClick();
    }

}

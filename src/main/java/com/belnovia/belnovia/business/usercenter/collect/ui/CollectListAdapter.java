/*
 * Binds collected-product rows into a RecyclerView. The first validCount entries of items are
 * treated as valid products and every later entry as invalid, so the caller must order items
 * valid-first and keep validCount in step with it. Holders are recycled, so each bind sets the
 * checkbox, listeners, visibility and texts for its row instead of relying on the inflated
 * defaults. Edit mode is read when a row is clicked: it switches valid rows from opening goods
 * detail and reporting long presses to toggling the bean's chosen flag and reporting that through
 * chooseListener. The row at index validCount also shows the invalid-section header, with a count
 * and a clear button wired to clearInvalidListener.
 */
package com.belnovia.belnovia.business.usercenter.collect.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListAdapter;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectListBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared without a holder type, so onBindViewHolder casts each holder to CollectListViewHolder;
 * the cast holds because onCreateViewHolder only creates that type.
 */
public class CollectListAdapter extends RecyclerView.Adapter{
    public BaseActivity activity;
    /**
     * The adapter keeps the list reference passed in, valid entries first, so changes the owner
     * makes to the same list show after a notify call.
     */
    public ArrayList<CollectListBean.CollectProductBean> items;
    /**
     * Read at bind time for checkbox visibility and again inside the click handlers, so a change
     * affects clicks at once but needs a rebind to show or hide checkboxes.
     */
    public boolean editMode;
    //已收藏有效商品数
    public int validCount;
    /**
     * Invoked only for valid rows while edit mode is off.
     */
    public OnLongClickItemListener longClickListener;
    /**
     * Invoked after the bean's chosen flag has been flipped, so the listener sees the new state.
     */
    public OnClickChooseListener chooseListener;
    //一键清除失效商品的点击事件回调
    public OnClickClearInvalidProductListener clearInvalidListener;
    /**
     * The activity is used for inflation, colours and strings; items may be null, and getItemCount
     * then reports zero.
     */
    public CollectListAdapter(BaseActivity activity, ArrayList<CollectListBean.CollectProductBean> items, boolean editMode){
        this.activity = activity;
        this.items = items;
        this.editMode = editMode;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectListViewHolder collectHolder = (CollectListViewHolder)holder;
        CollectListBean.CollectProductBean bean = items.get(position);
        if(bean != null){
            // The checkbox appears only on valid rows in edit mode, so invalid rows can never be
            // selected.
            if(editMode && position < validCount){
                collectHolder.selectBox.setChecked(bean.isChoosed());
                collectHolder.selectBox.setVisibility(View.VISIBLE);
                collectHolder.selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the model first and then mirrors it onto the box, keeping the bean
                        // as the source of truth when the row is rebound.
                        bean.setChoosed(!bean.isChoosed());
                        collectHolder.selectBox.setChecked(bean.isChoosed());
                        if(chooseListener != null){
                            chooseListener.onChoose(bean);
                        }
                    }
                });
                collectHolder.itemLayout.setOnLongClickListener(null);
            }else{
                collectHolder.selectBox.setVisibility(View.GONE);
            }

            // Valid rows get long-press and tap behaviour plus the divider under the row.
            if(position < validCount){
                collectHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false while in edit mode lets the long press pass without
                        // being consumed.
                        if(longClickListener != null && !editMode){
                            longClickListener.onLongClickItem(bean);
                            return true;
                        }
                        return false;
                    }
                });
                collectHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!editMode){
                            GoodsDetailActivity.startByActivityType(bean.getActivityType(), bean.getShopGoodsId());
                        }
                    }
                });
                // Hides the divider under the last valid row; for example, validCount 3 hides it
                // only at position 2.
                if(position == validCount - 1){
                    collectHolder.bottomLine.setVisibility(View.GONE);
                }else{
                    collectHolder.bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                // Invalid rows never reach the long-press listener and show no divider.
                collectHolder.itemLayout.setOnLongClickListener(null);
                collectHolder.bottomLine.setVisibility(View.GONE);

            }
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.imageView = collectHolder.productImage;
            builder.url = bean.getImgUrl();
            builder.defaultImage = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();
            //是否组合装商品
            if(bean.getIsSuit() == 1) {
                collectHolder.nameText.setSuitCombination(true);
                // Suit products get a fixed tag string shown beside the name through
                // setContentAndTag; other products set plain text.
                collectHolder.nameText.setContentAndTag(bean.getGoodsName(), "[\u7ec4\u5408\u88c5]");
            } else {
                collectHolder.nameText.setText(bean.getGoodsName());
            }

            List<String> tags = bean.getTags();
            // The tag list gets a new horizontal layout manager and adapter on every bind. An
            // empty or null list hides it with INVISIBLE, which still reserves its space in the
            // layout.
            if(tags != null && tags.size() > 0){
                collectHolder.tagList.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                collectHolder.tagList.setLayoutManager(layoutManager);
                GoodsListAdapter.GoodsListTagListAdapter tagListAdapter = new GoodsListAdapter.GoodsListTagListAdapter(tags);
                collectHolder.tagList.setAdapter(tagListAdapter);

            }else{
                collectHolder.tagList.setVisibility(View.INVISIBLE);
            }

            // A status key other than 1 marks the product as unavailable: the price, spec and
            // price-drop views are hidden and the name is greyed. A null status takes the normal
            // path, like key 1.
            if(bean.getStatus() != null && bean.getStatus().getKey() != 1){
                collectHolder.statusImage.setVisibility(View.VISIBLE);
                collectHolder.skuText.setVisibility(View.GONE);
                collectHolder.normalPriceBlock.setVisibility(View.GONE);
                collectHolder.pointExchangeBlock.setVisibility(View.GONE);
                collectHolder.priceDownTips.setVisibility(View.GONE);
                // Key 2 still opens goods detail on tap outside edit mode, replacing the listener
                // set above.
                if(bean.getStatus().getKey() == 2){
                    collectHolder.statusImage.setImageResource(R.drawable.collect_goods_empty_store_label_img);
                    //该商品为库存为零，点击跳转商品详情
                    collectHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!editMode){
                                GoodsDetailActivity.startByActivityType(bean.getActivityType(), bean.getShopGoodsId());
                            }
                        }
                    });
                }else{
                    // Every other non-1 key routes to the fixed "/view/goodsDetailUnefficacy" path
                    // instead of the detail page.
                    collectHolder.statusImage.setImageResource(R.drawable.collect_goods_off_line_label_img);
                    //该商品为无效商品，点击跳转到商品下架或不存在的页面
                    collectHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!editMode){
                                RouteHelper.open("/view/goodsDetailUnefficacy");
                            }
                        }
                    });
                }
                collectHolder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                collectHolder.cannotBuyText.setVisibility(View.VISIBLE);
            }else{
                // The normal path resets the unavailable views and the name colour that a recycled
                // holder may carry over from an unavailable row.
                collectHolder.statusImage.setVisibility(View.GONE);
                collectHolder.cannotBuyText.setVisibility(View.GONE);
                collectHolder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                // The spec line is formatted through a string resource and hidden when the value
                // is empty.
                if(!TextUtils.isEmpty(bean.getGoodsttr())){
                    collectHolder.skuText.setText(activity.getResources().getString(R.string.order_detail_product_sku_spec, bean.getGoodsttr()));
                    collectHolder.skuText.setVisibility(View.VISIBLE);
                }else {
                    collectHolder.skuText.setVisibility(View.GONE);
                }
                // Activity type "jifen001" shows the points-exchange block instead of the normal
                // price; an empty exchange price displays "0.00".
                if("jifen001".equals(bean.getActivityType())){
                    collectHolder.exchangePointText.setText(bean.getExchangeScore());
                    if(!TextUtils.isEmpty(bean.getExchangePrice())) {
                        collectHolder.exchangePriceText.setText(bean.getExchangePrice());
                    } else {
                        collectHolder.exchangePriceText.setText("0.00");
                    }
                    collectHolder.pointExchangeBlock.setVisibility(View.VISIBLE);
                    collectHolder.normalPriceBlock.setVisibility(View.GONE);
                }else{
                    // Without a selling price the whole normal price block is hidden.
                    if(!TextUtils.isEmpty(bean.getSellingPrice())){
                        collectHolder.priceText.setText(bean.getSellingPrice());
                        collectHolder.normalPriceBlock.setVisibility(View.VISIBLE);
                    }else{
                        collectHolder.normalPriceBlock.setVisibility(View.GONE);
                    }
                }

                // The price-drop tip needs both subscribeStatus 1 and a non-empty reducePrice; its
                // text is a fixed prefix followed by the reduce price.
                if (bean.getSubscribeStatus() == 1 && !TextUtils.isEmpty(bean.getReducePrice())) {
                    collectHolder.priceDownTips.setVisibility(View.VISIBLE);
                    collectHolder.priceDownTips.setText(new StringBuilder("\u8ddd\u8ba2\u9605\u5df2\u964d\u4ef7\uffe5")
                            .append(bean.getReducePrice())
                            .toString());
                } else {
                    collectHolder.priceDownTips.setVisibility(View.GONE);
                }
            }

            // Only the first invalid row shows the section header. When validCount is 0 that row
            // is position 0, and the line above the header is hidden because no valid row precedes
            // it.
            if(position == validCount){
                collectHolder.invalidHeader.setVisibility(View.VISIBLE);
                if(validCount == 0){
                    //上方没有有效商品
                    collectHolder.invalidTopLine.setVisibility(View.GONE);
                }else{
                    collectHolder.invalidTopLine.setVisibility(View.VISIBLE);
                }
                // The invalid count is items.size() - validCount; for example, 5 items with 3
                // valid gives 2.
                collectHolder.invalidNumText.setText(activity.getResources().getString(R.string.income_message_verify_invalid_product_num, items.size() - validCount));
                // The listener is null-checked at click time, so it can be set after binding.
                collectHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clearInvalidListener != null){
                            clearInvalidListener.onClick();
                        }
                    }
                });
            }else{
                collectHolder.invalidHeader.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent to get layout params but not attached, because RecyclerView
        // attaches it itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.app_collect_item_product_list, parent, false);
        return new CollectListViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        // Null items give an empty list instead of a crash.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up every row view once, so each bind reuses the stored references.
     */
    public class CollectListViewHolder extends RecyclerView.ViewHolder{
        public ImageView productImage;
        //编辑状态时的选择框
        public CheckBox selectBox;
        //商品名称
        public TagTextView nameText;
        //商品规格
        public TextView skuText;
        //普通商品价格
        public TextView priceText;
        //售罄/下架商品的标签
        public ImageView statusImage;

        public LinearLayout itemLayout;
        //无效商品区域的提示栏
        public RelativeLayout invalidHeader;
        //无效商品数量提示
        public TextView invalidNumText;
        //一键清除无效商品的按钮
        public TextView clearButton;
        //无法购买的文本提示
        public TextView cannotBuyText;
        //无效商品分界栏上方的横线
        public View invalidTopLine;
        //有效商品下横线
        public View bottomLine;
        //普通商品的价格
        public LinearLayout normalPriceBlock;
        //积分兑换商品的参数部分
        public LinearLayout pointExchangeBlock;
        //使用积分
        public TextView exchangePointText;
        //使用现金
        public TextView exchangePriceText;
        //标签列表
        public RecyclerView tagList;
        //商品降价提示
        public TextView priceDownTips;

        public CollectListViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.img_collect_product);
            selectBox = itemView.findViewById(R.id.cb_collect_product_select);
            nameText = itemView.findViewById(R.id.tv_collect_product_name);
            skuText = itemView.findViewById(R.id.tv_collect_product_rule);
            priceText = itemView.findViewById(R.id.tv_collect_product_price);
            statusImage = itemView.findViewById(R.id.tv_collect_product_empty);
            itemLayout = itemView.findViewById(R.id.ll_collect_product_item);
            invalidHeader = itemView.findViewById(R.id.rl_invalid_header);
            invalidNumText = itemView.findViewById(R.id.tv_invalid_product_num);
            clearButton = itemView.findViewById(R.id.tv_clear_invalid_products);
            cannotBuyText = itemView.findViewById(R.id.tv_collect_goods_can_not_buy);
            invalidTopLine = itemView.findViewById(R.id.invalid_top_line_v);
            bottomLine = itemView.findViewById(R.id.v_collect_bottom_line);
            normalPriceBlock = itemView.findViewById(R.id.ll_normal_goods_price_block);
            pointExchangeBlock = itemView.findViewById(R.id.ll_collect_point_exchange_block);
            exchangePointText = itemView.findViewById(R.id.tv_app_collect_points_goods_exchage_point);
            exchangePriceText = itemView.findViewById(R.id.tv_app_collect_points_goods_exchange_price);
            tagList = itemView.findViewById(R.id.tag_list);
            priceDownTips = itemView.findViewById(R.id.tv_collect_goods_price_down_tips);
        }
    }

    /**
     * Implemented by the screen to react to a long press on a valid row while edit mode is off.
     */
    public interface OnLongClickItemListener{
        public void onLongClickItem(CollectListBean.CollectProductBean bean);
    }

    public interface OnClickAddShopCartListener{
    }

    public interface OnClickChooseListener{
        public void onChoose(CollectListBean.CollectProductBean bean);
    }

    /**
     * Fired by the clear button in the invalid header.
     */
    public interface OnClickClearInvalidProductListener{
        public void onClick();
    }

}

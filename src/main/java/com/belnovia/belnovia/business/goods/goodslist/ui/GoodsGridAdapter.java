/*
 * Binds each goods item to a grid card. It sets the name and a price split at its first dot, and
 * loads a corner badge and the main image through ImageLoaderOptions. It also shows sold-out and
 * new-product marks and a horizontal row of promotion tags. The mode given to the constructor
 * decides whether the add-to-cart button appears. Taps on the card root and the cart button are
 * registered as child clicks for the owner to handle.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.components.e_2;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品列表瀑布流adapter
 */
public class GoodsGridAdapter extends BaseQuickAdapter {

    //展示模式，1和3时显示加入购物车按钮
    public int mode;

    public GoodsGridAdapter(@Nullable List<GoodsListBean.ListBean> data, int mode) {
        // The layout id is fixed, so every item uses the same grid card.
        super(R.layout.app_item_goods_list_grid, data);
        this.mode = mode;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {//商品数据
        // The adapter is raw-typed, so each item is cast; the list must hold only
        // GoodsListBean.ListBean objects.
        GoodsListBean.ListBean item = (GoodsListBean.ListBean) o;

        //获取加入购物车的按钮
        TextView addChartImg = holder.getView(R.id.tv_app_goods_list_pivilege_add_chart);
        // In modes 1 and 3 the button is shown, with color_cccccc passed when the item is sold out
        // (isSellOut == 1) and color_f24444 otherwise; any other mode hides it.
        if (mode == 1 || mode == 3) {
            if (item.getIsSellOut() == 1) {
                e_2.n(mContext, R.color.color_cccccc, addChartImg);
            } else {
                e_2.n(mContext, R.color.color_f24444, addChartImg);
            }
            //显示加入购物车的按钮
            addChartImg.setVisibility(View.VISIBLE);
        } else {
            addChartImg.setVisibility(View.GONE);
        }
        //商品左上角标签图
        ImageView mIvActivityIcon = holder.getView(R.id.iv_app_goods_list_activity_icon);
        // Each branch sets visibility both ways, because a recycled holder may still show the
        // previous item's state.
        if (!TextUtils.isEmpty(item.getLeftCornerImg())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = mIvActivityIcon;
            builder.url = item.getLeftCornerImg();
            new ImageLoaderOptions(builder).load();
            mIvActivityIcon.setVisibility(View.VISIBLE);
        } else {
            mIvActivityIcon.setVisibility(View.GONE);
        }
        //设置商品名字
        TagTextView mTvGoodsName = holder.getView(R.id.tv_app_goods_list_name);
        mTvGoodsName.setText(item.getGoodsName());
        //设置商品价格，两个字体大小不一样，所以商品价格用‘.’字符分割，第一个‘.’后的小数点字号要缩小
        SpannableTextView mTvGoodsPrice = holder.getView(R.id.tv_app_goods_list_pice);
        // For example, "12.50" shows "12" in the main view and ".50" in the smaller end view.
        // With no dot, the whole price goes in the main view and the end view is empty.
        String goodsPrice = item.getSellingPrice();
        //获取‘.’字符所在的位置
        int pointIndex = goodsPrice.indexOf(".");
        if (pointIndex < 0) {
            pointIndex = goodsPrice.length();
        }
        //‘.’分割的前部分显示数字
        mTvGoodsPrice.setText(goodsPrice.substring(0, pointIndex));
        //设置第一个‘.’分割字符的右边部分显数字
        holder.setText(R.id.tv_app_goods_list_pice_end, goodsPrice.substring(pointIndex));
        //优惠信息列表
        List<GoodsListBean.ListBean.PromotionsBean> promotionsBeans = item.getPromotions();
        //商品标签缓存列表
        List<String> goodsTipList = new ArrayList<>();
        //商品标签列表容器
        RecyclerView rvTipList = holder.getView(R.id.tv_app_goods_list_promotion_tips_list);
        //获取商品tag到商品标签缓存列表中
        if (promotionsBeans != null && promotionsBeans.size() > 0) {
            for (GoodsListBean.ListBean.PromotionsBean promotionsBean : promotionsBeans) {
                // Promotions with empty names are dropped; the rest keep their list order.
                if (!TextUtils.isEmpty(promotionsBean.getName())) {
                    //存到商品标签列表
                    goodsTipList.add(promotionsBean.getName());
                }

            }
        }
        //增加秒杀商品tag
        GoodsListBean.ListBean.ActivityBean activityBean = item.getActivity();
        // The flash-sale tag is added after all promotion names, so it always shows last in the
        // row.
        if (activityBean != null
                && !TextUtils.isEmpty(activityBean.getActivityType())
                && "miaosha001".equals(activityBean.getActivityType())) {
            goodsTipList.add("秒杀");
        }

        //判断商品标签列表是否为空, 为空就隐藏不显示
        if (goodsTipList.size() > 0) {
            //显示商品标签列表容器
            rvTipList.setVisibility(View.VISIBLE);
            // A new layout manager and tag adapter are built on every bind, so the row never shows
            // a previous item's tags; the tag adapter comes from GoodsListAdapter.
            LinearLayoutManager tipManager = new LinearLayoutManager(mContext);
            tipManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTipList.setLayoutManager(tipManager);
            GoodsListAdapter.GoodsListTagListAdapter goodsListTagListAdapter = new GoodsListAdapter.GoodsListTagListAdapter(goodsTipList);
            rvTipList.setAdapter(goodsListTagListAdapter);
        } else {
            //隐藏商品标签列表容器
            rvTipList.setVisibility(View.GONE);
        }
        // isSellOut is compared with 1; any other value hides the sold-out icon.
        if (item.getIsSellOut() == 1) {
            holder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.GONE);
        }
        //加载商品列表图
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // The default image is set as the placeholder, and the built options are passed to
            // g_2.g.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = holder.getView(R.id.siv_app_goods_list_icon);
            builder.url = item.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            g_2.g(builder);
        } else {
            // With no URL the default image is set directly, which replaces any image left from a
            // recycled holder.
            ImageView goodsIcon = holder.getView(R.id.siv_app_goods_list_icon);
            goodsIcon.setImageResource(R.drawable.app_goods_img_default);
        }
        ImageView iv_app_new_product = holder.getView(R.id.iv_banner_goods_detail_new_product);
        //判断是否是新品
        if (item.getIsNewGoods() == 1) {
            iv_app_new_product.setVisibility(View.VISIBLE);
        } else {
            iv_app_new_product.setVisibility(View.GONE);
        }
        // Registers both views with the adapter's item-child-click listener, so the owner can tell
        // a card tap from a cart tap by view id.
        holder.addOnClickListener(R.id.rv_app_goods_grid_root, R.id.tv_app_goods_list_pivilege_add_chart);
    }
}

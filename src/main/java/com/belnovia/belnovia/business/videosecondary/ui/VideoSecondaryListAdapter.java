/*
 * Binds each goods item of the video page to a row from item_video_secondary_list, starting with
 * no data. Each row gets a cover image with a placeholder, a price line that adds points when the
 * item has an exchange score, a title and subtitle, an optional horizontal tag list, and a click
 * that opens the goods detail.
 */
package com.belnovia.belnovia.business.videosecondary.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListAdapter;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.List;

/**
 * 视频二级页面的商品列表适配器
 */
public class VideoSecondaryListAdapter
        extends BaseQuickAdapter<VideoSecondaryListBean.VideoGoodsInfoBean, BaseViewHolder> {
    public VideoSecondaryListAdapter() {
        super(R.layout.item_video_secondary_list, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoSecondaryListBean.VideoGoodsInfoBean item) {
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_goods_list_img);
        builder.url = item.getImgUrl();
        //默认
        builder.placeholder = R.drawable.app_goods_img_default;
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions(builder);
        imageLoaderOptions.load();

        // Exchange scores above zero switch to the price-with-points format, which takes an extra
        // size argument and the score; scores of zero or below show the plain price.
        if (item.getExchangeScore() > 0) {
            UiUtil.setPriceTextWithPoints(mContext, (TextView) helper.getView(R.id.tv_app_video_goods_price),
                    item.getSellingPrice(), 18.0F, 11.0F, 12.0F, item.getExchangeScore());
        } else {
            UiUtil.setPriceText(mContext, (TextView) helper.getView(R.id.tv_app_video_goods_price), item.getSellingPrice(), 18.0F, 12.0F);
        }
        //标题
        helper.setText(R.id.tv_goods_title, item.getGoodsName());
        //副标题
        helper.setText(R.id.tv_goods_secondary_title, TextUtils.isEmpty(item.getSubhead()) ? "" : item.getSubhead());
        //标签集合
        List<String> tagList = item.getTags();
        // Rows with tags get a new horizontal layout manager and tag adapter on every bind. Rows
        // without tags hide the list, and because visibility is set in both branches, a recycled
        // row never keeps a previous item's state.
        if (tagList != null && tagList.size() > 0) {
            ((RecyclerView) helper.getView(R.id.tag_list)).setVisibility(View.VISIBLE);
            //水平加载
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) helper.getView(R.id.tag_list)).setLayoutManager(layoutManager);
            GoodsListAdapter.GoodsListTagListAdapter tagListAdapter = new GoodsListAdapter.GoodsListTagListAdapter(tagList);
            ((RecyclerView) helper.getView(R.id.tag_list)).setAdapter(tagListAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.tag_list)).setVisibility(View.GONE);
        }
        // Clicks route by item. Source "homemaking" opens the H5 goods detail page with spuId
        // appended to its URL. Otherwise, eventType "jifen001" opens the native detail by that
        // event type, and any other item opens it by activity type with an empty type; both native
        // paths are keyed by shopGoodsId.
        helper.itemView.setOnClickListener(v -> {
            //家政商品跳转H5页面
            if ("homemaking".equals(item.getSource())) {
                WebActivityJumpProxy.jumpToWeb(mContext, H5Path.goodsDetailUrl + item.getSpuId());
            } else {
                //普通商品
                if (TextUtils.equals("jifen001", item.getEventType())) {
                    GoodsDetailActivity.startByEventType("jifen001", item.getShopGoodsId());
                } else {
                    GoodsDetailActivity.startByActivityType("", item.getShopGoodsId());
                }
            }
        });
    }
}

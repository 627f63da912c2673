/*
 * Applies LiveData values to the goods detail property fragment, with the branch picked by the
 * type set at construction; each branch casts the value to the class it expects. Type 0 switches
 * the price-drop subscription layouts, and type 1 flips that subscription after a reply. Types 2
 * to 4 update the favorite star and the isInitialized flag. Type 5 builds the group buy list, and
 * any other type fills the notice bar. Type 1 sets isLoading before calling onCollectClick, and
 * type 3 skips its success toast while the flag is set and then clears it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.emoji2.text.e_2;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GroupListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.GoodsDetailSubscribeStatusBean;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GoodsDetailObserver implements Observer {
    /**
     * The value given to onChanged must match the class its branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int type;
    public final GoodsDetailPropertyFragment fragment;

    public GoodsDetailObserver(GoodsDetailPropertyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                GoodsDetailSubscribeStatusBean subscribeStatusBean = (GoodsDetailSubscribeStatusBean) obj;
                Objects.requireNonNull(propertyFragment);
                // Status 1 shows the open layout.
                if (subscribeStatusBean.getStatus() == 1) {
                    propertyFragment.priceSellDownOpenLayout.setVisibility(View.VISIBLE);
                    propertyFragment.priceSellDownCloseLayout.setVisibility(View.GONE);
                    return;
                }
                // Any status other than 1 shows the close layout.
                propertyFragment.priceSellDownOpenLayout.setVisibility(View.GONE);
                propertyFragment.priceSellDownCloseLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                BaseBean baseBean = (BaseBean) obj;
                propertyFragment.activity.hideCommonLoading();
                // The open layout's current visibility decides the direction. If it is visible,
                // this reply closes the subscription and also marks the goods as not collected.
                if (propertyFragment.priceSellDownOpenLayout.getVisibility() == View.VISIBLE) {
                    propertyFragment.priceSellDownOpenLayout.setVisibility(View.GONE);
                    propertyFragment.priceSellDownCloseLayout.setVisibility(View.VISIBLE);
                    propertyFragment.isInitialized = false;
                    propertyFragment.collectIcon.setText(propertyFragment.getActivity().getResources().getString(R.string.icon_font_empty_star));
                    propertyFragment.showToast("已取消订阅，商品降价消息将不会通知到您哦");
                    return;
                }
                propertyFragment.priceSellDownOpenLayout.setVisibility(View.VISIBLE);
                propertyFragment.priceSellDownCloseLayout.setVisibility(View.GONE);
                // Lets the type 3 branch know not to show its own success toast, since this branch
                // shows a toast of its own.
                propertyFragment.isLoading = true;
                propertyFragment.onCollectClick();
                propertyFragment.showToast("已订阅降价消息通知，\n并为您自动收藏此商品");
                return;
            }
            case 2: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                BaseBean baseBean = (BaseBean) obj;
                propertyFragment.activity.hideCommonLoading();
                // Unlike type 3, this path marks the goods collected and hides the loading
                // indicator without any toast.
                propertyFragment.isInitialized = true;
                propertyFragment.collectIcon.setText(propertyFragment.getActivity().getResources().getString(R.string.icon_font_solid_star));
                return;
            }
            case 3: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                BaseBean baseBean = (BaseBean) obj;
                propertyFragment.isInitialized = true;
                // The toast shows only when isLoading is not set. The flag is cleared either way,
                // so one subscribe suppresses at most one toast.
                if (!propertyFragment.isLoading) {
                    propertyFragment.showToastWithDetail(propertyFragment.getString(R.string.goods_detail_property_collected_success), propertyFragment.getString(R.string.icon_font_select));
                }
                propertyFragment.isLoading = false;
                propertyFragment.collectIcon.setText(propertyFragment.getActivity().getResources().getString(R.string.icon_font_solid_star));
                return;
            }
            case 4: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                BaseBean baseBean = (BaseBean) obj;
                propertyFragment.isInitialized = false;
                propertyFragment.showToastWithDetail(propertyFragment.getString(R.string.collect_cancel_collect_success), propertyFragment.getString(R.string.icon_font_select));
                propertyFragment.collectIcon.setText(propertyFragment.getActivity().getResources().getString(R.string.icon_font_empty_star));
                return;
            }
            case 5: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                GroupListBean groupListBean = (GroupListBean) obj;
                Objects.requireNonNull(propertyFragment);
                // A null or empty list hides the whole group buy container.
                if (groupListBean.getList() == null || groupListBean.getList().size() <= 0) {
                    propertyFragment.waitGroupBuyContainer.setVisibility(View.GONE);
                    return;
                }
                propertyFragment.waitGroupBuyContainer.setVisibility(View.VISIBLE);
                propertyFragment.groupNumTips.setText(propertyFragment.getString(R.string.goods_detail_group_buy_num_tips, groupListBean.getPurchasePeopleNum()));
                // Each update builds a new adapter and layout manager instead of refreshing the
                // existing adapter.
                GoodsDetailGroupListAdapter goodsDetailGroupListAdapter = new GoodsDetailGroupListAdapter(propertyFragment.getActivity(), groupListBean.getList());
                goodsDetailGroupListAdapter.groupBuyListener = new GoodsDetailPropertyFragment$1(propertyFragment);
                propertyFragment.groupSaleRecyclerView.setLayoutManager(new LinearLayoutManager(propertyFragment.getActivity()));
                propertyFragment.groupSaleRecyclerView.setAdapter(goodsDetailGroupListAdapter);
                return;
            }
            default: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                HomeNoticeBean.ListBean listBean = (HomeNoticeBean.ListBean) obj;
                Objects.requireNonNull(propertyFragment);
                // With no child items the branch returns without touching the notice layout, which
                // keeps its previous visibility.
                List<HomeNoticeBean.ListBean.ChildBean> child = listBean.getChild();
                if (child != null && child.size() > 0) {
                    propertyFragment.noticeLayout.setVisibility(View.VISIBLE);
                    HomeNoticeBean.ListBean.BackgroundBean background = listBean.getBackground();
                    if (background != null) {
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = propertyFragment.noticeBgImage;
                        builder.url = background.getIcon();
                        new ImageLoaderOptions(builder).load();
                        if (!TextUtils.isEmpty(background.getColor())) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, which stops the rest of this notice setup.
                            propertyFragment.noticeLayout.setShapeBackgroundColor(Color.parseColor(background.getColor()));
                        }
                    }
                    ArrayList<String> contents = new ArrayList<>();
                    // One text per child, in child order.
                    for (HomeNoticeBean.ListBean.ChildBean childBean : child) {
                        contents.add(childBean.getContent());
                    }
                    if (!TextUtils.isEmpty(listBean.getContentColor())) {
                        propertyFragment.switcher.setTextColor(Color.parseColor(listBean.getContentColor()));
                        propertyFragment.newsArrow.setTextColor(Color.parseColor(listBean.getContentColor()));
                    }
                    if (!TextUtils.isEmpty(listBean.getTitle())) {
                        // For a title longer than two characters, titleBuilder starts with the
                        // first two characters and a newline and is passed on with the title and
                        // index 2. A title of one or two characters is set unchanged.
                        if (listBean.getTitle().length() > 2) {
                            StringBuilder titleBuilder = new StringBuilder();
                            titleBuilder.append(listBean.getTitle().substring(0, 2));
                            titleBuilder.append("\n");
                            propertyFragment.title.setText(e_2.k(listBean.getTitle(), 2, titleBuilder));
                        } else {
                            propertyFragment.title.setText(listBean.getTitle());
                        }
                    }
                    if (!TextUtils.isEmpty(listBean.getTitleColor())) {
                        propertyFragment.title.setTextColor(Color.parseColor(listBean.getTitleColor()));
                    }
                    // The arrow uses click type 3, which opens jumpUrl only when it is non-empty.
                    propertyFragment.newsArrow.setOnClickListener(new GoodsDetailActionClickListener(propertyFragment, 3));
                    propertyFragment.switcher.setTextList(contents);
                    // Both listeners get the same child list that filled contents, so item
                    // positions line up.
                    propertyFragment.switcher.setOnItemClickListener(new GoodsDetailPropertyFragment$2(propertyFragment, child));
                    // Scrolling starts once the text list and the item listener are in place; the
                    // switch listener is attached right after.
                    propertyFragment.switcher.startAutoScroll();
                    propertyFragment.switcher.setOnSwitchListener(new GoodsDetailPropertyFragment$3(propertyFragment, child));
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Lays out one top-level category as a single vertical list: a banner at position 0, then a title
 * row and a nested-list row for each sub-category. Row types come from position parity in
 * getItemViewType, and onBindViewHolder maps rows 1 and 2 to sub-category 0, rows 3 and 4 to
 * sub-category 1, and so on. Each nested-list row has its own ClassificationContentAdapter whose
 * items are replaced on every bind. listBean must be non-null, with a non-null child list,
 * whenever the RecyclerView asks for the item count.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.ui.holder.BaseClassificationContentInnerHolder;
import com.belnovia.belnovia.business.classification.ui.holder.ClassificationContentInnerBannerViewHolder;
import com.belnovia.belnovia.business.classification.ui.holder.ClassificationContentInnerListViewHolder;
import com.belnovia.belnovia.business.classification.ui.holder.ClassificationContentInnerTitleViewHolder;

import java.util.List;

import app.text.LogUtils;

public class ClassificationContentInnerAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The category being shown; getItemCount and the title and list binds read it and its child
     * list without null checks.
     */
    public ClassificationBean.ListBean listBean;

    public ClassificationContentInnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 is the banner, 1 a sub-category title, 2 a nested
        // list container.
        switch (viewType) {
            case 0: {
                final View viewItemBanner = LayoutInflater.from(this.context).inflate(R.layout.app_classification_content_inner_banner_item, parent, false);
                return new ClassificationContentInnerBannerViewHolder(viewItemBanner);
            }
            case 1: {
                final View viewItemTitle = LayoutInflater.from(this.context).inflate(R.layout.app_classification_content_inner_title_item, parent, false);
                return new ClassificationContentInnerTitleViewHolder(viewItemTitle);
            }
            case 2: {
                final View viewItemListContainer = LayoutInflater.from(this.context).inflate(R.layout.app_classification_content_inner_list_container_item, parent, false);
                return new ClassificationContentInnerListViewHolder(viewItemListContainer);
            }
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends BaseClassificationContentInnerHolder, so this cast
        // holds; the instanceof chain then picks the concrete row kind.
        final BaseClassificationContentInnerHolder viewHolder = (BaseClassificationContentInnerHolder) holder;
        if (viewHolder instanceof ClassificationContentInnerListViewHolder) {
            final ClassificationContentInnerListViewHolder listContainerViewHolder = (ClassificationContentInnerListViewHolder) viewHolder;
            // 每个子分类占一行标题和一行列表
            final ClassificationBean.ListBean.ChildBeanX childBeanX = (ClassificationBean.ListBean.ChildBeanX) listBean.getChild().get((position - 1) / 2);
            final ClassificationContentAdapter contentAdapter = listContainerViewHolder.adapter;
            final List<ClassificationBean.ListBean.ChildBeanX.ChildBean> child = childBeanX.getChild();
            // The container holder and its adapter are recycled across sub-categories, so the old
            // entries are cleared first; a sub-category with a null or empty child list ends up
            // with an empty nested list.
            if (contentAdapter.items.size() > 0) {
                contentAdapter.items.clear();
            }
            if (child != null && child.size() != 0) {
                contentAdapter.items.addAll(child);
            }
            contentAdapter.notifyDataSetChanged();
        } else if (viewHolder instanceof ClassificationContentInnerBannerViewHolder) {
            final ClassificationContentInnerBannerViewHolder bannerViewHolder = (ClassificationContentInnerBannerViewHolder) viewHolder;
            final ClassificationBean.ListBean bean = listBean;
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    // The name is shown wrapped in dashes; for example "Phones" becomes
                    // "-Phones-".
                    bannerViewHolder.titleText.setText(LogUtils.newBuilderFromString("-").append(bean.getName()).append("-").toString());
                }
                final List<ClassificationBean.ListBean.AdsListBean> adsList = bean.getAdsList();
                if (adsList != null && adsList.size() > 0) {
                    // Only the first ad is used for the banner; any others are ignored.
                    final ClassificationBean.ListBean.AdsListBean adsBean = adsList.get(0);
                    if (!TextUtils.isEmpty(adsBean.getImgUrl())) {
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.imageView = bannerViewHolder.bannerImage;
                        builder.url = adsBean.getImgUrl();
                        builder.placeholderResId = R.drawable.app_goods_img_default;
                        com.tencent.liteav.beauty.g_2.g(builder);
                    }
                }
            }
        } else if (viewHolder instanceof ClassificationContentInnerTitleViewHolder) {
            final ClassificationContentInnerTitleViewHolder titleViewHolder = (ClassificationContentInnerTitleViewHolder) viewHolder;
            // Title rows sit at odd positions, so (position - 1) / 2 maps position 3 to
            // sub-category 1, the same one as list row 4 that follows it.
            final ClassificationBean.ListBean.ChildBeanX childBeanX = (ClassificationBean.ListBean.ChildBeanX) listBean.getChild().get((position - 1) / 2);
            if (childBeanX != null) {
                if (!TextUtils.isEmpty(childBeanX.getName())) {
                    titleViewHolder.titleText.setText(childBeanX.getName());
                } else {
                    titleViewHolder.titleText.setText("");
                }
                // A showRanking of 0 hides the ranking entry; any other value shows it and makes
                // it clickable through OnClickDelegate with the sub-category and the code 4.
                if (childBeanX.getShowRanking() == 0) {
                    titleViewHolder.tankLayout.setVisibility(View.GONE);
                } else {
                    titleViewHolder.tankLayout.setVisibility(View.VISIBLE);
                    titleViewHolder.tankLayout.setOnClickListener(new OnClickDelegate(childBeanX, 4));
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // One banner row plus two rows per sub-category: 3 sub-categories give 3 * 2 + 1 = 7 rows,
        // and 0 sub-categories still give the single banner row.
        int size = listBean.getChild().size() * 2 + 1;
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // After position 0, rows alternate title at odd positions and list at even ones: 1 title,
        // 2 list, 3 title, 4 list.
        if (position == 0) { // 分类header
            return 0;
        } else if (position % 2 == 0) { // 分类商品列表
            return 2;
        } else { // 分类标题
            return 1;
        }
    }

}

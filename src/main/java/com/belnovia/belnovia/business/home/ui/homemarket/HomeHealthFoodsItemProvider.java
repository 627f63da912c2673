/*
 * Binds the health recipes module: a title bar, up to five hashtag label buttons and a two-column
 * grid of recipe cards. convert sets up the grid and spacing, colours and fills the labels from
 * the bean, then posts a pass that runs after layout. That pass hides labels whose left edge is
 * too far left and rewrites the remaining ones in reverse tag order, with matching click indices.
 * Grid card clicks report a BannerClick event and open the explore detail web page for that card's
 * content id; title bar clicks go through trackBannerClick.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeHealthFoodsBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康食谱类型-混排合并-展示组件
 */
public class HomeHealthFoodsItemProvider extends HomeBaseItemProvider {

    /**
     * Sent as page_type in the click reports of grid cards and the title bar.
     */
    public String pageType;

    public HomeHealthFoodsItemProvider(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean itemData, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) itemData;

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_app_home_recommend);

        //数据源
        HomeHealthFoodsAdapter adapter = new HomeHealthFoodsAdapter(new ArrayList<>());
        //设置垂直
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // 设置间距
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every card gets 10dp on its right side, in both columns.
                outRect.set(0, 0, UiUtil.dp2px(context, 10.0F), 0);
            }
        };
        // Removes only the decoration at index 0, if there is one, before adding this bind's
        // decoration.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        bindViews(holder);
        // Title bar clicks pass the title as both button text and sub module name, the 1-based
        // module position and rank 1; trackBannerClick does nothing when the bean has no button.
        holder.getView(R.id.ll_title_layout).setOnClickListener(v -> trackBannerClick(bean, bean.getTitle(), context,
                holder.getLayoutPosition() + 1, bean.getTitle(), 1));
        //设置文字颜色
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            titleView.setTextColor(Color.parseColor(bean.getTitleColor()));
        }
        // 标题为空隐藏标题栏，标题不为空显示标题
        if (TextUtils.isEmpty(bean.getTitle())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(bean.getTitle());
        }

        // 设置标签
        SuperButton labelButton1 = (SuperButton) holder.getView(R.id.tv_tag_1);
        SuperButton labelButton2 = (SuperButton) holder.getView(R.id.tv_tag_2);
        SuperButton labelButton3 = (SuperButton) holder.getView(R.id.tv_tag_3);
        SuperButton labelButton4 = (SuperButton) holder.getView(R.id.tv_tag_4);
        SuperButton labelButton5 = (SuperButton) holder.getView(R.id.tv_tag_5);
        // Colours all five buttons first, so every button carries this bean's label colours,
        // including ones that stay hidden.
        applyLabelColors(bean, labelButton1);
        applyLabelColors(bean, labelButton2);
        applyLabelColors(bean, labelButton3);
        applyLabelColors(bean, labelButton4);
        applyLabelColors(bean, labelButton5);

        // With no labels or no text list, all five buttons become INVISIBLE, which unlike GONE
        // keeps their space in the layout.
        if (bean.getLabels() != null && bean.getLabels().getText() != null) {
            // 标签内容
            List<String> tags = bean.getLabels().getText();
            if (tags.size() > 0) {
                // Buttons are filled in tag order here; the posted pass below may reorder the text
                // once positions are known.
                labelButton1.setText("#" + tags.get(0));
                labelButton1.setVisibility(View.VISIBLE);
                // Each listener gets the tag list and the index of the tag currently shown on that
                // button.
                labelButton1.setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, 0));
                applyLabelColors(bean, labelButton1);
            } else {
                labelButton1.setVisibility(View.INVISIBLE);
            }

            if (tags.size() > 1) {
                labelButton2.setText("#" + tags.get(1));
                labelButton2.setVisibility(View.VISIBLE);
                labelButton2.setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, 1));
            } else {
                labelButton2.setVisibility(View.INVISIBLE);
            }

            if (tags.size() > 2) {
                labelButton3.setText("#" + tags.get(2));
                labelButton3.setVisibility(View.VISIBLE);
                labelButton3.setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, 2));
            } else {
                labelButton3.setVisibility(View.INVISIBLE);
            }

            if (tags.size() > 3) {
                labelButton4.setText("#" + tags.get(3));
                labelButton4.setVisibility(View.VISIBLE);
                labelButton4.setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, 3));
            } else {
                labelButton4.setVisibility(View.INVISIBLE);
            }

            if (tags.size() > 4) {
                labelButton5.setText("#" + tags.get(4));
                labelButton5.setVisibility(View.VISIBLE);
                labelButton5.setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, 4));
            } else {
                labelButton5.setVisibility(View.INVISIBLE);
            }
        } else {
            labelButton1.setVisibility(View.INVISIBLE);
            labelButton2.setVisibility(View.INVISIBLE);
            labelButton3.setVisibility(View.INVISIBLE);
            labelButton4.setVisibility(View.INVISIBLE);
            labelButton5.setVisibility(View.INVISIBLE);
        }

        // 根据按钮位置判断隐藏状态，超出屏幕隐藏
        titleView.post(() -> {
            // Threshold in pixels from a dimension resource; a button whose left edge lies left of
            // it is treated as not fitting.
            int temp = (int) context.getResources().getDimension(R.dimen.common_dp_transition_5);

            int maxButtonSize = 5;
            // Checks buttons 5 down to 1; each one hidden lowers maxButtonSize, so for example two
            // buttons left of the threshold leave 3.
            if (labelButton5.getLeft() < temp) {
                labelButton5.setVisibility(View.INVISIBLE);
                maxButtonSize--;
            }
            if (labelButton4.getLeft() < temp) {
                labelButton4.setVisibility(View.INVISIBLE);
                maxButtonSize--;
            }
            if (labelButton3.getLeft() < temp) {
                labelButton3.setVisibility(View.INVISIBLE);
                maxButtonSize--;
            }
            if (labelButton2.getLeft() < temp) {
                labelButton2.setVisibility(View.INVISIBLE);
                maxButtonSize--;
            }
            if (labelButton1.getLeft() < temp) {
                labelButton1.setVisibility(View.INVISIBLE);
                maxButtonSize--;
            }

            // 设置真实按钮文字
            List<String> tags = bean.getLabels() != null ? bean.getLabels().getText() : null;
            if (tags != null && tags.size() > 0) {
                // The shown count is capped by both the fitting buttons and the available tags: 4
                // fitting buttons and 2 tags give 2.
                int realSize = Math.min(maxButtonSize, tags.size());
                // Texts are written in reverse: with realSize 3, button 1 shows tags[2], button 2
                // tags[1] and button 3 tags[0].
                if (realSize == 5) {
                    labelButton1.setText("#" + tags.get(4));
                    labelButton2.setText("#" + tags.get(3));
                    labelButton3.setText("#" + tags.get(2));
                    labelButton4.setText("#" + tags.get(1));
                    labelButton5.setText("#" + tags.get(0));
                } else if (realSize == 4) {
                    labelButton1.setText("#" + tags.get(3));
                    labelButton2.setText("#" + tags.get(2));
                    labelButton3.setText("#" + tags.get(1));
                    labelButton4.setText("#" + tags.get(0));
                } else if (realSize == 3) {
                    labelButton1.setText("#" + tags.get(2));
                    labelButton2.setText("#" + tags.get(1));
                    labelButton3.setText("#" + tags.get(0));
                } else if (realSize == 2) {
                    labelButton1.setText("#" + tags.get(1));
                    labelButton2.setText("#" + tags.get(0));
                } else if (realSize == 1) {
                    labelButton1.setText("#" + tags.get(0));
                }
                SuperButton[] shownButtons = {labelButton1, labelButton2, labelButton3, labelButton4, labelButton5};
                // Index realSize - 1 - i matches the reversed text; with realSize 3, button 1 (i =
                // 0) gets index 2, the tag it now shows.
                for (int i = 0; i < realSize; i++) {
                    shownButtons[i].setOnClickListener(new HomeHealthFoodsClickListener(this, bean, tags, holder, realSize - 1 - i));
                }
            }
        });

        bean.getBackground();
        ImageView ivBackground = (ImageView) holder.getView(R.id.iv_app_background);
        CardView cardView = (CardView) holder.getView(R.id.card_root);
        ivBackground.setVisibility(View.GONE);

        // The grid uses the bean's health foods list directly, without a copy; a missing or empty
        // list hides and clears the grid instead.
        if (bean.getHealthFoodsBean() != null && bean.getHealthFoodsBean().getList() != null && bean.getHealthFoodsBean().getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            List<HomeHealthFoodsBean.ListBean> list = bean.getHealthFoodsBean().getList();
            ((HomeHealthFoodsAdapter) recyclerView.getAdapter()).setNewData(list);

            // 设置item点击事件
            ((HomeHealthFoodsAdapter) recyclerView.getAdapter()).onItemClickListener = (adapter11, position1) -> {
                // Reads the adapter's current data at click time and bounds-checks the position
                // before casting the entry.
                List<?> data = adapter11.data;
                if (data != null && data.size() > position1) {
                    // 打开 发现页面
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type", pageType);
                    sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                    sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_zone));
                    sensorsHelper.add("banner_name", bean.getComponentName());
                    // banner_id is the 1-based module position and banner_rank the 1-based card
                    // position, both sent as strings.
                    sensorsHelper.add("banner_id", (holder.getLayoutPosition() + 1) + "");
                    sensorsHelper.add("banner_rank", (position1 + 1) + "");
                    sensorsHelper.add("sub_module_name", ((HomeHealthFoodsBean.ListBean) data.get(position1)).getTitle());
                    sensorsHelper.track2("BannerClick");
                    String url = H5Path.exploreDetailUrl;
                    ArrayMap<String, String> params = new ArrayMap<>();
                    // The card's content id becomes the id query parameter, which
                    // H5Path.appendQueryParams adds to exploreDetailUrl.
                    params.put("id", String.valueOf(((HomeHealthFoodsBean.ListBean) data.get(position1)).getContentId()));
                    url = H5Path.appendQueryParams(url, params);
                    WebActivityJumpProxy.startWebActivity(context, url);
                }
            };
        } else {
            recyclerView.setVisibility(View.GONE);
            ((HomeHealthFoodsAdapter) recyclerView.getAdapter()).setNewData(new ArrayList<HomeHealthFoodsBean.ListBean>());
        }
    }

    /**
     * Reports a BannerClick with the given button text, module position, rank and sub module name,
     * then opens the button bean's jump URL; without a button bean neither the report nor the
     * navigation happens.
     */
    public final void trackBannerClick(HomeCommonMarketBean bean, String buttonText, Context context, int bannerId,
                                       String subModuleName, int rank) {
        if (bean.getButtonBean() != null) {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", pageType);
            sensorsHelper.add("banner_area", this.context.getString(R.string.banner_clcik_area_operating));
            sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_zone));
            sensorsHelper.add("banner_name", bean.getComponentName());
            sensorsHelper.add("banner_id", bannerId);
            sensorsHelper.add("banner_rank", "" + rank);
            sensorsHelper.add("banner_button", buttonText);
            sensorsHelper.add("sub_module_name", subModuleName);
            sensorsHelper.track2("BannerClick");

            ActivityJumpProxy.startActivityByUrl(this.context, bean.getButtonBean().getJumpUrl(), "");
        }
    }

    /**
     * Sets the labels' background and text colours on one button when they are present.
     * Color.parseColor throws on a string it cannot read, and the exception is caught; a bad
     * background colour therefore also skips the text colour, while a bad text colour keeps the
     * background already set.
     */
    public final void applyLabelColors(HomeCommonMarketBean bean, SuperButton button) {
        if (bean.getLabels() != null) {

            try {
                if (!TextUtils.isEmpty(bean.getLabels().getBgColor())) {
                    button.setColorNormal(Color.parseColor(bean.getLabels().getBgColor()));
                }
                if (!TextUtils.isEmpty(bean.getLabels().getColor())) {
                    button.setTextColor(Color.parseColor(bean.getLabels().getColor()));
                }
            } catch (Exception ex) {

            }

        }
    }

    @Override
    public final int getItemViewType() {
        // Fixed view type for this module; the group-buy provider in this document uses 18.
        return 17;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_health_foods;
    }
}

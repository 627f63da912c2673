/*
 * Binds a home feed block of goods laid out in one to four columns. convert reads the background
 * color and the child style from the bean, then builds a matching HomeMarketingGoodsAdapter,
 * GridLayoutManager and GridItemDecoration. After that it fills the inherited title bar and
 * attaches its button click. The parsed background color drives both the root shape and the
 * decoration color, with white as the fallback. The whole card is hidden when the bean has no
 * goods.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.widget.GridItemDecoration;

import java.util.List;

public class HomeGoodsOneLineMoreItemProvider extends HomeBaseItemProvider {


    public String pageType;

    public HomeGoodsOneLineMoreItemProvider(String pageType) {
        super();
        this.pageType = pageType;
    }

    @Override
    public final int getItemViewType() {
        // Returns the fixed view type 8, which differs from the 19 used by
        // HomeDepositPreSaleItemProvider.
        return 8;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_new_start;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean o, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) o;

        final LinearLayoutShape llGoodsRoot = (LinearLayoutShape) helper.getView(R.id.ll_goods_root);
        // 10086 marks that no background color was parsed. It is compared again when the
        // decoration color is chosen, and it reaches the adapter unchanged.
        int bgColor = 10086;
        llGoodsRoot.setColorNormal(context.getResources().getColor(R.color.color_ffffff));
        // Parse failures are swallowed, which leaves the root white and bgColor at the marker
        // value.
        try {
            if (bean.getBackground() != null && !TextUtils.isEmpty(bean.getBackground().getColor())) {
                bgColor = Color.parseColor(bean.getBackground().getColor());
                llGoodsRoot.setColorNormal(Color.parseColor(bean.getBackground().getColor()));
            }
        } catch (Exception e) {

        }

        // A missing or unrecognised child style falls back to one column. For example,
        // "one_line_three" gives 3 and "one_line_five" gives 1.
        int spanCount = 1;
        if (TextUtils.equals("one_line_two", bean.getChildStyle())) {
            spanCount = 2;
        } else if (TextUtils.equals("one_line_three", bean.getChildStyle())) {
            spanCount = 3;
        } else if (TextUtils.equals("one_line_four", bean.getChildStyle())) {
            spanCount = 4;
        }

        final RecyclerView rvHomeNewStart = (RecyclerView) helper.getView(R.id.rv_home_new_start);
        final View cardView = helper.getView(R.id.card_home_market);
        //设置背景色
        HomeMarketingGoodsAdapter adapter;
        // Each column count has its own item layout, and layoutStyle is set equal to the count.
        // The final else branch is only reached for 4.
        if (spanCount == 1) {
            adapter = new HomeMarketingGoodsAdapter(R.layout.app_item_home_marketing_goods_one_item, bgColor);
            adapter.layoutStyle = 1;
        } else if (spanCount == 2) {
            adapter = new HomeMarketingGoodsAdapter(R.layout.app_item_home_marketing_goods_item, bgColor);
            adapter.layoutStyle = 2;
        } else if (spanCount == 3) {
            adapter = new HomeMarketingGoodsAdapter(R.layout.app_item_home_marketing_goods_three_item, bgColor);
            adapter.layoutStyle = 3;
        } else {
            adapter = new HomeMarketingGoodsAdapter(R.layout.app_item_home_marketing_goods_four_item, bgColor);
            adapter.layoutStyle = 4;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);

        // Vertical spacing shrinks as columns increase: 1 column uses the 8 resource, 2 uses 7, 3
        // uses 5 and 4 uses 4. Horizontal spacing stays at the 10 resource.
        int spacing = R.dimen.common_dp_transition_8;
        if (spanCount == 2) {
            spacing = R.dimen.common_dp_transition_7;
        } else if (spanCount == 3) {
            spacing = R.dimen.common_dp_transition_5;
        } else if (spanCount == 4) {
            spacing = R.dimen.common_dp_transition_4;
        }
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);
        builder.setVerticalSpacing(spacing);
        builder.includeEdge = true;
        // When no color was parsed the decoration is painted white, matching the white fallback of
        // the root shape.
        builder.color = bgColor == 10086 ? context.getResources().getColor(R.color.color_ffffff) : bgColor;
        GridItemDecoration itemDecoration = builder.build();

        // Only the first decoration is removed before a new one is added. This keeps the count at
        // one only as long as nothing else adds decorations to this list.
        if (rvHomeNewStart.getItemDecorationCount() > 0) {
            rvHomeNewStart.removeItemDecorationAt(0);
        }
        rvHomeNewStart.addItemDecoration(itemDecoration);
        rvHomeNewStart.setLayoutManager(gridLayoutManager);

        rvHomeNewStart.setAdapter(adapter);

        // bindViews must come first, because bindTitleAndButton and bindButtonClick read the
        // fields it caches.
        bindViews(helper);

        // bindButtonClick then sets the more click only when the button has a jump URL, and passes
        // the goods banner type string.
        bindTitleAndButton(bean);

        /**
         * 增加对按钮的点击逻辑。
         */
        bindButtonClick(helper, bean, pageType, context.getString(R.string.banner_clcik_type_goods));

        List<HomeCommonMarketBean.ListBean> list = bean.getList();
        if (list == null || list.size() == 0) {
            // A null or empty goods list hides the whole card, title bar included.
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            // The bean's list is handed straight to the adapter set above, without a copy.
            HomeMarketingGoodsAdapter adapter2 = (HomeMarketingGoodsAdapter) rvHomeNewStart.getAdapter();
            adapter2.setNewData(list);
        }

    }

}

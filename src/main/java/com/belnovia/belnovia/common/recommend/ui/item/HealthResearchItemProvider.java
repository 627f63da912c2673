/*
 * Binds the home page's health research module. The title and more-button parts come from
 * HomeBaseItemProvider, followed by a vertical staggered grid of child entries that open their
 * jump URLs. Each bind creates a new layout manager and adapter, while the spacing decoration is
 * added only once per RecyclerView.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeBaseItemProvider;
import com.belnovia.belnovia.business.platformhome.HealthResearchAdapter;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.GridItemDecoration;

/**
 * 健康研究模块
 */

public class HealthResearchItemProvider extends HomeBaseItemProvider {

    /**
     * Passed to bindButtonClick as the click source for the more button.
     */
    public String sourceType;

    /**
     * @param sourceType 来源页面名称
     */
    public HealthResearchItemProvider(String sourceType) {
        super();
        this.sourceType = sourceType;
    }

    @Override
    public final int getItemViewType() {
        return 11;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_health_research;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean item, int position) {
        //父类控件绑定
        item.getButtonBean();
        bindViews(helper);
        titleLayout = helper.getView(R.id.title_layout);
        bindTitleAndButton(item);
        bindButtonClick(helper, item, sourceType, context.getString(R.string.banner_clcik_type_operating));
        //子类控件绑定
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_research);
        // The column count defaults to 2 and follows getColumnNum only when that value is
        // positive; for example, 3 gives three columns, while 0 or -1 keeps two.
        int columnCount = 2;
        if (item.getColumnNum() > 0) {
            columnCount = item.getColumnNum();
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_10);
        builder.includeEdge = true;
        GridItemDecoration gridItemDecoration = builder.build();
        // Checking the count keeps a recycled view from stacking another 10dp spacing decoration
        // on each rebind, although the builder is still built every time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(gridItemDecoration);
        }
        BaseQuickAdapter mAdapter = new HealthResearchAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // A null child list leaves the new adapter empty.
        if (item.getChild() != null) {
            mAdapter.setNewData(item.getChild());
        }
        mAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

                // Entries without a jump URL are ignored; the others open with an empty source
                // name.
                HomeMarketingModuleBean.ChildListBean model = (HomeMarketingModuleBean.ChildListBean) adapter.data.get(position);
                //跳转
                if (!TextUtils.isEmpty(model.getJumpUrl())) {
                    ActivityJumpProxy.startActivityByUrl(context, model.getJumpUrl(), "");
                }
            }
        };
    }
}

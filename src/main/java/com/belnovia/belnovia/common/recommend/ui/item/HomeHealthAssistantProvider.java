/*
 * Binds the health tools module: the shared title and more-button parts, then a horizontal list of
 * tool entries. Tapping an entry opens its jump URL with a source name chosen by comparing
 * sourceType against three string resources.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.components.e_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeBaseItemProvider;
import com.belnovia.belnovia.business.platformhome.HealthToolAdapter;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 健康工具模块
 */

public class HomeHealthAssistantProvider extends HomeBaseItemProvider {

    public String sourceType;

    /**
     * @param sourceType 来源页面名称
     */
    public HomeHealthAssistantProvider(String sourceType) {
        super();
        this.sourceType = sourceType;
    }

    @Override
    public final int getItemViewType() {
        return 10;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_health_assistant;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean item, int position) {
        //父类控件绑定
        bindViews(helper);
        titleLayout = helper.getView(R.id.title_layout);

        bindTitleAndButton(item);
        // sourceType serves as the more button's click source and, below, as the input to the
        // per-entry source name checks.
        bindButtonClick(helper, item, sourceType, context.getString(R.string.banner_clcik_type_operating));

        //子类控件绑定
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_health_tool);
        // A new adapter and layout manager are created on every bind, and the click listener is
        // set before the data.
        BaseQuickAdapter mAdapter = new HealthToolAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {
                HomeMarketingModuleBean.ChildListBean model = (HomeMarketingModuleBean.ChildListBean) adapter.data.get(position);

                // sourceName stays empty when no check matches. The checks run in order and a
                // later match overwrites an earlier one, so service wins over home, and home wins
                // over plat_home.
                String sourceName = "";
                if (e_2.z(context, R.string.sens_platform_home_name, sourceType)) {
                    sourceName = "plat_home";
                }
                if (e_2.z(context, R.string.sens_home_name, sourceType)) {
                    sourceName = "home";
                }
                if (e_2.z(context, R.string.sens_service_tab_title, sourceType)) {
                    sourceName = "service";
                }
                ActivityJumpProxy.startActivityByUrl(context, model.getJumpUrl(), sourceName);
            }
        };
        // A null child list leaves the tool list empty.
        if (item.getChild() != null) {
            mAdapter.setNewData(item.getChild());
        }
    }
}

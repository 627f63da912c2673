/*
 * Renders the view type 4 module as a header above a horizontal RecyclerView of the module's
 * children. Each bind builds a fresh HomeNewStartAdapter and horizontal layout manager, replacing
 * the previous ones. The header is then bound, and the child list is handed to the new adapter.
 * With no children the card is hidden.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.HomeNewStartAdapter;

public class HomeOneLineMoreItemProvider extends HomeBaseItemProvider {

    /**
     * Given to both the header button binding and the inner HomeNewStartAdapter.
     */
    public String clickType;

    public HomeOneLineMoreItemProvider(String clickType){
        this.clickType = clickType;
    }

    @Override
    public final int getItemViewType() {
        // Matches what HomeMarketingAdapter.getItemType returns for one_line_more.
        return 4;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_one_line_more;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean data, int position) {
        RecyclerView rvNewStart = helper.getView(R.id.rv_home_new_start);
        View view = helper.getView(R.id.card_home_market);
        // The adapter receives the row's layout position and clickType when it is constructed.
        HomeNewStartAdapter homeNewStartAdapter = new HomeNewStartAdapter(context, helper.getLayoutPosition(),clickType);
        LinearLayoutManager linearLayoutManagerNewStart = new LinearLayoutManager(context);
        linearLayoutManagerNewStart.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNewStart.setLayoutManager(linearLayoutManagerNewStart);
        rvNewStart.setAdapter(homeNewStartAdapter);
        bindViews(helper);
        bindTitleAndButton(data);
        bindButtonClick(helper, data, clickType, context.getString(R.string.banner_clcik_type_operating));
        // With no children the new inner adapter is left without data and the card is hidden.
        if (data.getChild() == null || data.getChild().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // This retrieves the same adapter set a few steps earlier, so the cast always holds.
        HomeNewStartAdapter adapter = (HomeNewStartAdapter) rvNewStart.getAdapter();
        adapter.setNewData(data.getChild());
    }

}

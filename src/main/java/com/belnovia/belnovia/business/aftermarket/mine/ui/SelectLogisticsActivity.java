/*
 * Lets the user pick a logistics company for an after-sales request. The title bar is built as a
 * search bar with its input hidden; it shows the page title and a right-hand search text whose
 * clicks go through IndexedClickCallback and SearchActionHandler. reloadData creates the view
 * model, list and adapter, observes expressListResult and starts a first load with an empty name.
 * initData shows the loading indicator and sends the given name together with the routed
 * ownerSiteId.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 售后-选择物流页面
 */
@Route(path = "/view/selectLogistics")
public class SelectLogisticsActivity extends AppBaseActivity {
    public static final int DEFAULT_MODE = 0;

    public SearchTitleBar titleBar3;
    public ConstraintLayout emptyView;
    public RecyclerView recyclerView;
    public SelectLogisticsAdapter adapter;

    /**
     * viewModel
     */
    public AfterMarketViewModel viewModel;

    @Autowired(name = "owner_site_id")
    public String ownerSiteId;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_select_logistice;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_select_logistics;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The factory's result is cast to SearchTitleBar, so the value passed to create has to
        // yield that type or the cast throws.
        titleBar3 = (SearchTitleBar) factory.create(514);
        titleBar3.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search handler is not attached directly; the right text's click goes through the
        // wrapping callback.
        SearchActionHandler searchHandler = new SearchActionHandler(this, 1);
        IndexedClickCallback rightTextClickListener = new IndexedClickCallback(this, searchHandler, 18);
        SearchTitleBar bar = titleBar3;
        // The search field and the right icon are hidden and the label shows the page title,
        // leaving a title bar with a search text on the right.
        bar.searchBar.setVisibility(View.GONE);
        bar.rightIcon.setVisibility(View.GONE);
        bar.label.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.title_app_activity_select_logistics);
        bar.label.setText(title);
        // The right text uses a fixed ARGB colour and an 18dp size, set here in code.
        bar.rightText.setTextColor(0xFF999999);
        bar.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        bar.rightText.setText(getResources().getString(R.string.select_logistics_search));
        bar.setRightTextClickListener(rightTextClickListener);
        return titleBar3.rootView;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);

        recyclerView = findViewById(R.id.rv_app_select_logistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectLogisticsAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.listener = new SelectLogisticsListener(this);

        emptyView = findViewById(R.id.ctl_app_refund_after_market_no_data);

        // The list observer is registered before initData starts the first request.
        viewModel.expressListResult.observe(this, new ForwardingObserver(this, 6));

        // An empty name starts the initial load.
        initData("");
    }

    /**
     * Shows the loading indicator, then requests the express list with logisticsName and
     * ownerSiteId. Each call creates a new listener instance.
     */
    public final void initData(String logisticsName) {
        showCommonLoading();
        viewModel.loadExpressList(logisticsName, ownerSiteId, new SelectLogisticsListener(this));
    }
}

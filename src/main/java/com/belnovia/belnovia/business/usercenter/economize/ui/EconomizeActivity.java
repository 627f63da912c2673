/*
 * Shows how much a user has saved: four summary amounts at the top and a paged list of saving
 * records below, with pull-to-refresh and load-more. reloadData binds the views, registers the
 * LiveData observers, and then starts two requests, one for the summary and one for a description
 * text. Records are requested only after the description request finishes, whether or not it
 * succeeds, so the empty state can choose between an upgrade banner and a plain no-data view. The
 * listeners and observers share pageNumber, which picks the page to fetch and the animation to
 * stop, and recordBean, whose total decides whether more pages exist.
 */
package com.belnovia.belnovia.business.usercenter.economize.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshCustomerFinishContentFooter;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeBean;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordBean;
import com.belnovia.belnovia.business.usercenter.economize.viewmodel.EconomizeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionBean;
import com.belnovia.belnovia.common.textualdescription.viewmodel.TextualDescriptionViewModel;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

@Route(path = "/view/economizeRecord")
public class EconomizeActivity extends AppBaseActivity {

    /**
     * Read when the first page comes back empty: a level of 2 or below, with the description
     * loaded, shows the VIP upgrade banner instead of the no-data view.
     */
    @Autowired(name = "economize_user_level")
    public int userLevel;
    /**
     * One-based page index sent with each record request. Refresh resets it to 1, and load-more
     * increments it before fetching.
     */
    public int pageNumber = 1;

    public EconomizeViewModel viewModel;

    // 刷新相关控件
    public SmartRefreshLayout refreshLayout;
    //今日节省
    public TextView todayPriceView;
    //本月节省
    public TextView monthPriceView;
    //今年节省
    public TextView yearPriceView;
    //累计节省
    public TextView totalPriceView;
    //节省详情栏说明
    public IconFontTextView explainView;
    public RecyclerView recordList;
    //节省详情记录标题（“节省详情”视图）
    public TextView recordTitleView;
    public LinearLayout noDataLayout;

    /**
     * Upgrade banner that replaces noDataLayout for low-level users with no records. Tapping it
     * opens the VIP benefits web page.
     */
    public LinearLayout updateVipLayout;
    public AppCompatImageView updateVipImage;

    // SmartRefreshLayout刷新监听器
    private class EconomizeRefreshListener implements OnRefreshListener, OnLoadMoreListener, BaseViewModel.IServerFailureObserver {
        /**
         * Going back to page 1 makes EconomizeRecordObserver clear the adapter before it adds the
         * new rows.
         */
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // 节省详情数据列表刷新，加载第一页
            pageNumber = 1;
            loadRecords();
        }
        /**
         * Assumes ten records per page. With a total of 25, page 2 covers 20 rows, so 20 < 25 and
         * page 3 is fetched; on page 3, 30 < 25 fails and the footer switches to no-more-data.
         * Before any record result arrives, recordBean is null and load-more just stops.
         */
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // 节省详情数据列表加载更多，每页10条
            if (recordBean != null && (pageNumber * 10) < recordBean.getTotal()){
                // 加载下一页
                pageNumber++;
                loadRecords();
            } else {
                // 无更多
                EconomizeActivity.this.refreshLayout.finishLoadMore();
                // Here refreshLayout is the callback parameter, not the outer field used on the
                // line above.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        /**
         * loadRecords passes a new instance of this listener as the failure observer. It stops the
         * animation the current page started: refresh for page 1, load-more otherwise.
         */
        @Override
        public void onFailure2(Throwable tr, int code, String msg) {
            hideCommonLoading();
            showToast(msg);
            // 收起刷新加载动画
            if (pageNumber == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    // RecyclerView列表适配器
    public EconomizeAdapter adapter;
    // 节省详情Bean
    public EconomizeRecordBean recordBean;

    /**
     * One handler serves both the upgrade banner and the explanation icon, telling them apart by
     * comparing the clicked view with the fields.
     */
    private class EconomizeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == updateVipLayout) {
                WebActivityJumpProxy.a(EconomizeActivity.this, H5Path.vipEquityUrl);
            } else if (v == explainView) {
                // The dialog opens only once the description has loaded and is non-empty;
                // otherwise the tap does nothing.
                if (textualDescriptionBean != null && !TextUtils.isEmpty(textualDescriptionBean.getDescription())) {
                    String description = textualDescriptionBean.getDescription();
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    // Builds a single-button dialog that a tap outside does not close. Its body is
                    // the server description, and its listener does nothing on either button.
                    builder.type = 1;
                    builder.title = getString(R.string.economize_price_dialog_expain);
                    builder.content = description;
                    builder.singleButton = true;
                    builder.canceledOutside = false;
                    builder.confirmMsg = getString(R.string.invite_code_i_know);
                    builder.setListener(new ConfirmDialogListener() {

                        @Override
                        public void onConfirmClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    builder.show(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Receives the summary and ends the loading indicator. Today's amount gets the largest sizes,
     * then the month's, while year and all-time share 14.
     */
    private class EconomizeObserver implements Observer {
        @Override
        public void onChanged(Object result) {
            EconomizeBean bean = (EconomizeBean) result;
            hideCommonLoading();
            todayPriceView.setText(StringUtil.formatAmountSpannable(EconomizeActivity.this, bean.getDayTotal(), 24.0F, 16.0F));
            monthPriceView.setText(StringUtil.formatAmountSpannable(EconomizeActivity.this, bean.getMonthTotal(), 18.0F, 12.0F));
            yearPriceView.setText(StringUtil.formatAmountSpannable(EconomizeActivity.this, bean.getYearTotal(), 14.0F, 14.0F));
            totalPriceView.setText(StringUtil.formatAmountSpannable(EconomizeActivity.this, bean.getTotal(), 14.0F, 14.0F));
        }
    }

    /**
     * Keeps each page in recordBean so onLoadMore can check its total, then either shows the empty
     * state or adds rows.
     */
    private class EconomizeRecordObserver implements Observer {
        @Override
        public void onChanged(Object result) {
            EconomizeRecordBean data = (EconomizeRecordBean) result;
            hideCommonLoading();
            recordBean = data;
            boolean noData = recordBean == null
                    || recordBean.getList() == null
                    || recordBean.getList().size() == 0;
            // Only an empty first page shows an empty state. A later page with an empty list takes
            // the data branch and keeps the rows already loaded.
            if (pageNumber == 1 && noData) {
                // 无数据，不显示加载更多状态
                refreshLayout.finishRefresh();
                // Load-more is turned off while the list is empty; the data branch turns it back
                // on.
                refreshLayout.setEnableLoadMore(false);
                recordTitleView.setVisibility(View.GONE);
                recordList.setVisibility(View.GONE);
                // The banner's image URL comes from textualDescriptionBean, which is why records
                // are fetched only after the description request settles.
                if (userLevel <= 2 && textualDescriptionBean != null) {
                    updateVipLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = updateVipImage;
                    builder.url = textualDescriptionBean.getUrl();
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    g_2.g(builder);
                } else {
                    updateVipLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // 有数据
                if (pageNumber == 1) {
                    // 第一页
                    adapter.items.clear();
                    // 结束刷新
                    refreshLayout.finishRefresh();
                } else {
                    // 关闭加载更多动画
                    refreshLayout.finishLoadMore();
                }

                // Hides both empty-state views in case an earlier empty first page showed one.
                noDataLayout.setVisibility(View.GONE);
                updateVipLayout.setVisibility(View.GONE);
                recordTitleView.setVisibility(View.VISIBLE);
                recordList.setVisibility(View.VISIBLE);
                // 还原加载更多状态
                refreshLayout.setEnableLoadMore(true);

                // On a first page this replaces the rows, because the list was cleared above;
                // later pages append. notifyDataSetChanged then redraws the whole list.
                adapter.items.addAll(data.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public TextualDescriptionViewModel textualDescriptionViewModel;
    public TextualDescriptionBean textualDescriptionBean;

    /**
     * Stores the description for the explanation dialog and the upgrade banner, then starts the
     * first record load.
     */
    private class TextualDescriptionObserver implements Observer {

        @Override
        public void onChanged(Object result) {
            textualDescriptionBean = (TextualDescriptionBean) result;
            loadRecords();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_economize;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_economize;
    }

    /**
     * Views are looked up first because the listener, adapter and observer setup below uses them.
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(EconomizeViewModel.class);
        textualDescriptionViewModel = new ViewModelProvider(this).get(TextualDescriptionViewModel.class);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_app_economize_refresh_root);
        todayPriceView = (TextView) findViewById(R.id.tv_app_economize_today_price);
        monthPriceView = (TextView) findViewById(R.id.tv_app_economize_month_price);
        yearPriceView = (TextView) findViewById(R.id.tv_app_economize_year_price);
        totalPriceView = (TextView) findViewById(R.id.tv_app_economize_totle_price);
        explainView = (IconFontTextView) findViewById(R.id.tv_app_economize_explain);
        recordList = (RecyclerView)findViewById(R.id.rv_app_economize_record);
        recordTitleView = (TextView) findViewById(R.id.tv_app_economize_record_title);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_app_economize_no_data);
        updateVipLayout = (LinearLayout) findViewById(R.id.ll_app_economize_update_vip);
        updateVipImage = (AppCompatImageView) findViewById(R.id.iv_app_economize_update_vip);

        EconomizeClickListener clickHandler = new EconomizeClickListener();
        updateVipLayout.setOnClickListener(clickHandler);

        explainView.setOnClickListener(clickHandler);

        EconomizeRefreshListener refreshListener = new EconomizeRefreshListener();
        // 底部加载样式
        refreshLayout.setRefreshFooter(new SmartRefreshCustomerFinishContentFooter(this));
        refreshLayout.H = true;
        // 下拉刷新回调
        refreshLayout.W = refreshListener;
        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshListener);

        adapter = new EconomizeAdapter(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(adapter);
        recordList.setNestedScrollingEnabled(false);

        viewModel.economizeLiveData.observe(this, new EconomizeObserver());
        viewModel.economizeRecordLiveData.observe(this, new EconomizeRecordObserver());
        textualDescriptionViewModel.descriptionLiveData.observe(this, new TextualDescriptionObserver());

        // 说明文案获取失败时仍加载记录
        textualDescriptionViewModel.fetchTextualDescription((tr, code, msg) -> {
            // Records are still fetched when the description fails. textualDescriptionBean then
            // stays null, so no upgrade banner appears and the explanation tap does nothing.
            showToast(msg);
            loadRecords();
        });

        // 加载数据
        showCommonLoading();
        // The loading indicator shown above is hidden by this callback, by either observer, or by
        // a record failure.
        viewModel.loadEconomize((tr, code, msg) -> {
            hideCommonLoading();
            showToast(msg);
        });
    }

    /**
     * Reads pageNumber at call time, so callers must set it first; a fresh
     * EconomizeRefreshListener receives any failure.
     */
    public final void loadRecords() {
        viewModel.loadRecords(pageNumber, new EconomizeRefreshListener());
    }
}

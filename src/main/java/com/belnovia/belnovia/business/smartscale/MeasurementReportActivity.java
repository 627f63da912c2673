/*
 * Lists the user's measurement reports page by page through SmartScaleViewModel. reloadData sets
 * up the list, asks the view model for page one and observes reportData. Each response either
 * replaces the list (first page) or is appended to it, and the response size then decides between
 * t() and s(). Tapping a row opens the report detail web page with that row's id.
 */
package com.belnovia.belnovia.business.smartscale;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;
import com.belnovia.belnovia.business.smartscale.viewmodel.SmartScaleViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

@Route(path = "/view/measureReport")
public class MeasurementReportActivity extends AppBaseActivity {

    /**
     * The next page to request. It starts at 1 and the observer advances it on every response,
     * including empty ones.
     */
    public int page = 1;
    public SmartScaleViewModel viewModel;
    public RecyclerView recyclerView;
    public MeasureReportAdapter adapter;

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SmartScaleViewModel.class);
        recyclerView = findViewById(R.id.rv_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeasureReportAdapter();
        adapter.d = new CustomLoadMoreView();
        recyclerView.setAdapter(adapter);

        adapter.f = (adapter, position) -> {
            ReportBean.ListBean data = (ReportBean.ListBean) adapter.q.get(position);
            WebActivityJumpProxy.start(MeasurementReportActivity.this,
                    H5Path.weightScaleReportDetailUrl + "?id=" + data.getId());

        };
        adapter.E(() -> viewModel.loadReportPage(page), recyclerView);

        viewModel.reportData.observe(this, reportBean -> {
            // This is computed before page++, so only the first response counts as a refresh.
            // Example: page 1 returns 20 items, so the list is replaced, page becomes 2 and s() is
            // called. A later 7-item page is appended and t() is called.
            boolean isRefresh = page == 1;
            hideCommonLoading();
            page++;
            int size = reportBean == null || reportBean.getList() == null ? 0 : reportBean.getList().size();
            if (isRefresh) {
                // An empty first page passes null to setNewData and then hands the
                // common_empty_page layout to A.
                adapter.setNewData(size == 0 ? null : reportBean.getList());
                if (size == 0) {
                    adapter.A(R.layout.common_empty_page,recyclerView);
                }
            } else {
                if (size > 0) {
                    adapter.a(reportBean.getList());
                }
            }
            if (size < 20) {
                //如果数据不满每一页数量，则关闭loadMore
                adapter.t();
            } else {
                //如果数据等于或多于每一页数量，则打开loadMore
                adapter.s();
            }
        });
        // The loading indicator shown here is hidden by the observer on every response.
        showCommonLoading();
        viewModel.loadReportPage(page);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_measurement_report;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_weight_measure_report;
    }
}

/*
 * Lists the user's health reports page by page and, when the first page comes back empty, loads
 * the store list for the saved city. reloadData wires the report list, the store picker and the
 * map image, registers two LiveData observers, and then calls loadData for page 1. loadData sends
 * the current page, and the report observer replaces or appends rows and advances page. The store
 * observer and the store row click both update the shared longitude, latitude and storeName fields
 * and reload the map image. MyHealthReportClickListener later reads those same fields.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYIReportListForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.ReportListBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.StoreListBean;
import com.belnovia.belnovia.business.maizhenyi.index.viewmodel.MaiZhenYiViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.GridItemDecoration;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的健康报告界面
 */
@Route(path = "/view/myHealthReport")
public class MyHealthReportActivity extends AppBaseActivity {
    /**
     * Used both as a zero offset or size and as the index of the first store.
     */
    public static final int ZERO_FLAG = 0;
    public ReportListAdapter reportAdapter;
    /**
     * The 1-based page to request next. It stays 1 only until the first result arrives, and that
     * is how a refresh is told apart from a load-more.
     */
    public int page = 1;
    public MaiZhenYiViewModel viewModel;
    public MaiZhenYIReportListForm reportForm = new MaiZhenYIReportListForm();
    public TextView storeNameText;
    public String cityName;
    /**
     * Holds the stores last delivered by storeListResult. It is assigned alongside
     * storeListAdapter.storeList, so a clicked row position indexes the store shown in that row.
     */
    public List<StoreListBean.ListBean> storeList = new ArrayList<>();
    public MaiZhenYiStoreListAdapter storeListAdapter;
    public ImageView mapImage;
    /**
     * Coordinates and name of the current store, read by MyHealthReportClickListener when it
     * builds mapJumpHelper.
     */
    public double longitude;
    public double latitude;
    public String storeName;
    public LinearLayoutShape storeBlock;
    public MapJumpHelper mapJumpHelper;
    public RecyclerView recyclerView;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_mai_zhen_yi_health_report;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_health_report;
    }

    @Override
    public final void reloadData() {
        recyclerView = findViewById(R.id.rv_health_report);
        findViewById(R.id.tv_go_to_check_button).setOnClickListener(new MyHealthReportClickListener(this, ZERO_FLAG));

        reportAdapter = new ReportListAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        RecyclerView.ItemDecoration divider = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives every report row a 10dp top gap and no other offsets, and recomputes the
                // pixel size on each call.
                int spaceHeight = UiUtil.dp2px(MyHealthReportActivity.this, 10.0F);
                outRect.set(ZERO_FLAG, spaceHeight, ZERO_FLAG, ZERO_FLAG);
            }
        };
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.d = new CustomLoadMoreView();
        reportAdapter.A(R.layout.app_view_empty_report_list, recyclerView);

        reportAdapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);

        // Falls back to "上海" when no city is saved under this key. The same city is later sent to
        // loadStoreList.
        cityName = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_city_SELECT", "上海");
        TextView storeCityName = reportAdapter.l.findViewById(R.id.tv_city_name);
        storeCityName.setText(cityName);

        CardView cardView = reportAdapter.l.findViewById(R.id.cv_store_list_view);
        IconFontTextView downArrowIcon = reportAdapter.l.findViewById(R.id.iv_down_arrow_icon);
        RelativeLayoutShape showStoreButton = reportAdapter.l.findViewById(R.id.rl_show_store_list);
        // Toggles the store dropdown card and swaps the arrow icon to match. A visible card is
        // hidden with a down arrow, and a hidden card is shown with an up arrow.
        showStoreButton.setOnClickListener(v -> {
            if (cardView.getVisibility() == View.VISIBLE) {
                cardView.setVisibility(View.GONE);
                downArrowIcon.setText(this.getResources().getString(R.string.icon_font_new_xiajiantou));
            } else {
                cardView.setVisibility(View.VISIBLE);
                downArrowIcon.setText(getResources().getString(R.string.icon_font_shangjiantou));
            }
        });

        storeNameText = reportAdapter.l.findViewById(R.id.tv_store_name);
        storeBlock = reportAdapter.l.findViewById(R.id.ll_store_block);
        RecyclerView storeListView = reportAdapter.l.findViewById(R.id.rv_store_list);
        storeListAdapter = new MaiZhenYiStoreListAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        GridItemDecoration.Builder decorationBuilder = new GridItemDecoration.Builder(this);
        decorationBuilder.setHorizontalSpacing(R.dimen.common_dp_transition_1);
        decorationBuilder.setVerticalSpacing(R.dimen.common_dp_transition_0);
        decorationBuilder.setColor(R.color.color_f8f8f8);
        storeListView.addItemDecoration(decorationBuilder.build());
        storeListView.setLayoutManager(llm);
        storeListView.setAdapter(storeListAdapter);
        // Picking a store closes the dropdown and makes that store current. getLng and getLat must
        // hold numeric text, or parseDouble throws.
        storeListAdapter.clickListener = position -> {
            storeNameText.setText(storeList.get(position).getNodeName());
            cardView.setVisibility(View.GONE);
            downArrowIcon.setText(this.getResources().getString(R.string.icon_font_new_xiajiantou));
            longitude = Double.parseDouble(storeList.get(position).getLng());
            latitude = Double.parseDouble(storeList.get(position).getLat());
            storeName = storeList.get(position).getNodeName();
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = mapImage;
            // The format arguments go longitude first, then latitude, the same order the store
            // observer uses.
            builder.url = getString(R.string.zhong_jian_map_store_loacation, longitude, latitude);
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.build().load();
        };

        mapImage = reportAdapter.l.findViewById(R.id.app_store_map_img);
        mapImage.setOnClickListener(new MyHealthReportClickListener(this, 1));
        viewModel = new ViewModelProvider(this).get(MaiZhenYiViewModel.class);
        viewModel.reportListResult.observe(this, reportListBean -> {
            hideCommonLoading();
            // Only an empty or null first page asks for stores; later empty pages do not.
            if (page == 1 && (reportListBean.getList() == null || reportListBean.getList().size() == ZERO_FLAG)) {
                showCommonLoading();
                // When the store request fails, loading is hidden, the server message is toasted
                // and the store block is hidden.
                viewModel.loadStoreList(cityName, (BaseViewModel.IServerFailureObserver) (throwable, code, msg) -> {
                    hideCommonLoading();
                    showToast(msg);
                    storeBlock.setVisibility(View.GONE);
                });
            }
            // Captured before page++ so the result is handled by the page it answered. Page 1
            // replaces the data through setNewData, and later pages go to reportAdapter.a.
            boolean isRefresh = page == 1;
            List<ReportListBean.ListBean> list = reportListBean.getList();
            page++;
            // A null list counts as zero rows.
            int size = list != null ? list.size() : ZERO_FLAG;
            if (isRefresh) {
                hideCommonLoading();
                reportAdapter.setNewData(list);
            } else {
                reportAdapter.a(list);
            }
            // Ten rows is the threshold. For example, 7 rows takes reportAdapter.t() and 10 rows
            // takes reportAdapter.s().
            if (size < 10) {
                reportAdapter.t();
            } else {
                reportAdapter.s();
            }
        });

        viewModel.storeListResult.observe(this, storeListBean -> {
            hideCommonLoading();
            // Only a non-empty list shows the store block. The first store then becomes current:
            // its name is shown, and its coordinates are parsed and drawn on the map.
            if (storeListBean != null && storeListBean.getList() != null && storeListBean.getList().size() > 0) {
                storeBlock.setVisibility(View.VISIBLE);
                storeList = storeListBean.getList();
                storeName = storeListBean.getList().get(ZERO_FLAG).getNodeName();
                storeNameText.setText(storeName);
                storeListAdapter.storeList = storeListBean.getList();
                storeListAdapter.notifyDataSetChanged();
                longitude = Double.parseDouble(storeListBean.getList().get(ZERO_FLAG).getLng());
                latitude = Double.parseDouble(storeListBean.getList().get(ZERO_FLAG).getLat());
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = mapImage;
                builder.url = getString(R.string.zhong_jian_map_store_loacation, longitude, latitude);
                builder.placeholderResId = R.drawable.app_goods_img_default;
                builder.build().load();
            } else {
                storeBlock.setVisibility(View.GONE);
            }
        });
        loadData();
    }

    public final void loadData() {
        // Decided before the request so the failure callback handles the same case. A failed page
        // 1 hides the loading indicator, and a failed later page calls reportAdapter.u().
        boolean isRefresh = page == 1;
        if (isRefresh) {
            showCommonLoading();
        }
        // Only the result observer advances page, so a failed request leaves the same page for the
        // next call.
        reportForm.setPage(page);
        viewModel.loadReportList(reportForm, (BaseViewModel.IServerFailureObserver) (throwable, code, message) -> {
            if (isRefresh) {
                hideCommonLoading();
            } else {
                reportAdapter.u();
            }
        });
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }
}

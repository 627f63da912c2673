/*
 * Shows a user's points detail screen: two balances at the top and a paged list of point changes,
 * filtered by month and by change type. reloadData finds the views, builds the type tags and the
 * month picker, and observes the view model's two LiveData streams. It then sets requestForm to
 * the current month, type "0" and page size 10, and calls loadData. Every filter change reuses the
 * one shared requestForm, resets pageIndex to 1 and calls requestPointList, and the results come
 * back through the pointInfoList observer into the base class's onDataLoaded. The balances reload
 * on page 1 and after a result with request code 10000.
 */
package com.belnovia.belnovia.business.usercenter.point.pointdetail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.viewmodel.MyPointDetailViewModel;
import com.belnovia.belnovia.widget.inputview.SelectSingleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 积分明细页面
 */
@Route(path = "/view/pointInfoList")
public class MyPointDetailActivity extends BaseListActivity {
    public TextView availablePointView;
    public TextView invalidPointView;
    public TextView infoContentView;
    public LinearLayout filterLayout;
    public MultipleSelectTag multiSelectTag;
    public SelectSingleView monthSelectView;

    public MyPointDetailViewModel viewModel;
    public boolean firstLoad = true;

    /**
     * Built lazily on the first tap of the month selector and then reused, so its default indexes
     * come from the first build.
     */
    public LinkageWheelPickerDialog pickerDialog;

    /**
     * 年份数据源
     */
    public ArrayList<LinkageDataBean> yearList;
    /**
     * 月份数据源
     */
    public ArrayList<LinkageDataBean> monthList;
    /**
     * 选中的年份index
     */
    public int selectedYearIndex;
    /**
     * 选中的月份index
     */
    public int selectedMonthIndex;
    /**
     * Year of the chosen month; it is combined with the month to form requestForm's start date.
     */
    public int selectedYear;
    /**
     * One form object shared by every list request; filters change its fields in place and
     * requestPointList stamps the current page into it.
     */
    public PointInfoListRequestForm requestForm = new PointInfoListRequestForm();
    /**
     * Last balances received from the view model; it stays null until the first non-null response
     * arrives.
     */
    public MyPointBean myPointBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_point_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_point_detail;
    }

    @Override
    public final void reloadData() {
        refreshLayout = findViewById(R.id.point_list_refreshLayout);
        recyclerView = findViewById(R.id.point_list_recyclerView);

        infoContentView = findViewById(R.id.tv_point_detail_info_content);
        availablePointView = findViewById(R.id.tv_available_point);
        invalidPointView = findViewById(R.id.tv_invalid_point);
        LinearLayout infoFilterLayout = findViewById(R.id.ll_point_detail_filter);
        // filterLayout is assigned further down, but the click only fires after reloadData has
        // finished, so it is set by then. The panel's visibility decides the direction: a visible
        // panel slides up by its own measured height, and a hidden one slides down from there to
        // 0.
        infoFilterLayout.setOnClickListener(v -> {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                //动画启动取消动画
                animateFilterLayout(false, 0, -filterLayout.getMeasuredHeight());
            } else {
                //动画展示动画
                animateFilterLayout(true, -filterLayout.getMeasuredHeight(), 0);
            }
        });

        multiSelectTag = findViewById(R.id.st_app_point_filter_confirm_select_tag);
        filterLayout = findViewById(R.id.ll_app_point_filter_select_tag);
        filterLayout.setEnabled(true);
        filterLayout.setClickable(true);
        monthSelectView = findViewById(R.id.v_mouth_select);
        monthSelectView.setBottomLine(false);
        // month and selectedMonthIndex + 1 give the same number, because monthList holds ids 1..12
        // in order. For example, index 2 becomes month 3, the label uses the padded format, and
        // the start date is "Y-03-01".
        monthSelectView.setOnClickRightListener(() -> {
            if (pickerDialog == null) {
                LinkageWheelPickerDialog.Builder builder =
                        new LinkageWheelPickerDialog.Builder();
                builder.config.cyclic = false;
                builder.addDataList(yearList);
                builder.addDataList(monthList);
                PickerConfig config = builder.config;
                config.defaultIndexes = new int[]{selectedYearIndex, selectedMonthIndex};
                config.onSelectChangedListener = selectedIndex -> {
                    selectedYearIndex = selectedIndex[0];
                    selectedMonthIndex = selectedIndex[1];
                    int month = monthList.get(selectedMonthIndex).getId();
                    selectedYear = yearList.get(selectedYearIndex).getId();
                    if (month < 10) {
                        monthSelectView.setLeftText(getString(R.string.income_time_picker_year_month,
                                selectedYear, month));
                        requestForm.setStartDate(selectedYear + "-0" + (selectedMonthIndex + 1) + "-01");
                    } else {
                        monthSelectView.setLeftText(getString(R.string.income_time_picker_year_big_month,
                                selectedYear, month));
                        requestForm.setStartDate(selectedYear + "-" + (selectedMonthIndex + 1) + "-01");
                    }
                    // A new month starts the list over from the first page with a loading
                    // indicator.
                    pageIndex = 1;
                    showCommonLoading();
                    requestPointList();
                };
                pickerDialog = builder.build();
            }
            pickerDialog.show(getSupportFragmentManager(), "");
        });

        adapter = new MyPointListAdapter();
        // Builds a full-width spacer 10dp high with a light grey background for the adapter.
        View header = new View(this);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dp2px(this, 10F)));
        header.setBackgroundColor(Color.parseColor("#f8f8f8"));
        adapter.d(header);
        setupRecyclerView(null, new LinearLayoutManager(this));
        showEmptyPage(R.layout.app_point_list_empty_page);
        viewModel = new ViewModelProvider(this).get(MyPointDetailViewModel.class);
        // Sets the total on the adapter before the rows are bound, so each row can tell whether it
        // is the last one. Only a first-page response ends the pull-to-refresh.
        viewModel.pointInfoList.observe(this, response -> {
            hideCommonLoading();
            boolean isFirstPage = pageIndex == 1;
            if (isFirstPage) {
                refreshLayout.finishRefresh();
            }
            ((MyPointListAdapter) adapter).totalCount = response.getTotal();
            onDataLoaded(response.getTotal(), isFirstPage, response.getList());
        });
        // A null response leaves the previous balances on screen, though the loading indicator is
        // still hidden.
        viewModel.myPoint.observe(this, response -> {
            hideCommonLoading();
            if (response != null) {
                myPointBean = response;
                availablePointView.setText(String.valueOf(myPointBean.getTotalCredit()));
                invalidPointView.setText(String.valueOf(myPointBean.getAboutExpiredCredit()));
            }
        });

        // The tag positions are 0 = all, 1 = gained and 2 = spent, and they map directly to change
        // types "0", "1" and "2" below.
        List<String> selectTag = new ArrayList<>();
        selectTag.add(getResources().getString(R.string.income_detail_info_filter_all));
        selectTag.add(getResources().getString(R.string.income_detail_info_filter_get));
        selectTag.add(getResources().getString(R.string.income_detail_info_filter_out));
        multiSelectTag.setRepeatSelect(false);
        multiSelectTag.setData(selectTag);
        multiSelectTag.resetSelection();
        multiSelectTag.setSelectChangedListener(result -> {
            // If the selection is cleared, it is restored to the default and the type falls back
            // to "0". The info text is left as it was.
            if (result.size() < 1) {
                multiSelectTag.resetSelection();
                requestForm.setChangeType("0");
            } else {
                int select = (Integer) result.get(0);
                switch (select) {
                    case 1:
                        requestForm.setChangeType("1");
                        infoContentView.setText(getResources().getString(R.string.income_detail_info_filter_get));
                        break;
                    case 2:
                        requestForm.setChangeType("2");
                        infoContentView.setText(getResources().getString(R.string.income_detail_info_filter_out));
                        break;
                    case 0:
                    default:
                        requestForm.setChangeType("0");
                        infoContentView.setText(getResources().getString(R.string.point_detail_content));
                        break;
                }
            }
            // A new type makes the list start again from page 1 with paging re-enabled, and the
            // filter panel slides back up.
            refreshLayout.resetNoMoreData();
            pageIndex = 1;
            showCommonLoading();
            requestPointList();
            animateFilterLayout(false, 0, -filterLayout.getMeasuredHeight());
        });
        // Holds the current year and the five years before it, newest first, so index 0 is the
        // current year. This matches selectedYearIndex, which starts at 0.
        yearList = new ArrayList<>();
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = selectedYear; i > selectedYear - 6; i--) {
            yearList.add(new LinkageDataBean(i, i + ""));
        }

        monthList = new ArrayList<>();
        // Calendar.MONTH counts from zero, so it is already the index into monthList, and the
        // month number is that index + 1.
        selectedMonthIndex = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            monthList.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }
        requestForm.setPage(pageIndex);
        requestForm.setPageSize(10);
        // Months below 10 get a leading zero so the start date always has the form "year-MM-01".
        if (selectedMonthIndex + 1 < 10) {
            requestForm.setStartDate(selectedYear + "-0" + (selectedMonthIndex + 1) + "-01");
            monthSelectView.setLeftText(getString(R.string.income_time_picker_year_month, selectedYear, selectedMonthIndex + 1));
        } else {
            requestForm.setStartDate(selectedYear + "-" + (selectedMonthIndex + 1) + "-01");
            monthSelectView.setLeftText(getString(R.string.income_time_picker_year_big_month, selectedYear, selectedMonthIndex + 1));
        }
        requestForm.setChangeType("0");
        showCommonLoading();
        loadData();
    }

    public final void requestPointList() {
        // Because the form object is reused, the page has to be copied in before every request. On
        // failure the loading indicator and the refresh or load-more state are ended, and the
        // message is shown.
        requestForm.setPage(pageIndex);
        viewModel.loadPointInfoList(requestForm, (throwable, errorCode, errorMsg) -> {
            hideCommonLoading();
            showToast(errorMsg);
            finishLoading(pageIndex == 1);
        });
    }


    /**
     * @param isShow       true展开动画，false收起动画
     */
    public final void animateFilterLayout(boolean isShow, float initPosition, float finalPosition) {
        // Slides the panel between the two vertical offsets in 300 ms at a constant speed.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(filterLayout,
                "translationY", initPosition, finalPosition);
        rotationAnim.setDuration(300);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding happens only at the end, so the panel stays visible while it slides away.
                // INVISIBLE keeps it in the layout, so its measured height is still there for the
                // next toggle.
                if (!isShow) {
                    filterLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Showing happens at the start, so the panel can be seen while it slides in.
                if (isShow) {
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        rotationAnim.start();
    }

    @Override
    public final void loadData() {
        // The balances are fetched only along with the first page, on the first load or a refresh,
        // and not on load-more.
        if (pageIndex == 1) {
            //顶部积分数据
            viewModel.loadMyPoint((throwable, errorCode, errorMsg) -> {
                hideCommonLoading();
                showToast(errorMsg);
            });
        }
        // The loading indicator is shown only on the very first load; refreshes and load-more rely
        // on the list's own indicators.
        if (firstLoad) {
            showCommonLoading();
            firstLoad = false;
        }
        requestPointList();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 10000 triggers a refresh, and it reloads the balances
        // alone, not the list.
        if (requestCode == 10000) {
            viewModel.loadMyPoint((throwable, errorCode, errorMsg) -> {
                hideCommonLoading();
                showToast(errorMsg);
            });
        }
    }
}

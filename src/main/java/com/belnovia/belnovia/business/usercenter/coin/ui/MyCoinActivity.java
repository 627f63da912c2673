/*
 * Shows the user's coin earnings: summary amounts, a weekly chart, a month selector and a paged
 * list of coin records. reloadData binds the views, wires the click handlers, attaches observers
 * to the view model's myCoin and coinInfoList, builds the year and month picker data, and sets the
 * request form to the current month before the first load. loadData fetches the summary only for
 * page 1 but always fetches the list. Choosing a month or receiving the refresh event resets
 * pageIndex to 1. The single requestForm is changed in place, both its page and its start date,
 * before each request.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinInfoListRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;
import com.belnovia.belnovia.widget.LineChartView;
import com.belnovia.belnovia.widget.inputview.SelectSingleView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The ARouter path under which other screens open this activity.
 */
@Route(path = "/view/coinProfits")
public class MyCoinActivity extends BaseListActivity {
    public AppCompatTextView totalAmountView;
    public AppCompatTextView cashAmountView;
    public LineChartView weekChart;
    public SelectSingleView monthSelector;
    public LinkageWheelPickerDialog linkagePicker;

    public CoinViewModel coinViewModel;

    public ArrayList<CoinInfoListBean.WeekCoinInfoBean> weekCoinInfos;

    /**
     * 选项数据
     * 年
     */
    public ArrayList<LinkageDataBean> yearItems;
    /**
     * This holds the year value itself, for example the current year, while selectedYearIndex and
     * selectedMonthIndex are positions in yearItems and monthItems.
     */
    public int selectedYear;
    /**
     * 月
     */
    public ArrayList<LinkageDataBean> monthItems;

    /**
     * Zero-based month position; the month number is index + 1, because monthItems ids run 1 to 12
     * in order.
     */
    public int selectedMonthIndex;
    /**
     * Position 0 is the current year, because yearItems is built newest first; the field's default
     * of 0 matches that.
     */
    public int selectedYearIndex;

    public AppCompatTextView currentAmountView;
    public AppCompatTextView currentCoinYuanView;
    public AppCompatTextView historyTotalYuanView;
    public AppCompatTextView cashCoinYuanView;

    public static final int DEFAULT_INDEX = 0;
    public MyCoinBean myCoinBean;
    /**
     * One form shared by every list request; page and start date are overwritten before each call.
     */
    public CoinInfoListRequestForm requestForm = new CoinInfoListRequestForm();

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_coin;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_coin;
    }

    @Override
    public final void reloadData() {
        // These fields are inherited from BaseListActivity and are assigned here, before
        // setupRecyclerView uses them.
        refreshLayout = findViewById(R.id.coin_list_refreshLayout);
        recyclerView = findViewById(R.id.coin_list_recyclerView);
        currentAmountView = findViewById(R.id.tv_coin_current_amount);
        totalAmountView = findViewById(R.id.tv_coin_total_amount);
        cashAmountView = findViewById(R.id.tv_coin_cash_amount);
        currentCoinYuanView = findViewById(R.id.tv_current_coin_amount_yuan);
        historyTotalYuanView = findViewById(R.id.tv_history_total_coin_amount_yuan);
        cashCoinYuanView = findViewById(R.id.tv_cash_coin_amount_yuan);
        SuperButton btnInvalidCash = findViewById(R.id.btn_coin_invalid_cash);
        btnInvalidCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the summary has arrived, tapping does nothing; after that, the usable coin
                // amount goes to the cash screen as a long extra.
                if (myCoinBean == null) {
                    return;
                }
                ARouter.getInstance().build("/view/coinCash").withLong("coin_cash_usable_coin_key", myCoinBean.getUsableCoin()).navigation();
            }
        });

        IconFontTextView cashDescription = findViewById(R.id.tv_coin_available_cash_description);
        cashDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCashDescriptionDialog();
            }
        });

        weekChart = findViewById(R.id.lcv_week_coin_num);

        monthSelector = findViewById(R.id.v_mouth_select);
        monthSelector.setBottomLine(false);
        monthSelector.setOnClickRightListener(new SelectSingleView.OnClickRightListener() {
            @Override
            public void onClickRight() {
                // The picker is built on the first tap, with the indexes of that moment as its
                // defaults; later taps reuse the same instance.
                if (linkagePicker == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    // With linkage off, the year and month wheels are independent, and the month
                    // list does not change with the year.
                    builder.config.linkage = false;
                    builder.addDataList(yearItems);
                    builder.addDataList(monthItems);
                    builder.config.defaultIndexes = new int[]{selectedYearIndex, selectedMonthIndex};
                    builder.config.onSelectChangedListener = new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... indexArray) {
                            selectedYearIndex = indexArray[0];
                            //和选中的项的position保持一致
                            selectedMonthIndex = indexArray[1];
                            // The month comes from the item id; for example, index 8 gives month 9
                            // and a start date of the form year-09-01.
                            int month = monthItems.get(selectedMonthIndex).getId();
                            selectedYear = yearItems.get(selectedYearIndex).getId();
                            // Months below 10 are zero-padded in the date. Both branches write
                            // selectedMonthIndex + 1, which equals month because the ids run 1 to
                            // 12 in order; for example, index 10 gives year-11-01.
                            if (month < 10) {
                                monthSelector.setLeftText(getString(R.string.income_time_picker_year_month, selectedYear, month));
                                requestForm.setStartDate(selectedYear + "-0" + (selectedMonthIndex + 1) + "-01");
                            } else {
                                monthSelector.setLeftText(getString(R.string.income_time_picker_year_big_month, selectedYear, month));
                                requestForm.setStartDate(selectedYear + "-" + (selectedMonthIndex + 1) + "-01");
                            }
                            // Choosing a new month restarts paging. loadCoinList reloads only the
                            // list, not the coin summary.
                            pageIndex = 1;
                            showCommonLoading();
                            loadCoinList();
                        }
                    };

                    linkagePicker = builder.build();
                }
                linkagePicker.show(getSupportFragmentManager(), "");
            }
        });
        adapter = new MyCoinListAdapter();
        setupRecyclerView(null, new LinearLayoutManager(this));

        showEmptyPage(R.layout.app_coin_list_empty_page);

        // The view model is scoped to this activity. Observer code 0 handles the coin summary and
        // code 1 handles the record list.
        coinViewModel = ViewModelProviders.of(this).get(CoinViewModel.class);
        coinViewModel.myCoin.observe(this, new MyCoinObserver(this, 0));

        coinViewModel.coinInfoList.observe(this, new MyCoinObserver(this, 1));

        // A true event restarts at page 1 and reloads both the summary and the list; a false event
        // is ignored.
        LiveEventBus.get("event_bus_my_coin_refresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshTag) {
                if (refreshTag) {
                    pageIndex = 1;
                    loadData();
                }
            }
        });

        yearItems = new ArrayList<>();
        final int curYear = Calendar.getInstance().get(Calendar.YEAR);
        //默认选中的年
        selectedYear = curYear;
        // 展示6年
        for (int i = curYear; i > selectedYear - 6; i--) {
            yearItems.add(new LinkageDataBean(i, i + ""));
        }

        monthItems = new ArrayList<>();
        // Calendar.MONTH is zero-based, with January as 0, so it can be used directly as the index
        // into monthItems.
        final int curMonth = Calendar.getInstance().get(Calendar.MONTH);
        //默认选中的月
        selectedMonthIndex = curMonth;
        // Month ids are 1 to 12, and the labels come from a formatted string resource.
        for (int i = 1; i < 13; i++) {
            monthItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }

        // loadCoinList sets the page again from pageIndex, so this first value only primes the
        // form.
        requestForm.setPage(pageIndex);
        requestForm.setPageSize(10);
        // Zero-pads as the picker does; for example, a Calendar.MONTH of 2 gives month 3 and
        // year-03-01.
        if (selectedMonthIndex + 1 < 10) {
            requestForm.setStartDate(selectedYear + "-0" + (selectedMonthIndex + 1) + "-01");
            monthSelector.setLeftText(getString(R.string.income_time_picker_year_month, selectedYear, selectedMonthIndex + 1));
        } else {
            requestForm.setStartDate(selectedYear + "-" + (selectedMonthIndex + 1) + "-01");
            monthSelector.setLeftText(getString(R.string.income_time_picker_year_big_month, selectedYear, selectedMonthIndex + 1));
        }

        // The first load runs with pageIndex as inherited, so the summary is fetched only when
        // that is 1.
        showCommonLoading();
        loadData();
    }

    /**
     * Shows a one-button explanation that can't be dismissed by tapping outside. Both listener
     * callbacks are empty, so the button has no effect of its own.
     */
    private void showCashDescriptionDialog() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.type = 1;
        builder.title = getString(R.string.my_coin_available_cash_dialog_title);
        builder.content = getString(R.string.my_coin_available_cash_dialog_content);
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

    /**
     * Copies pageIndex into the shared form before each request, so paging and month changes both
     * send the current page. Failure observer code 1 belongs to the list.
     */
    public final void loadCoinList() {
        requestForm.setPage(pageIndex);
        coinViewModel.loadCoinInfoList(requestForm, new MyCoinFailureObserver(this, 1));
    }

    @Override
    public final void loadData() {
        if (pageIndex == 1) {
            coinViewModel.loadMyCoin(new MyCoinFailureObserver(this, 0));
        }
        loadCoinList();
    }
}

/*
 * A screen that shows a user's performance figures for one year and month. reloadData binds the
 * views, builds a two-year list and a twelve-month list for the picker, labels the current month
 * and loads its data. Choosing a new year and month in the lazily built wheel picker updates the
 * label, the selected indexes and the shown data together. Every load goes through
 * loadPerformance, which packs the year and month into the form's date string for the view model.
 * The view model's performance LiveData feeds a ResultObserver.
 */
package com.belnovia.belnovia.business.usercenter.performance.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.syverio.commonutilslib.TimeUtil;
import com.orhanobut.logger.Logger;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.performance.model.ReqMinePerformanceForm;
import com.belnovia.belnovia.business.usercenter.performance.viewmodel.MinePerformanceViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 我的绩点 我的业绩
 */
@Route(path = "/view/mine_performance")
public class MinePerformanceActivity extends AppBaseActivity {

    /**
     * Obtained through ViewModelProvider in reloadData, so it exists only after that method runs;
     * loadPerformance needs it.
     */
    public MinePerformanceViewModel viewModel;

    public TextView timeText;

    public TextView nameText;

    public TextView idText;

    public ImageView avatarView;

    public CardView teamCard;

    public SpannableTextView teamPText;

    public SpannableTextView teamAllText;

    public ImageView personStatusIcon;

    public ImageView personAllStatusIcon;

    public SpannableTextView personText;

    public SpannableTextView personAllText;

    public LinearLayout rootLayout;

    /**
     * Built on the first showYearMonthPicker call, reused on later calls and released in
     * onDestroy.
     */
    public LinkageWheelPickerDialog pickerDialog;
    public ArrayList<LinkageDataBean> yearList;
    public ArrayList<LinkageDataBean> monthList;
    public int year;

    /**
     * These are positions in monthList and yearList, not calendar values. A year index of 0 is the
     * current year, and month index i holds month i+1.
     */
    public int selectedMonthIndex;
    public int selectedYearIndex;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_mine_performance;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_mine_performance;
    }

    @Override
    public final void reloadData() {
        // The loading indicator is shown before anything is bound. The ResultObserver created on
        // the next lines gets the view model's result; the MultiCallbackDispatcher passed in
        // loadPerformance gets the callbacks.
        showCommonLoading();
        viewModel = new ViewModelProvider(this).get(MinePerformanceViewModel.class);
        viewModel.performance.observe(this, new ResultObserver(this,7));
        rootLayout = findViewById(R.id.ll_mine_performance_root);
        //我的头像
        avatarView = findViewById(R.id.iv_mine_performance_avatar);
        //我的名字
        nameText = findViewById(R.id.tv_mine_performance_name);
        //我的ID
        idText = findViewById(R.id.tv_mine_performance_id);
        //时间筛选
        timeText = findViewById(R.id.tv_mine_performance_time);
        //我的团队
        teamCard = findViewById(R.id.cv_mine_performance_team);
        //我的团队--团队PV
        teamPText = findViewById(R.id.tv_mine_performance_team_p);
        //我的团队--历史团队PV
        teamAllText = findViewById(R.id.tv_mine_performance_team_all);
        // 个人PV
        personStatusIcon = findViewById(R.id.tv_mine_performance_person_status);
        //个人--历史个人PV
        personAllStatusIcon = findViewById(R.id.tv_mine_performance_person_all_status);
        //个人--个人PV
        personText = findViewById(R.id.tv_mine_performance_person);
        //个人--历史个人PV
        personAllText = findViewById(R.id.tv_mine_performance_person_all);
        //直通车绩点
        CardView marketCard = findViewById(R.id.cv_mine_performance_market);
        //直通车绩点合并
        SpannableTextView marketText = findViewById(R.id.tv_mine_performance_market);
        //直通车绩点模拟
        SpannableTextView marketSimulationText = findViewById(R.id.tv_mine_performance_market_simulation);
        this.yearList = new ArrayList<LinkageDataBean>();
        // Calendar.get(1) is Calendar.YEAR.
        this.year = Calendar.getInstance().get(1); //当前年份
        // The loop runs twice, with i equal to year and then year-1, so index 0 is the current
        // year. That matches selectedYearIndex's default of 0.
        for (int i = this.year; i > this.year - 2; i--) {
            this.yearList.add(new LinkageDataBean(i, i + ""));//加入当前年份及前一年
        }
        this.monthList = new ArrayList<LinkageDataBean>();
        // Calendar.get(2) is Calendar.MONTH and counts from 0, so in March it is 2, and
        // monthList.get(2) has id 3. This lines the default month index up with the current month.
        this.selectedMonthIndex = Calendar.getInstance().get(2);//0开始
        // This adds ids 1 to 12, so a list position is always the month number minus one.
        for (int j = 1; j < 13; j++) {
            this.monthList.add(new LinkageDataBean(j, getString(R.string.income_time_picker_month, j)));
        }
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // The initial label uses the 0-based month plus 1, so March shows 3. It matches the first
        // load below and the picker's default indexes.
        timeText.setText(getString(com.syverio.commonutilslib.R.string.date_ch_no_day_template,
                calendar.get(1), calendar.get(2) + 1));
        findViewById(R.id.tv_mine_performance_selected_time).setOnClickListener(v -> showYearMonthPicker(this));
        // The first load requests the current month through TimeUtil, with the same values shown
        // in the label.
        loadPerformance(TimeUtil.getCurrentYear(), TimeUtil.getCurrentMonth());
    }

    /**
     * Opens the year and month picker of the time filter.
     */
    public static void showYearMonthPicker(MinePerformanceActivity activity) {
        // defaultIndexes and the listener are set only when the dialog is built. Later opens reuse
        // the same dialog instance.
        if (activity.pickerDialog == null) {
            LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
            // Linkage is off. The first addDataList fills the year wheel and the second fills the
            // month wheel, which is why the listener reads selectIndex[0] as the year and
            // selectIndex[1] as the month.
            builder.config.linkage = false;
            builder.addDataList(activity.yearList);
            builder.addDataList(activity.monthList);
            PickerConfig config = builder.config;
            config.defaultIndexes = new int[]{activity.selectedYearIndex, activity.selectedMonthIndex};
            // Each selection change saves both indexes and turns them back into real values
            // through the lists' ids before it updates the label and reloads.
            config.onSelectChangedListener = selectIndex -> {
                activity.showCommonLoading();
                activity.selectedYearIndex = selectIndex[0];
                activity.selectedMonthIndex = selectIndex[1];
                int month = activity.monthList.get(activity.selectedMonthIndex).getId();
                int year = activity.yearList.get(activity.selectedYearIndex).getId();
                Logger.d("month : " + month + "-----" + "year : " + year);
                // Two label formats are chosen by month: month 3 uses the year_month string and
                // month 11 uses year_big_month.
                if (month < 10)
                    activity.timeText.setText(activity.getString(R.string.income_time_picker_year_month, year, month));
                else
                    activity.timeText.setText(activity.getString(R.string.income_time_picker_year_big_month, year, month));
                // The load uses the picked year and month, not the current date.
                activity.loadPerformance(year, month);
            };
            activity.pickerDialog = builder.build();
        }
        // The dialog is shown with an empty fragment tag.
        activity.pickerDialog.show(activity.getSupportFragmentManager(), "");
    }

    public final void loadPerformance(int year, int month) {
        ReqMinePerformanceForm form = new ReqMinePerformanceForm();
        // The month is zero-padded to two digits: month 3 gives the year followed by "03", and
        // month 11 gives the year followed by "11". With a four-digit year the string is always
        // six characters, year first.
        form.setDate(month < 10 ? year + "0" + month : year + "" + month);
        // The request goes to the view model. The response arrives through the ResultObserver
        // registered in reloadData.
        viewModel.loadPerformance(form, new MultiCallbackDispatcher(this,3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is still attached. Setting the field to null makes
        // any later showYearMonthPicker build a fresh dialog.
        if (this.pickerDialog != null && this.pickerDialog.isAdded()) {
            this.pickerDialog.dismiss();
            this.pickerDialog = null;
        }
    }
}

/*
 * Bottom dialog for picking a year, month and day on three non-cyclic wheels, titled as a start or
 * end time by pickerType. onContentViewCreated builds the wheel entries: days 1 to 31, months 1 to
 * 12, and a hundred years from startYear. While doing so it counts in pastYearCount the years
 * before the current one. onStart hands those lists to a FilterTimeFragment in time_container with
 * the current year preselected and sends results to CallbackDispatcher mode 24. isAfter tells
 * whether one year-month-day list falls after another.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.ui.FilterTimeFragment;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CallbackDispatcher;

public class EditTimeDialogFragment extends BaseDialogFragment {

    public FilterTimeFragment timeFragment;
    public int pickerType;//0:开始时间 其他:结束时间
    public IEditTimeConfirmListener confirmListener;
    public ArrayList<LinkageDataBean> yearItems;
    public ArrayList<LinkageDataBean> monthItems;
    public ArrayList<LinkageDataBean> dayItems;
    public ArrayList<Integer> yearValues = new ArrayList<>();
    public ArrayList<Integer> monthValues = new ArrayList<>();
    public ArrayList<Integer> dayValues = new ArrayList<>();
    public ArrayList<Integer> hourValues = new ArrayList<>();

    public static final int DEFAULT_VALUE = 0;
    /**
     * The picked start and end dates as year, month, day; filled when the confirm button reads the
     * wheels (CallbackDispatcher mode 24) and empty while that side has not been picked.
     */
    public ArrayList<Integer> startTime = new ArrayList<>();
    public ArrayList<Integer> endTime = new ArrayList<>();
    /**
     * First entry of the year wheel, which covers startYear to startYear + 99, so 1980 to 2079 by
     * default.
     */
    public int startYear = 1980;
    /**
     * Index of the current year on the year wheel; recomputed each time the content view is
     * created.
     */
    public int pastYearCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cash_bank_edit_time;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    public interface IEditTimeConfirmListener {
        void onTimeConfirmed(int pickerType, ArrayList<Integer> pickerDateTimeList);
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // Reset first so that recreating the view does not add onto the previous count.
        pastYearCount = 0;
        dayItems = new ArrayList<>();
        Calendar calendarCurrent = Calendar.getInstance();
        int currentDay = calendarCurrent.get(Calendar.MONTH);
        // Every month gets 31 day entries; each bean pairs the number i with its formatted label.
        for (int i = 1; i < 32; i++) {
            String dayFormat = getString(R.string.income_time_picker_day, i);
            dayItems.add(new LinkageDataBean(i, dayFormat));
        }

        monthItems = new ArrayList<>();
        Calendar calenderMonth = Calendar.getInstance();
        int currentMonth = calenderMonth.get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            String monthFormat = getString(R.string.income_time_picker_month, i);
            monthItems.add(new LinkageDataBean(i, monthFormat));
        }

        yearItems = new ArrayList<>();
        // Years up to the current year minus one are counted, so pastYearCount ends as the current
        // year's index. Example: if the current year is startYear + 44, the years startYear to
        // startYear + 43 give 44, and index 44 holds the current year.
        for (int i = startYear; i < startYear + 100; i++) {
            if (i <= TimeUtil.getCurrentYear() - 1) {
                pastYearCount++;
            }
            String yearFormat = getString(R.string.income_time_picker_year, i);
            yearItems.add(new LinkageDataBean(i, yearFormat));
        }
        TextView title = contentView.findViewById(R.id.title);
        // 0 selects the start title and any other value selects the end title.
        if (pickerType == 0) {
            title.setText("开始时间");
        } else {
            title.setText("结束时间");
        }

        contentView.findViewById(R.id.cancel).setOnClickListener(new EditTimeDialogClickListener(this, DEFAULT_VALUE));
        contentView.findViewById(R.id.confirm).setOnClickListener(new EditTimeDialogClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();

        FilterTimeFragment.Builder pickerBuilder = new FilterTimeFragment.Builder();
        PickerConfig pickerConfig = pickerBuilder.config;
        pickerConfig.cyclic = false;
        // Starts on the current year, the first month and the first day; the lists are added in
        // year, month, day order to match these indexes.
        pickerConfig.defaultIndexes = new int[]{pastYearCount, 0, 0};
        pickerBuilder.addLinkageData(yearItems);
        pickerBuilder.addLinkageData(monthItems);
        pickerBuilder.addLinkageData(dayItems);
        pickerBuilder.config.pickerResultListener = new CallbackDispatcher(this, 24);

        FilterTimeFragment fragment = new FilterTimeFragment();
        fragment.pickerConfig = pickerBuilder.config;
        timeFragment = fragment;
        FragmentUtils.addFragment(getChildFragmentManager(), timeFragment, R.id.time_container);
    }

    /**
     * Compares year, then month, then day, and returns true only when startTime is strictly later,
     * so equal dates give false. Example: (Y, 5, 1) against (Y, 4, 30) ties on year and then 5 > 4
     * gives true.
     */
    public final boolean isAfter(ArrayList<Integer> startTime, ArrayList<Integer> endTime) {
        boolean isAfter = false;
        try {
            if (startTime.get(0) > endTime.get(0)) {
                isAfter = true;
            } else if (startTime.get(0).intValue() == endTime.get(0).intValue() && startTime.get(1) > endTime.get(1)) {
                isAfter = true;
            } else if (startTime.get(0).intValue() == endTime.get(0).intValue() && startTime.get(1).intValue() == endTime.get(1).intValue() && startTime.get(2) > endTime.get(2)) {
                isAfter = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAfter;
    }
}

/*
 * Builds a bottom-anchored dialog holding a two-page ViewPager: page 0 is a filter panel and page
 * 1 is a year/month/day picker. Picking a tab in the panel stores it in pickerType and slides to
 * page 1. Confirming in the panel stores its result in selectedFilter and dismisses. The picker's
 * result listener stores the month and day lists, clears selectedFilter and dismisses. onDismiss
 * then tells dismissListener whether selectedFilter is non-null, so a picker result is reported as
 * false with a null panel. The pager, picker lists and listeners exist only after
 * onContentViewCreated has run.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.FilterPannelBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 客户管理筛选面板
 */
public class CustomerManagementFilterTimeDialog extends BaseDialogFragment {

    /**
     * 筛选面板
     */
    public FilterPannelFragment pannelFragment;

    /**
     * 时间选择
     */
    public FilterTimeFragment timeFragment;

    /**
     * 筛选页面
     */
    public FilterViewPager filterViewPager;

    /**
     * Cancel and confirm are hidden on page 0 and shown on page 1 by the page change listener set
     * up in onContentViewCreated.
     */
    public TextView titleView, cancelView, confirmView;

    /**
     * Picker columns, added to the builder in year, month, day order; that order fixes which
     * column each list fills.
     */
    public ArrayList<LinkageDataBean> yearList;
    public ArrayList<LinkageDataBean> monthList;
    public ArrayList<LinkageDataBean> dayList;
    public ArrayList<Integer> startValues;
    public ArrayList<Integer> endValues;

    /**
     * Set in onContentViewCreated, where the year loop uses it as the fixed upper bound while its
     * local copy counts down.
     */
    public int currentYear;

    /**
     * Raw list of the panel fragment then the time fragment; insertion order gives them pager
     * positions 0 and 1.
     */
    public ArrayList fragments = new ArrayList();

    /**
     * 筛选消失时监听
     */
    public interface FilterDialogDismissListener {
        /**
         * 筛选消失时回调
         *
         * @param isFilter 是否做了筛选操作
         * @param pannel   筛选结果
         */
        void onDismissed(boolean isFilter, FilterPannelBean pannel);
    }

    /**
     * Called from onDismiss; when null, dismissing reports nothing.
     */
    public FilterDialogDismissListener dismissListener;

    /**
     * 筛选类型：tab页
     */
    public int pickerType;
    /**
     * Start as empty lists and are replaced, not filled, by the picker result.
     */
    public ArrayList<Integer> selectedMonths = new ArrayList<>();
    public ArrayList<Integer> selectedDays = new ArrayList<>();
    public FilterPannelBean selectedFilter;

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            // isFilter is true only when the panel's confirm set selectedFilter; the picker path
            // sets it to null first, so that dismissal reports false.
            dismissListener.onDismissed(null != selectedFilter, selectedFilter);
        }
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        cancelView = contentView.findViewById(R.id.cancel);
        titleView = contentView.findViewById(R.id.title);
        confirmView = contentView.findViewById(R.id.confirm);
        filterViewPager = contentView.findViewById(R.id.filter_vp);
        filterViewPager.setScanScroll(false);
        yearList = new ArrayList<>();
        // The local variable shadows the field; the loop counts it down from the current year Y,
        // giving six entries Y, Y-1 … Y-5, newest first.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        this.currentYear = currentYear;
        while (currentYear > this.currentYear - 6) {
            yearList.add(new LinkageDataBean(currentYear, currentYear + ""));
            currentYear--;
        }
        monthList = new ArrayList<>();
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Values run from 1 to 12, one-based, whereas Calendar.MONTH is zero-based.
        for (int j = 1; j < 13; j++) {
            monthList.add(new LinkageDataBean(j, getString(R.string.income_time_picker_month, j)));
        }
        dayList = new ArrayList<>();
        int currentDay = Calendar.getInstance().get(Calendar.MONTH);
        // Always 31 day entries, whatever month is chosen.
        for (int j = 1; j < 32; j++) {
            dayList.add(new LinkageDataBean(j, getString(R.string.income_time_picker_day, j)));
        }

        pannelFragment = new FilterPannelFragment();
        pannelFragment.iFilterPannelClickListener = new FilterPannelFragment.IFilterPannelClickListener() {
            @Override
            public void onConfirm(FilterPannelBean pannel) {
                selectedFilter = pannel;
                dismiss();
            }

            @Override
            public void onTabSelected(int tab) {
                // Moves to the picker page with animation; the page change listener then shows
                // cancel and confirm.
                filterViewPager.setCurrentItem(1, true);
                pickerType = tab;
            }
        };
        fragments.add(pannelFragment);

        FilterTimeFragment.Builder builder = new FilterTimeFragment.Builder();
        builder.config.showLabel = false;
        builder.addLinkageData(yearList);
        builder.addLinkageData(monthList);
        builder.addLinkageData(dayList);
        PickerConfig pickerConfig = builder.config;
        pickerConfig.defaultIndexes = new int[]{};
        // Clearing selectedFilter makes onDismiss report no panel filter, even if the panel was
        // confirmed earlier.
        pickerConfig.pickerResultListener = (ArrayList<Integer> monthResult, ArrayList<Integer> dayResult) -> {
            selectedMonths = monthResult;
            selectedDays = dayResult;
            selectedFilter = null;
            dismiss();
        };
        timeFragment = new FilterTimeFragment();
        timeFragment.pickerConfig = pickerConfig;
        fragments.add(timeFragment);

        // Uses the child fragment manager because both pages are nested inside this dialog
        // fragment.
        FilterFragmentAdapter adapter = new FilterFragmentAdapter(getChildFragmentManager(), fragments);
        filterViewPager.setAdapter(adapter);
        filterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the panel page, so its title is shown and cancel and confirm are
                // hidden; any other position is the picker.
                if (position == 0) {
                    titleView.setText("筛选条件");
                    cancelView.setVisibility(View.GONE);
                    confirmView.setVisibility(View.GONE);
                } else {
                    titleView.setText("请选择日期");
                    cancelView.setVisibility(View.VISIBLE);
                    confirmView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Index 0 marks confirm and 1 marks cancel; the click listener class decides what each
        // index does.
        confirmView.setOnClickListener(new CustomerManagementFilterTimeClickListener(this, 0));
        cancelView.setOnClickListener(new CustomerManagementFilterTimeClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_customer_management_filter_time;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 按年、月、日依次比较，判断第一个日期是否晚于第二个日期
     */
    public final boolean isLaterThan(ArrayList<Integer> start, ArrayList<Integer> end) {
        // Example: start [2023, 5, 1] and end [2023, 4, 30] have equal years and 5 > 4, so the
        // result is true; equal dates give false. A short list or a null element throws, is caught
        // and gives false.
        try {
            if (start.get(0) > end.get(0)) {
                return true;
            }
            if (start.get(0).equals(end.get(0)) && start.get(1) > end.get(1)) {
                return true;
            }
            if (start.get(0).equals(end.get(0)) && start.get(1).equals(end.get(1))
                    && start.get(2) > end.get(2)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Pager adapter over a fixed list of pages, read by position.
     */
    public static class FilterFragmentAdapter extends FragmentPagerAdapter {

        public ArrayList items = new ArrayList<Fragment>();

        public FilterFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Copies the given fragments, so later changes to the source list do not change the
            // pages.
            items.addAll(fragmentList);
        }


        @NonNull
        @Override
        public final Fragment getItem(int position) {
            // The cast is needed because items is a raw list.
            return (Fragment) items.get(position);
        }

        @Override
        public final int getCount() {
            return items.size();
        }
    }
}

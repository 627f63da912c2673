/*
 * Shows a bottom-anchored dialog around a DayPickerView in which the user picks one date or a
 * start/end range, with busy and empty days passed to the picker. The Builder collects the
 * options, and its private constructor first inflates and styles the views in init. It then copies
 * the options, hands a DataModel to the picker in initDatePick and sets button texts and click
 * handlers in updateView. Picker callbacks keep startDate, endDate, selectedDay and mSelectedDays
 * current, and onDaySelect reports them to the OnDaySelectedListener and dismisses. When scrolling
 * stops, the first day of the top visible month goes to the OnDayScrolledListener.
 */
package com.calverex.smart.message.base.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.widget.calendar.bean.AuthTimeBean;
import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.DataModel;
import com.calverex.smart.message.base.widget.calendar.bean.SelectedDays;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.config.util.ColorUtil;
import com.calverex.smart.widget.ThingTextView;
import com.calverex.smart.widget.common.button.ThingCommonButton;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbarIcon;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BottomCalendarDialog extends Dialog {
    /**
     * Callbacks fired from onDaySelect just before the dialog dismisses: a non-empty range from
     * the picker goes to onDaysSelected with its first and last day, otherwise a single tapped day
     * goes to onDaySelected.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(Date date);

        void onDaysSelected(Date startDate, Date endDate);
    }

    /**
     * Called when the month list comes to rest, with the first day of the first visible month, but
     * only if getNearestDay does not return null for that day.
     */
    public interface OnDayScrolledListener {
        void onDayScrolled(Date date);
    }

    private static final String TAG = "BottomCalendarDialog";
    //年
    private int yearStart = -1;
    //月
    private int monthStart = -1;
    /**
     * When false, updateConfirmBtn reports a tapped day at once and the dialog closes without a
     * confirm step.
     */
    private boolean confirmBtnVisible = false;
    /**
     * Single-date mode: only startDate is used, checkDate keeps dates as given and the confirm
     * button always shows btnDoneTip.
     */
    private boolean singleDateOnly;
    private boolean selectEndDateOnly;
    private boolean busyDayCanSelect = false; //是否可以选忙碌日
    private boolean isDisplayTag;
    /**
     * With a range, lets one tapped day count as both start and end (see onDateRangeSelected).
     */
    private boolean allowSameDay = false;
    private boolean isShowTime = false;
    private boolean isEndDataCanBeBusyDay = false;

    /**
     * Start of the current selection; in range mode getDayPickViewSelectDays may reset it to null
     * when it falls on a busy day.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Days merged by updateBusyDays; this may be the very list passed to the builder, so later
     * merges change the caller's list in place.
     */
    private List<CalendarDay> busyDays;
    private List<CalendarDay> emptyDays;
    private List<SelectedDays<CalendarDay>> busyDaysList;

    private boolean isCanReset;
    /**
     * Last day tapped through onDayOfMonthSelected; cleared whenever the picker reports a range,
     * so a range always wins in onDaySelect.
     */
    private CalendarDay selectedDay;

    /**
     * 顶部外边距（dp）
     */
    private int marginTop = 0;

    /**
     * 顶部左右两角的圆角大小（dp）
     */
    private int topRoundCornerSize = 0;

    /**
     * 开始时间按钮文案设置
     */
    private String btnStartDateTip;
    /**
     * 结束时间按钮文案设置
     */
    private String btnEndDateTip;
    /**
     * 完成按钮文案设置
     */
    private String btnDoneTip;
    private String defaultTag;
    private String activateTag;
    private String startDateTag;
    private String endDateTag;
    private boolean isEnablePreviousDay;
    private boolean isEnableAfterDay;

    private ThingCommonToolbar toolbar;
    private ThingTextView tvSubTitle;
    private ThingTextView tvWarningTitle;
    private DayPickerView dayPickerView;
    private ThingCommonButton tvConfirm;
    private ThingCommonButton tvResume;

    private OnDaySelectedListener onDaySelectedListener;

    private OnDayScrolledListener onDayScrolledListener;

    /**
     * Copy of the latest range from the picker; a non-empty list makes onDaySelect report a range
     * instead of a single day.
     */
    private List<CalendarDay> mSelectedDays = new ArrayList<>();
    /**
     * Filled only by the constructor that takes AuthTimeBean items.
     */
    private List<AuthTimeBean> authTimeBeans = new ArrayList<>();

    public BottomCalendarDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context, 0 ,0);
    }

    public BottomCalendarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context, 0 ,0);
    }

    /**
     * Field initializers run before this body, so marginTop and topRoundCornerSize are still 0
     * when passed to init here.
     */
    public BottomCalendarDialog(@NonNull Context context, List<AuthTimeBean> authTimeBeans) {
        super(context, R.style.bottom_dialog);
        this.authTimeBeans.clear();
        this.authTimeBeans.addAll(authTimeBeans);
        init(context, marginTop, topRoundCornerSize);
    }

    /**
     * Builds the view tree and window setup; it must run before any view field is touched, since
     * every setter and updateView dereferences the views found here.
     */
    private void init(Context context, int marginTop , int topRoundCornerSize){
        View v = LayoutInflater.from(context).inflate(R.layout.merchant_calendar_dialog, null);
        // The rounded background is applied before the view becomes the dialog content.
        setContentView(setViewRoundCorner(v, topRoundCornerSize));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // marginTop is in dp and converted to pixels here, so a marginTop of 0 leaves the sheet
        // flush with the top of the window.
        layoutParams.topMargin = ThingThemeUtil.dp2px(context , marginTop);
        v.setLayoutParams(layoutParams);
        tvConfirm = v.findViewById(R.id.tv_confirm);
        tvResume = v.findViewById(R.id.tv_resume);
        toolbar = v.findViewById(R.id.toolbar);
        tvSubTitle = v.findViewById(R.id.tv_sub_title);
        tvWarningTitle = v.findViewById(R.id.tv_warning_title);
        dayPickerView = v.findViewById(R.id.dpv_calendar);
        toolbar.hideTitleBarLine();
        Window window = getWindow();
        // A transparent window background lets the rounded top corners of the content show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.gravity = Gravity.BOTTOM;//设置dialog显示在屏幕底部
        windowManager.windowAnimations = R.style.ThingCommonDialogBottomAnimation;//dialog弹出效果
        // The dim amount is the alpha channel of the theme color scaled to 0..1, e.g. an alpha of
        // 51 gives a dim of 0.2.
        windowManager.dimAmount = ColorUtil.INSTANCE.alpha(ThingTheme.INSTANCE.B1().getN8()) / 255.0f;//设置窗口背景灰度
        window.setAttributes(windowManager);
    }

    /**
     * Paints the content view's background in the theme color and rounds only its two top corners;
     * an existing GradientDrawable background is changed in place, anything else is replaced by a
     * new one.
     */
    private View setViewRoundCorner(View v, int topRoundCornerSize) {
        //设置圆角颜色
        ColorStateList colorStateList = ColorStateList.valueOf(getContext().getResources().getColor(R.color.thing_theme_color_b3));
        GradientDrawable gradientDrawable;
        if (v.getBackground() instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) v.getBackground();
        } else {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setColor(colorStateList);
        //设置圆角大小
        float radius = ThingThemeUtil.dp2px(getContext(), topRoundCornerSize);
        // GradientDrawable takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round the top corners and the bottom stays square.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        v.setBackground(gradientDrawable);
        return v;
    }

    /**
     * Order matters: init creates the views the title setters need, the option fields must be set
     * before initDatePick builds the DataModel, and updateView reads the selection initDatePick
     * stored in the picker.
     */
    private BottomCalendarDialog(Builder builder) {
        super(builder.context, R.style.bottom_dialog);
        marginTop = builder.marginTop;
        topRoundCornerSize = builder.topRoundCornerSiza;
        init(builder.context, marginTop, topRoundCornerSize);
        confirmBtnVisible = builder.confirmBtnVisible;
        setTitle(builder.title);
        setSubTitle(builder.subTitle);
        setWarningTitle(builder.warningTitle);
        setSubTitleColor(builder.subTitleColor);
        singleDateOnly = builder.singleDateOnly;
        selectEndDateOnly = builder.selectEndDateOnly;
        busyDayCanSelect = builder.busyDayCanSelect;
        startDate = builder.startDate;
        endDate = builder.endDate;
        busyDays = builder.busyDays;
        emptyDays = builder.emptyDays;
        busyDaysList = builder.busyDaysList;
        isDisplayTag = builder.isDisplayTag;
        defaultTag = builder.defaultTag;
        activateTag = builder.activateTag;
        startDateTag = builder.startDateTag;
        endDateTag = builder.endDateTag;
        allowSameDay = builder.allowSameDay;
        isShowTime = builder.isShowTime;
        isEnablePreviousDay = builder.isEnablePreviousDay;
        isEnableAfterDay = builder.isEnableAfterDay;
        btnStartDateTip = builder.btnStartDateTip;
        btnEndDateTip = builder.btnEndDateTip;
        btnDoneTip = builder.btnDoneTip;
        isCanReset = builder.isCanReset;
        topRoundCornerSize = builder.topRoundCornerSiza;
        yearStart = builder.yearStart;
        monthStart = builder.monthStart;
        isEndDataCanBeBusyDay = builder.isEndDataCanBeBusyDay;

        setOnDaySelectedListener(builder.onDaySelectedListener);
        initDatePick(builder.context);
        updateView(builder.context);
    }

    /**
     * An unset builder color stays 0, which as an ARGB color int is fully transparent text.
     */
    private void setSubTitleColor(int subTitleColor) {
        tvSubTitle.setTextColor(subTitleColor);
    }

    /**
     * Empty or null text hides the warning line entirely rather than leaving a blank row.
     */
    private void setWarningTitle(String warningTitle) {
        if (TextUtils.isEmpty(warningTitle)) {
            tvWarningTitle.setVisibility(View.GONE);
        } else {
            tvWarningTitle.setVisibility(View.VISIBLE);
            tvWarningTitle.setText(warningTitle);
        }
    }

    /**
     * Returns null when a range-mode date falls on one of busyDays (matched by CalendarDay
     * equality on the day built from its time), otherwise the date unchanged. Single-date mode, a
     * null date or no busy data at all pass straight through; busyDaysList only affects that first
     * check, so with busyDaysList set but busyDays empty the date is still returned.
     */
    private Date checkDate(Date date) {
        if (singleDateOnly || date == null ||
                ((busyDays == null || busyDays.isEmpty()) && (busyDaysList == null || busyDaysList.isEmpty()))) {
            return date;
        } else {
            if (busyDays == null || busyDays.isEmpty()) {
                return date;
            }
            CalendarDay calendarDay = new CalendarDay(date.getTime());
            for (CalendarDay busyDay : this.busyDays) {
                if (calendarDay.equals(busyDay)) {
                    return null;
                }
            }
        }
        return date;
    }

    //根据忙碌日与空日的范围，判断滚动到的日期是否需要回调
    private CalendarDay getNearestDay(CalendarDay day) {
        // Busy and empty days are merged into a new list, so sorting it leaves the fields
        // untouched. With sorted days D1..Dn: a day after Dn comes back unchanged, one before D1
        // or equal to D1 or Dn gives null, and one strictly between gives Dn. The scroll listener
        // only fires when the result is non-null.
        List<CalendarDay> days = new ArrayList<>();
        if (busyDays != null && !busyDays.isEmpty()) {
            days.addAll(busyDays);
        }

        if (emptyDays != null && !emptyDays.isEmpty()) {
            days.addAll(emptyDays);
        }

        if (days.isEmpty()) {
            return day;
        }

        Collections.sort(days);

        if (day.compareTo(days.get(days.size() - 1)) > 0) {
            return day;
        }

        if (day.compareTo(days.get(0)) < 0) {
            return null;
        }

        if (day.compareTo(days.get(0)) > 0 && day.compareTo(days.get(days.size() - 1)) < 0) {
            return days.get(days.size() - 1);
        }

        return null;
    }

    /**
     * Uses the plain constructor, so no picker parameters, texts or click handlers are set up by
     * this path.
     */
    public static BottomCalendarDialog show(Context context) {
        BottomCalendarDialog dialog = new BottomCalendarDialog(context, R.style.bottom_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * The only way to reach the Builder, whose constructor is private.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Same hide-on-empty rule as the warning line.
     */
    private void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes through checkDate, so a busy start in range mode is stored as null; the picker only
     * sees it after updateDayPickerView.
     */
    public void setStartDate(Date startDate) {
        this.startDate = checkDate(startDate);
    }

    public void setEndDate(Date endDate) {
        this.endDate = checkDate(endDate);
    }

    public void clear() {

    }

    public void setOnDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    public void setOnDayScrolledListener(OnDayScrolledListener onDayScrolledListener) {
        this.onDayScrolledListener = onDayScrolledListener;
    }

    /**
     * Builds the picker's DataModel from the copied options and wires the picker and scroll
     * callbacks; a negative yearStart or monthStart means the current year or month. monthStart is
     * written into Calendar.MONTH, so it is zero-based like that field.
     */
    private void initDatePick(Context context) {
        DataModel dataModel = new DataModel();
        dataModel.setYearStart(yearStart < 0 ? Calendar.getInstance().get(Calendar.YEAR) : yearStart);
        dataModel.setMonthStart(monthStart < 0 ? Calendar.getInstance().get(Calendar.MONTH) : monthStart);
        // The picker is given 120 months from the start month.
        dataModel.setMonthCount(120);
        if (isDisplayTag) {
            dataModel.setDefaultTag("");
        } else {
            dataModel.setDefaultTag(defaultTag);
        }
        dataModel.setLeastDaysNum(2);
        dataModel.setMostDaysNum(10 * 365);
        dataModel.setSelectEndDateOnly(selectEndDateOnly);
        dataModel.setSingleDateOnly(singleDateOnly);
        dataModel.setBusyDayCanSelect(busyDayCanSelect);
        dataModel.setBusyDays(busyDays);
        dataModel.setEmptyDays(emptyDays);

        dataModel.setBusyDaysList(busyDaysList);

        dataModel.setDisplayTag(isDisplayTag);
        dataModel.setDefaultTag(defaultTag);
        dataModel.setActivateTag(activateTag);
        dataModel.setStartDateTag(startDateTag);
        dataModel.setEndDateTag(endDateTag);
        dataModel.setAllowSameDay(allowSameDay);
        dataModel.setEnablePreviousDay(isEnablePreviousDay);
        dataModel.setEnableAfterDay(isEnableAfterDay);
        dataModel.setShowTime(isShowTime);
        dataModel.setEndDataCanBeBusyDay(isEndDataCanBeBusyDay);
        // Range-mode dates are re-checked here and startDate/endDate may be changed as a side
        // effect.
        dataModel.setSelectedDays(getDayPickViewSelectDays());
        dayPickerView.setParameter(dataModel, new DatePickerController() {
            @Override
            public void alertSelectedFail(FailEven failEven) {
            }

            @Override
            public void onDateRangeSelected(List<CalendarDay> selectedDays) {
                mSelectedDays.clear();
                mSelectedDays.addAll(selectedDays);
                selectedDay = null;
                if (selectedDays.size() >= 2) {
                    startDate = selectedDays.get(0).getDate();
                    endDate = selectedDays.get(selectedDays.size() - 1).getDate();
                } else if (selectedDays.size() == 1 && allowSameDay && !singleDateOnly) {
                    startDate = selectedDays.get(0).getDate();
                    endDate = selectedDays.get(0).getDate();
                }

                tvConfirm.setText(btnDoneTip);
                tvConfirm.setEnabled(true);
            }

            @Override
            public void onDayOfMonthSelected(CalendarDay day) {
                // Each tapped day goes through updateConfirmBtn, which may close the dialog at
                // once when no confirm button is shown.
                updateConfirmBtn(context, day);
            }
        });
        dayPickerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止时，以首个可见月份的第一天回调
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Assumes the picker uses a LinearLayoutManager; the first visible adapter
                    // position is treated as a month offset from the start month.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int scrollY = layoutManager.findFirstVisibleItemPosition();
                    Calendar calendar = Calendar.getInstance();
                    // The position is counted from the start month, so item 0 is taken as the
                    // start month. The time of day from getInstance is kept.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    if (yearStart >= 0) {
                        calendar.set(Calendar.YEAR, yearStart);
                    }
                    if (monthStart >= 0) {
                        calendar.set(Calendar.MONTH, monthStart);
                    }
                    // Adding the position rolls the year over as needed, e.g. month index 10 plus
                    // position 3 gives month index 1 of the following year.
                    calendar.add(Calendar.MONTH, scrollY);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    L.d(TAG, String.valueOf(scrollY));
                    L.d(TAG, calendar.getTime().toString());
                    CalendarDay nearestDay = getNearestDay(new CalendarDay(calendar));
                    // The raw first-of-month time is passed on, not nearestDay; getNearestDay only
                    // decides whether the callback fires.
                    if (onDayScrolledListener != null && nearestDay != null) {
                        onDayScrolledListener.onDayScrolled(calendar.getTime());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Click handler of the toolbar close icon: dismisses without notifying any listener, then
     * reports the click to the Sensors Data auto-track helper.
     */
    @SensorsDataInstrumented
    private void closeDialog(View view) {
        this.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Confirm button handler: onDaySelect reports the selection and dismisses, but only when a
     * listener is set.
     */
    @SensorsDataInstrumented
    private void confirmSelection(Context context, View view) {
        onDaySelect(context);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void resetSelection(View view) {
        resetDayPickerView();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Clears every selection field and pushes an empty SelectedDays into the picker. In single
     * mode the button text stays as it was; otherwise it goes back to the end-date or start-date
     * prompt.
     */
    public void resetDayPickerView() {
        startDate = null;
        endDate = null;
        selectedDay = null;
        mSelectedDays.clear();
        tvConfirm.setEnabled(false);
        if (!singleDateOnly) {
            tvConfirm.setText(selectEndDateOnly ? btnEndDateTip : btnStartDateTip);
        }
        DataModel dataModel = dayPickerView.getDataModel();
        dataModel.setSelectedDays(new SelectedDays<>(null, null));
        dayPickerView.setDataModel(dataModel);
    }

    /**
     * Runs once from the builder constructor; it reads the selection initDatePick stored in the
     * picker, so it must come after it.
     */
    private void updateView(Context context) {
        tvResume.setVisibility(isCanReset ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(confirmBtnVisible ? View.VISIBLE : View.GONE);

        //文案设置
        if (singleDateOnly) {
            tvConfirm.setText(btnDoneTip);
            // With a preselected start date the done button is usable at once.
            if (dayPickerView.getDataModel().getSelectedDays().getFirst() != null) {
                tvConfirm.setEnabled(true);
            } else {
                tvConfirm.setEnabled(false);
            }
        } else if (selectEndDateOnly) {
            tvConfirm.setText(btnEndDateTip);
            tvConfirm.setEnabled(false);
        } else {
            // A full preset range shows the done text; anything less asks for a start date with
            // the button disabled.
            if (dayPickerView.getDataModel().getSelectedDays().getFirst() != null && dayPickerView.getDataModel().getSelectedDays().getLast() != null) {
                tvConfirm.setText(btnDoneTip);
                tvConfirm.setEnabled(true);
            } else {
                tvConfirm.setText(btnStartDateTip);
                tvConfirm.setEnabled(false);
            }
        }

        // Click handlers are attached here and nowhere else, so only builder-made dialogs have
        // working buttons.
        toolbar.addLeftAction(new ToolbarBean(ToolbarActionType.Icon, ThingCommonToolbarIcon.CLOSE.getResId(), view -> closeDialog(view)));
        tvConfirm.setOnClickListener(view -> confirmSelection(context, view));
        tvResume.setOnClickListener(view -> resetSelection(view));

    }

    /**
     * Handles a single tap. Without a confirm button the day is stored and reported at once. In
     * range mode a tap on a day whose time equals the stored one clears the selection only if
     * allowSameDay is set or the two days are not equal by equals; any other tap becomes the new
     * start and asks for an end. In single mode the tap enables done.
     */
    private void updateConfirmBtn(Context context, CalendarDay day) {
        if (!confirmBtnVisible) {
            this.selectedDay = day;
            onDaySelect(context);
        } else {
            if (!singleDateOnly) {
                //文案设置
                if (selectedDay != null && selectedDay.getDate().getTime() == day.getDate().getTime()) {
                    if (allowSameDay || !day.equals(selectedDay)) {
                        selectedDay = null;
                        startDate = null;
                        endDate = null;
                        tvConfirm.setEnabled(false);
                        tvConfirm.setText(btnStartDateTip);
                    }
                } else {
                    //选择开始时间
                    selectedDay = day;
                    startDate = day.getDate();
                    endDate = null;
                    tvConfirm.setEnabled(false);
                    tvConfirm.setText(btnEndDateTip);
                }
            } else {
                //选择开始时间
                selectedDay = day;
                startDate = day.getDate();
                tvConfirm.setText(btnDoneTip);
                tvConfirm.setEnabled(true);
            }
        }
    }

    /**
     * Without a listener this returns early and the dialog stays open. With one, it reports the
     * range if any, else the single day, and then dismisses even when nothing was selected.
     */
    private void onDaySelect(Context context) {
        if (onDaySelectedListener == null) {
            return;
        }
        if (!mSelectedDays.isEmpty()) {
            L.d(TAG, mSelectedDays.get(0).getDate().toString());
            L.d(TAG, mSelectedDays.get(mSelectedDays.size() - 1).getDate().toString());
            onDaySelectedListener.onDaysSelected(mSelectedDays.get(0).getDate(), mSelectedDays.get(mSelectedDays.size() - 1).getDate());
        } else if (selectedDay != null) {
            L.d(TAG, selectedDay.getDate().toString());
            onDaySelectedListener.onDaySelected(selectedDay.getDate());
        }

        dismiss();
    }

    /**
     * Both lists must be non-null, since isEmpty is called on them; an empty list leaves that kind
     * of day unchanged.
     */
    public void setBusyDaysAndEmptyDays(List<CalendarDay> addedBusyDays, List<CalendarDay> addedEmptyDays) {
        updateBusyDays(addedBusyDays);
        updateEmptyDays(addedEmptyDays);
    }

    /**
     * Merges new busy days into the existing list and drops duplicates through a HashSet, so
     * CalendarDay equals and hashCode decide what counts as the same day and the order is not
     * kept. The list is changed in place, so it must be mutable. The picker sees the result only
     * after updateDayPickerView.
     */
    private void updateBusyDays(List<CalendarDay> addedBusyDays) {
        if (addedBusyDays.isEmpty()) {
            return;
        }
        if (busyDays == null) {
            busyDays = new ArrayList<>();
        }
        if (busyDays.isEmpty()) {
            busyDays.addAll(addedBusyDays);
        } else {
            List<CalendarDay> calendarDays = new ArrayList<>();
            calendarDays.addAll(busyDays);
            calendarDays.addAll(addedBusyDays);
            // E.g. existing {A, B} plus added {B, C} leaves three days A, B and C, in HashSet
            // order.
            Set<CalendarDay> updatedBusyDays = new HashSet<>(calendarDays);
            busyDays.clear();
            busyDays.addAll(updatedBusyDays);
        }
    }

    /**
     * Same merge rules as updateBusyDays, applied to emptyDays.
     */
    private void updateEmptyDays(List<CalendarDay> addEmptyDays) {
        if (addEmptyDays.isEmpty()) {
            return;
        }
        if (emptyDays == null) {
            emptyDays = new ArrayList<>();
        }
        if (emptyDays.isEmpty()) {
            emptyDays.addAll(addEmptyDays);
        } else {
            List<CalendarDay> calendarDays = new ArrayList<>();
            calendarDays.addAll(emptyDays);
            calendarDays.addAll(addEmptyDays);
            Set<CalendarDay> updateEmptyDays = new HashSet<>(calendarDays);
            emptyDays.clear();
            emptyDays.addAll(updateEmptyDays);
        }
    }

    /**
     * Pushes the merged busy and empty days and a re-checked selection into the picker's current
     * DataModel; call it after setBusyDaysAndEmptyDays, setStartDate or setEndDate.
     */
    public void updateDayPickerView() {
        DataModel dataModel = dayPickerView.getDataModel();
        dataModel.setBusyDays(busyDays);
        dataModel.setEmptyDays(emptyDays);
        dataModel.setSelectedDays(getDayPickViewSelectDays());
        dayPickerView.updateDataModel(dataModel);
    }

    /**
     * Turns startDate/endDate into the picker's SelectedDays pair; either end may be null.
     */
    private SelectedDays<CalendarDay> getDayPickViewSelectDays() {
        CalendarDay selectStartDay = null;
        CalendarDay selectEndDay = null;
        if (singleDateOnly) {
            if (startDate != null) {
                selectStartDay = new CalendarDay(startDate.getTime());
            }
        } else {
            //校验startDate endDate
            startDate = checkDate(startDate);
            endDate = checkDate(endDate);
            if (startDate != null) {
                selectStartDay = new CalendarDay(startDate.getTime());
            }
            // The end is kept only when there is a start and CalendarUtils.isContainSpecialDays
            // returns false for the two dates and busyDays; otherwise only the start stays
            // selected.
            if (startDate != null && endDate != null && !CalendarUtils.isContainSpecialDays(startDate, endDate
                    , busyDays)) {
                selectEndDay = new CalendarDay(endDate.getTime());
            }
        }
        return new SelectedDays<>(selectStartDay, selectEndDay);
    }

    /**
     * Holds every option until build; nothing reaches a dialog before then, and each build call
     * creates a new dialog with newly inflated views without showing it.
     */
    public static final class Builder {
        private boolean confirmBtnVisible = false;
        private String title;
        private String subTitle;
        private String warningTitle;
        private boolean singleDateOnly = false;
        private boolean selectEndDateOnly = false;
        private boolean busyDayCanSelect = false;
        /**
         * -1 means the current year or month is used by initDatePick.
         */
        private int yearStart = -1;
        private int monthStart = -1;
        private Date startDate;
        private Date endDate;
        private List<CalendarDay> busyDays;
        private List<CalendarDay> emptyDays;
        private OnDaySelectedListener onDaySelectedListener;
        private boolean isDisplayTag = false;
        private List<SelectedDays<CalendarDay>> busyDaysList;
        private boolean allowSameDay = false;
        /**
         * Both default to true; the plain dialog fields behind them default to false.
         */
        private boolean isEnablePreviousDay = true;
        private boolean isEnableAfterDay = true;

        private boolean isShowTime = false;
        private boolean isEndDataCanBeBusyDay = false;

        /**
         * 按钮文案设置
         */
        private String btnStartDateTip;
        private String btnEndDateTip;
        private String btnDoneTip;
        private boolean isCanReset;

        private String defaultTag;
        private String activateTag;
        private String startDateTag;
        private String endDateTag;

        private int subTitleColor;
        /**
         * 顶部外边距（dp）
         */
        private int marginTop;
        /**
         * Top corner radius in dp, applied by setViewRoundCorner.
         */
        private int topRoundCornerSiza;

        private Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder warningTitle(String warningTitle) {
            this.warningTitle = warningTitle;
            return this;
        }

        public Builder confirmBtnVisible(boolean visible) {
            this.confirmBtnVisible = visible;
            return this;
        }

        public Builder singleDateOnly(boolean singleDateOnly) {
            this.singleDateOnly = singleDateOnly;
            return this;
        }

        public Builder selectEndDateOnly(boolean selectEndDateOnly) {
            this.selectEndDateOnly = selectEndDateOnly;
            return this;
        }

        public Builder busyDayCanSelect(boolean busyDayCanSelect) {
            this.busyDayCanSelect = busyDayCanSelect;
            return this;
        }

        public Builder startDate(Date date) {
            this.startDate = date;
            return this;
        }

        public Builder endDate(Date date) {
            this.endDate = date;
            return this;
        }

        public Builder busyDays(List<CalendarDay> list) {
            this.busyDays = list;
            return this;
        }

        public Builder emptyDays(List<CalendarDay> list) {
            this.emptyDays = list;
            return this;
        }

        public Builder onDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
            this.onDaySelectedListener = onDaySelectedListener;
            return this;
        }

        public Builder setDisplayTag(boolean isDisplayTag) {
            this.isDisplayTag = isDisplayTag;
            return this;
        }

        public Builder busyDaysList(List<SelectedDays<CalendarDay>> list) {
            this.busyDaysList = list;
            return this;
        }

        public Builder setAllowSameDay(boolean allowSameDay) {
            this.allowSameDay = allowSameDay;
            return this;
        }

        public Builder setShowTime(boolean isShowTime) {
            this.isShowTime = isShowTime;
            return this;
        }

        public Builder setEnablePreviousDay(boolean enablePreviousDay) {
            isEnablePreviousDay = enablePreviousDay;
            return this;
        }

        public Builder setEnableAfterDay(boolean enableAfterDay) {
            isEnableAfterDay = enableAfterDay;
            return this;
        }

        public Builder setBtnStartDateTip(String btnStartDateTip) {
            this.btnStartDateTip = btnStartDateTip;
            return this;
        }

        public Builder setBtnEndDateTip(String btnEndDateTip) {
            this.btnEndDateTip = btnEndDateTip;
            return this;
        }

        public Builder setBtnDoneTip(String btnDoneTip) {
            this.btnDoneTip = btnDoneTip;
            return this;
        }

        public Builder setDefaultTag(String defaultTag) {
            this.defaultTag = defaultTag;
            return this;
        }

        public Builder setActivateTag(String activateTag) {
            this.activateTag = activateTag;
            return this;
        }

        public Builder setStartDateTag(String startDateTag) {
            this.startDateTag = startDateTag;
            return this;
        }

        public Builder setEndDateTag(String endDateTag) {
            this.endDateTag = endDateTag;
            return this;
        }

        public Builder subTitleColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        public Builder setCanReset(boolean canReset) {
            isCanReset = canReset;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setTopRoundCornerSiza(int topRoundCornerSiza) {
            this.topRoundCornerSiza = topRoundCornerSiza;
            return this;
        }

        public Builder setYearStart(int yearStart) {
            this.yearStart = yearStart;
            return this;
        }

        public Builder setMonthStart(int monthStart) {
            this.monthStart = monthStart;
            return this;
        }

        public Builder setEndDataCanBeBusyDay(boolean endDataCanBeBusyDay) {
            this.isEndDataCanBeBusyDay = endDataCanBeBusyDay;
            return this;
        }

        /**
         * The dialog still has to be shown by the caller.
         */
        public BottomCalendarDialog build() {
            return new BottomCalendarDialog(this);
        }
    }
}

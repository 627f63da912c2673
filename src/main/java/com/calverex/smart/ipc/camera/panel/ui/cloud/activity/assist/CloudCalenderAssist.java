/*
 * Wraps a CalendarManager so the user can pick a day that has cloud recordings. The constructor
 * builds the manager in the device time zone and selects today. calendarManagerShow stores the
 * caller's listener, preselects the current day, and marks the usable days; for this it groups the
 * cloud day list into a map from year-month to days, built once and then reused. Both day picks in
 * the calendar and the today button reach the listener through chooseCalenderData, with the
 * manager and a date string.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.utils.CameraTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudCalenderAssist {
    private   CalendarManager calendarManager;
    /**
     * Caches the year-month to days map. It is built on the first show whose list yields entries
     * and is not rebuilt after that, so later day lists passed to calendarManagerShow are not read
     * once it holds entries.
     */
    private Map<String, List<String>> dayMap;
    public interface CalenderListener{
        void onCalenderChoose(CalendarManager manager, String day);
    }

    private CalenderListener listener;


    public CloudCalenderAssist(Context context,String timeZone, int eventDaysColor) {
        initCalendar(context,eventDaysColor,timeZone);
    }

    /**
     * 云天数对象转Map
     */
    private Map<String, List<String>> changeCloudDays2DayMap(List<CloudDayBean> clouds) {
        // Groups days by getYearAndMonth, keeping input order. For example, two beans in the same
        // month with days a then b give one key mapped to [a, b]. Beans with an empty year-month
        // are skipped, and a null list throws in the loop.
        Map<String, List<String>> eventCalendar = new HashMap<>();
        for(CloudDayBean cloudDayBean : clouds){
            String yearAndMonth = cloudDayBean.getYearAndMonth();
            if(TextUtils.isEmpty(yearAndMonth)){
                continue;
            }
            if(eventCalendar.containsKey(yearAndMonth)){
                eventCalendar.get(yearAndMonth).add(cloudDayBean.getDay());
            }else{
                List<String> monthList = new ArrayList<>();
                monthList.add(cloudDayBean.getDay());
                eventCalendar.put(yearAndMonth,monthList);
            }
        }
        return eventCalendar;
    }

    private void chooseCalenderData(String date) {
        // Picks made before any listener is set are dropped without notice.
        if (this.listener != null) {
            this.listener.onCalenderChoose(this.calendarManager,date);
        }
    }

    private void initCalendar(Context context,int eventDaysColor,String timeZone) {
        calendarManager = new CalendarManager(context, eventDaysColor);
        calendarManager.setTimeZone(CameraTimeUtil.getTimeZone(timeZone));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean today, int index, int size) {
                // Index 0 counts as the final event of a choice. A non-final event on today is
                // ignored, so only a final event or a pick of another day updates the selection
                // and notifies the listener.
                boolean last = index == 0;
                if (today && !last) {
                    return;
                }
                calendarManager.setCurrentSelectedDay(year, month, day);
                chooseCalenderData(calendarManager.getChooseDayString());
                // The calendar is dismissed only on the final event, so earlier events keep it
                // open.
                if (last) {
                    calendarManager.dismiss();
                }
            }
        });
        /**
         * 监听MonthView的左右点击事件
         */
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {

            }

            @Override
            public void onNextMonthClick(int year, int month) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onTodayClick() {
                // Notifies with today's string but does not call setCurrentSelectedDay here.
                chooseCalenderData(calendarManager.getTodayString());
            }
        });
    }

    public void calendarManagerShow(List<CloudDayBean> clouds, CloudDayBean currentCloudDayBean, CalenderListener calenderListener) {
        this.listener = calenderListener;
        // If a field is not numeric, parseInt throws and the exception is swallowed. The earlier
        // selection then stays: today from initCalendar, or a previous pick.
        if (currentCloudDayBean!= null) {
            try {
                int year = Integer.parseInt(currentCloudDayBean.getYear());
                int month = Integer.parseInt(currentCloudDayBean.getMonth());
                int day = Integer.parseInt(currentCloudDayBean.getDay());
                calendarManager.setCurrentSelectedDay(year,month,day);
            } catch (Exception e) {
            }
        }

        // An empty cached map is rebuilt from the new list, so an empty first list does not lock
        // the cache.
        if(dayMap == null || dayMap.size() == 0){
            dayMap = changeCloudDays2DayMap(clouds);
        }
        // The calendar is updated only when at least one month has days; with none, this call adds
        // no usable days.
        if(dayMap.size() != 0){
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(dayMap);
        }
    }



    /**
     * Does a linear search comparing getYearAndMonthAndDay with currentDay by equals. It returns
     * the first matching index, or -1 for a null list or no match.
     */
    public int getChoosePosition(List<CloudDayBean> cloudDays, String currentDay) {
        if (cloudDays != null) {
            for (int i = 0; i <cloudDays.size(); i++) {
                if (cloudDays.get(i).getYearAndMonthAndDay().equals(currentDay)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Replaces the listener; calendarManagerShow also overwrites it with its own argument.
     */
    public void setListener(CalenderListener calenderListener) {
        this.listener = calenderListener;
    }
}

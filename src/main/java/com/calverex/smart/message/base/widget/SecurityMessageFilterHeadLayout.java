/*
 * A filter header bar with three tappable sections: date range, event type and device. Each
 * constructor inflates the layout into this frame and caches the three labels. A tap becomes one
 * of the FILTER_TYPE_* codes, which is passed to a registered FilterTypeClickListener. The caller
 * pushes the chosen values back through the set*Filter methods, and each one falls back to
 * placeholder text when its value is absent. Every tap is reported to the Sensors analytics
 * helper, even when no listener is set.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SecurityMessageFilterHeadLayout extends FrameLayout implements View.OnClickListener {
    private TextView date_selector_tv;
    private TextView class_selector_tv;
    private TextView device_selector_tv;
    /**
     * Optional receiver of tap codes; while it is null, taps only produce analytics tracking.
     */
    private FilterTypeClickListener filterTypeClickListener;

    /**
     * Codes passed to onSelected; this class never sends FILTER_TYPE_NONE.
     */
    public static final int FILTER_TYPE_NONE=-1;
    public static final int FILTER_TYPE_DATE=0;
    public static final int FILTER_TYPE_EVENT=1;
    public static final int FILTER_TYPE_DEVICE=2;

    public SecurityMessageFilterHeadLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public SecurityMessageFilterHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SecurityMessageFilterHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SecurityMessageFilterHeadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // With a non-null root, inflate attaches the layout's contents to this frame and returns
        // this frame, so the lookups below search this view's own children.
        View view=View.inflate(getContext(), R.layout.security_message_alarm_filter_layout,this);
        view.findViewById(R.id.ll_date_select).setOnClickListener(this);
        view.findViewById(R.id.ll_class_select).setOnClickListener(this);
        view.findViewById(R.id.ll_device_select).setOnClickListener(this);
        date_selector_tv=(TextView) view.findViewById(R.id.date_selector_tv);
        class_selector_tv=(TextView) view.findViewById(R.id.class_selector_tv);
        device_selector_tv=(TextView) view.findViewById(R.id.device_selector_tv);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is still tracked before returning, so analytics records taps made before a
        // listener is set.
        if(filterTypeClickListener==null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Each view id matches at most one of these independent checks, so one tap sends at most
        // one code.
        if(v.getId()==R.id.ll_date_select){
            filterTypeClickListener.onSelected(FILTER_TYPE_DATE);
        }
        if(v.getId()==R.id.ll_class_select){
            filterTypeClickListener.onSelected(FILTER_TYPE_EVENT);
        }
        if(v.getId()==R.id.ll_device_select){
            filterTypeClickListener.onSelected(FILTER_TYPE_DEVICE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setDateFilter(Date start,Date end){
        // If either bound is null, the placeholder is restored, because a range needs both ends.
        if(start==null||end==null){
            date_selector_tv.setText(getResources().getText(R.string.ipc_ai_fr_detect_time));
        }
        else{
            // Only the calendar day is shown, in the default time zone. A start and end on the
            // same day, such as 00:00 and 23:59, collapse to one date; otherwise the two are shown
            // as start-end.
            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String startDate=dateFormat.format(start);
            String endDate=dateFormat.format(end);
            if(TextUtils.equals(startDate,endDate)){
                date_selector_tv.setText(startDate);
            }
            else{
                date_selector_tv.setText(startDate+"-"+endDate);
            }
        }
    }

    public void setDeviceFilter(String devName){
        // Null or empty names show the generic device title.
        if(TextUtils.isEmpty(devName)){
            device_selector_tv.setText(getResources().getText(R.string.device_title));
        }
        else{
            device_selector_tv.setText(devName);
        }
    }

    public void setEventFilter(String eventName){
        // Null or empty names show the generic event-type title.
        if(TextUtils.isEmpty(eventName)){
            class_selector_tv.setText(getResources().getText(R.string.push_alarm_event_type));
        }
        else{
            class_selector_tv.setText(eventName);
        }
    }
    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void setFilterTypeClickListener(FilterTypeClickListener filterTypeClickListener) {
        this.filterTypeClickListener = filterTypeClickListener;
    }

    public interface FilterTypeClickListener{
        void onSelected(int filterType);
    }
}

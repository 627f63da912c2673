/*
 * Dropdown filter panel for security messages with three modes: a date calendar (type 0), an event
 * list (type 1) and a device list grouped by family (type 2). selectFilterType opens a mode or
 * closes it when the same mode is chosen again. Confirm collects the current selection, passes it
 * to FilterContentCallback and closes the panel, while reset only clears it. Rows are
 * SecurityFilterItemBean objects shared by the stored lists and the adapter, so a checkbox tap
 * edits the stored bean directly. A tap on a family row is recorded and forwarded, and
 * addFilterDeviceItemData then inserts that family's devices right after it.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.widget.calendar.OnCalendarSelectedListener;
import com.calverex.smart.message.base.widget.calendar.ThingToolCalendarView;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for the confirm button, the reset button and the dimmed background.
 */
public class SecurityMessageFilterContentLayout extends FrameLayout implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextView mTVSelectConfirm;
    private TextView mTVSelectReset;
    /**
     * Keeps its own list of the same bean references, so after changing a stored list, call
     * setData and then notifyDataSetChanged.
     */
    private FilterContentAdapter mFilterContentAdapter;


    private ThingToolCalendarView mThingToolCalendarView;
    // filter types: 0 = time, 1 = event, 2 = device
    private int mCurrentFilterType = -1;

    /**
     * Holds the dates from the latest calendar callback, possibly null, and passes them unchanged
     * on confirm; closing the panel does not clear them.
     */
    private Date mSelectedStartDate = null;
    private Date mSelectedEndDate = null;
    /**
     * The family whose devices are currently inserted into mDeviceBeanList; null when none is
     * expanded.
     */
    private SecurityFilterItemBean mFamilyClickItemBean = null;

    /**
     * Holds family rows (type 1), plus the device rows (type 2) of at most one expanded family.
     */
    public List<SecurityFilterItemBean> mDeviceBeanList = new ArrayList<>();
    public List<SecurityFilterItemBean> mEventBeanList = new ArrayList<>();
    private FilterContentCallback mFilterContentCallback;

    public SecurityMessageFilterContentLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public SecurityMessageFilterContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SecurityMessageFilterContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SecurityMessageFilterContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Resetting the type to -1 lets the next selectFilterType call open any mode, including the
     * one just closed.
     */
    private void closeFilterLayout() {
        setVisibility(GONE);
        mCurrentFilterType = -1;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.security_message_alarm_content, this);

        mThingToolCalendarView = view.findViewById(R.id.day_picker_view);
        // These callbacks only record the dates; nothing is delivered until confirm is tapped.
        mThingToolCalendarView.setOnDaySelectedListener(new OnCalendarSelectedListener() {
            @Override
            public void onDaySelected(@Nullable Date mDay) {
                mSelectedStartDate = mDay;
                // A single day becomes a range whose start and end are equal, held as separate
                // Date objects.
                mSelectedEndDate = mDay == null ? null : new Date(mDay.getTime());
            }

            @Override
            public void onDaysSelected(@Nullable Date mStartDay, @Nullable Date mEndDay) {
                mSelectedStartDate = mStartDay;
                mSelectedEndDate = mEndDay;
            }

            @Override
            public void onCancel() {

            }
        });

        mRecyclerView = view.findViewById(R.id.rv_filter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterContentAdapter = new FilterContentAdapter();
        mRecyclerView.setAdapter(mFilterContentAdapter);

        mTVSelectConfirm = view.findViewById(R.id.tv_select_confirm);
        mTVSelectConfirm.setOnClickListener(this);
        mTVSelectReset = view.findViewById(R.id.tv_select_reset);
        mTVSelectReset.setOnClickListener(this);
        // Tapping the background closes the panel without calling the callback, but checkbox
        // changes already written into beans stay.
        view.findViewById(R.id.v_backgroud).setOnClickListener(this);

    }

    /**
     * Only visibility changes here, and a type outside 0–2 shows the panel with the children left
     * as they were. The adapter keeps showing whichever list setData was last given.
     */
    private void openFilterLayout(int type) {
        setVisibility(VISIBLE);
        switch (type) {
            case 0:
                mThingToolCalendarView.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);
                break;
            case 1:
            case 2:
                mThingToolCalendarView.setVisibility(GONE);
                mRecyclerView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Family rows keep their checked flag because it marks the expanded family, not a selection.
     * notifyDataSetChanged runs even for type 0, which changes no data.
     */
    private void resetSelectedData() {
        // item types: 0 = event item, 1 = family group, 2 = device under a family
        if (mCurrentFilterType == 2) {
            for (SecurityFilterItemBean bean : mDeviceBeanList) {
                if ((bean.getType() == 0 || bean.getType() == 2)) {
                    bean.setChecked(false);
                }
            }
            mFilterContentAdapter.setData(mDeviceBeanList);
        } else if (mCurrentFilterType == 1) {
            for (SecurityFilterItemBean bean : mEventBeanList) {
                if ((bean.getType() == 0 || bean.getType() == 2)) {
                    bean.setChecked(false);
                }
            }
            mFilterContentAdapter.setData(mEventBeanList);
        }
        mFilterContentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when a mode opens and false when the same mode is chosen again and the panel
     * closes. Example: selectFilterType(1) returns true, a second selectFilterType(1) returns
     * false and resets the type to -1, and selectFilterType(2) then returns true. Switching from 1
     * straight to 2 also returns true.
     */
    public boolean selectFilterType(int type) {
        //关闭筛选
        if (mCurrentFilterType == type) {
            closeFilterLayout();
            return false;
        }
        mCurrentFilterType = type;
        openFilterLayout(type);
        return true;
    }

    public void setFilterContentCallback(FilterContentCallback mFilterContentCallback) {
        this.mFilterContentCallback = mFilterContentCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.v_backgroud) {
            closeFilterLayout();
        } else if (v.getId() == R.id.tv_select_confirm) {
            // Returns early with the panel still open, so the tracking call must be repeated here
            // because the one at the end of the method is skipped.
            if (mFilterContentCallback == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            switch (mCurrentFilterType) {
                case 0:
                    // Runs before the stored dates are read.
                    mThingToolCalendarView.onDaySelect();
                    mFilterContentCallback.onDaysSelected(mSelectedStartDate, mSelectedEndDate);
                    break;
                case 1:
                    mFilterContentCallback.onEventSelected(getSelectedEvents(mEventBeanList));
                    break;
                case 2:
                    // Only checked device rows are sent; a checked family row means expanded, not
                    // selected. Example: [family A checked, device a1 checked, device a2] sends
                    // [a1].
                    List<SecurityFilterItemBean> filterDeviceBeanList = new ArrayList<>();
                    for (SecurityFilterItemBean bean : mDeviceBeanList) {
                        if (bean.isChecked() && bean.getType() == 2) {
                            filterDeviceBeanList.add(bean);
                        }
                    }
                    mFilterContentCallback.onDeviceSelected(filterDeviceBeanList);
                    break;
            }
            closeFilterLayout();
        } else if (v.getId() == R.id.tv_select_reset) {
            // Reset clears the selection but neither closes the panel nor notifies the callback;
            // the cleared state is sent only on the next confirm.
            if (mCurrentFilterType == 0) {
                mThingToolCalendarView.resetDate();
            } else if (mCurrentFilterType == 1) {
                resetSelectedData();
            } else if (mCurrentFilterType == 2) {
                resetSelectedData();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The first element's type picks the target list: 1 stores into the device list and 0 into the
     * event list. An empty list, a null list or any other first type leaves both lists and the
     * adapter data as they were, but still triggers a refresh. Example: [family A, family B]
     * replaces mDeviceBeanList.
     */
    public void setFilterItemData(List<SecurityFilterItemBean> allBeanList) {
        if (allBeanList == null) {
            allBeanList = new ArrayList<>();
        }

        if (allBeanList.size() > 0) {
            if (allBeanList.get(0).getType() == 1) {
                mDeviceBeanList.clear();
                mDeviceBeanList.addAll(allBeanList);
                mFilterContentAdapter.setData(mDeviceBeanList);
            } else if (allBeanList.get(0).getType() == 0) {
                mEventBeanList.clear();
                mEventBeanList.addAll(allBeanList);
                mFilterContentAdapter.setData(mEventBeanList);
            }
        }
        mFilterContentAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the given list without storing it, so confirm and reset still read mDeviceBeanList and
     * mEventBeanList. A null argument makes ArrayList.addAll throw.
     */
    public void notifyFilterItemData(List<SecurityFilterItemBean> allBeanList) {
        mFilterContentAdapter.setData(allBeanList);
        mFilterContentAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps event rows (type 0) whose checked flag is set, in list order.
     */
    public List<SecurityFilterItemBean> getSelectedEvents(List<SecurityFilterItemBean> allBeanList) {
        List<SecurityFilterItemBean> selectEventList = new ArrayList<>();
        for (SecurityFilterItemBean bean : allBeanList) {
            if (bean.getType() == 0 && bean.isChecked()){
                selectEventList.add(bean);
            }
        }
        return selectEventList;
    }

    /**
     * Collects the message codes of every event row, checked or not.
     */
    public List<String> getSelectedEventsMsgCodes(List<SecurityFilterItemBean> allBeanList) {
        List<String> selectEventList = new ArrayList<>();
        for (SecurityFilterItemBean bean : allBeanList) {
            if (bean.getType() == 0){
                selectEventList.addAll(bean.getMsgCode());
            }
        }
        return selectEventList;
    }

    /**
     * Joins the names of checked event and device rows with ", "; family rows are skipped.
     * Example: checked "Door" and "Smoke" give "Door, Smoke", and nothing checked gives "".
     */
    public String getSelectedEventsOrDeviceStrs(List<SecurityFilterItemBean> allBeanList) {
        StringBuffer sb = new StringBuffer();
        for (SecurityFilterItemBean bean : allBeanList) {
            if (bean.getType() == 0 || bean.getType() == 2) {
                if (bean.isChecked()) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(bean.getName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Does nothing unless a family click has been recorded. It first drops every device row so
     * that only one family is expanded, then checks the recorded family (rotating its arrow) and
     * unchecks the others, matching by id. Example: [A, B, C] with B recorded and devices [b1, b2]
     * becomes [A, B, b1, b2, C]. If B's id is missing from the list, the flags are still reset but
     * nothing is inserted.
     */
    public void addFilterDeviceItemData(List<SecurityFilterItemBean> filterShareDeviceItemData) {
        if (mFamilyClickItemBean == null){
            return;
        }

        removeFilterDeviceItemData();
        int groupIndex = -1;
        for (int i = 0; i < mDeviceBeanList.size(); i++) {
            if (TextUtils.equals(mFamilyClickItemBean.getId(), mDeviceBeanList.get(i).getId())) {
                groupIndex = i;
                mDeviceBeanList.get(i).setChecked(true);
            } else {
                mDeviceBeanList.get(i).setChecked(false);
            }
        }

        if (groupIndex >= 0){
            mDeviceBeanList.addAll(groupIndex + 1,filterShareDeviceItemData);
        }

        mFilterContentAdapter.setData(mDeviceBeanList);
        mFilterContentAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only mDeviceBeanList, not the adapter, so callers must follow with setData and
     * notifyDataSetChanged. removeAll matches rows through the bean's equals.
     */
    public void removeFilterDeviceItemData() {
        List<SecurityFilterItemBean> needToBeRemoveBeanList = new ArrayList<>();
        for (SecurityFilterItemBean bean : mDeviceBeanList) {
            if (bean.getType() == 2) {
                needToBeRemoveBeanList.add( bean);
            }
        }
        mDeviceBeanList.removeAll(needToBeRemoveBeanList);
    }

    /**
     * Wraps the listener so that every adapter click passes through handleFilterItemClick first.
     * Only family rows invoke the adapter listener, because event and device rows toggle their
     * checkbox instead.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (mFilterContentAdapter == null) {
            return;
        }
        mFilterContentAdapter.setOnItemClickListener((viewType, position, item) -> dispatchItemClick(SecurityMessageFilterContentLayout.this, listener,
                viewType, position, item));
    }

    /**
     * Example with families A and B. A tap on A with nothing expanded records A and forwards the
     * tap. A second tap on A collapses it locally and does not forward. A tap on B while A is
     * expanded records B and forwards the tap, and A's device rows are removed when
     * addFilterDeviceItemData runs.
     */
    private void handleFilterItemClick(OnItemClickListener listener, int viewType, int position, SecurityFilterItemBean item) {
        if (viewType != 1) {
            return;
        }

        // 这里需要特殊处理, 因为点击家庭的item后
        // 需要收缩之前展开的家庭
        if (mFamilyClickItemBean == null) {
            // 无之前展开的家庭
            mFamilyClickItemBean = item;
            listener.onItemClick(viewType, position, item);
        } else if (TextUtils.equals(mFamilyClickItemBean.getId(), item.getId())) {
            // 之前展开的家庭即便点击
            if (TextUtils.equals(mFamilyClickItemBean.getId(), item.getId())) {
                item.setChecked(false);
                removeFilterDeviceItemData();
                mFamilyClickItemBean = null;
                mFilterContentAdapter.setData(mDeviceBeanList);
                mFilterContentAdapter.notifyDataSetChanged();
            }
        } else {
            mFamilyClickItemBean = item;
            listener.onItemClick(viewType, position, item);
        }
    }

    /**
     * Static entry point used by the adapter lambda to reach the given layout's click handling.
     */
    public static void dispatchItemClick(SecurityMessageFilterContentLayout layout,
                                  OnItemClickListener listener,
                                  int viewType, int position, SecurityFilterItemBean item) {
        layout.handleFilterItemClick(listener, viewType, position, item);
    }

    /**
     * Each row's view type is its bean's type: 0 for an event, 1 for a family and 2 for a device.
     */
    public static class FilterContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<SecurityFilterItemBean> dataList = new ArrayList<>();
        public OnItemClickListener mOnItemClickListener = null;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SecurityFilterItemBean itemBean = dataList.get(position);
            switch (getItemViewType(position)) {
                case 1:
                    FilterContentGroupViewHolder groupViewHolder = (FilterContentGroupViewHolder) holder;
                    groupViewHolder.update(itemBean);
                    groupViewHolder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                // Position is captured at bind time. Every setData call in this
                                // file is followed by notifyDataSetChanged, which rebinds all
                                // rows, so the captured value matches the current list.
                                mOnItemClickListener.onItemClick(getItemViewType(position), position, itemBean);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 0:
                    FilterContentItemViewHolder eventViewHolder = (FilterContentItemViewHolder) holder;
                    eventViewHolder.update(itemBean);
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Forwarding the row tap to the checkbox lets the whole row toggle it;
                            // its change listener then updates the bean.
                            eventViewHolder.cbSelect.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 2:
                    FilterContentItemViewHolder deviceViewHolder = (FilterContentItemViewHolder) holder;
                    // Indents device rows under their family. RecyclerView pools holders by view
                    // type, so this margin never carries over to event rows.
                    deviceViewHolder.retractItem();
                    deviceViewHolder.update(itemBean);
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            deviceViewHolder.cbSelect.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // View types 0 and 2 share the checkbox layout; type 1 uses the group layout.
            switch (viewType) {
                case 1:
                    return new FilterContentGroupViewHolder(inflater.inflate(R.layout.security_message_filter_item_group, parent, false));
                case 0:
                case 2:
                    return new FilterContentItemViewHolder(inflater.inflate(R.layout.security_message_filter_item, parent, false));
            }
            return new FilterContentItemViewHolder(inflater.inflate(R.layout.security_message_filter_item_group, parent, false));
        }


        /**
         * Copies references rather than beans, so checked changes made through the rows are
         * visible in the caller's list.
         */
        public void setData(List<SecurityFilterItemBean> beanList) {
            dataList.clear();
            dataList.addAll(beanList);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A bean type outside 0–2 matches no bind case and falls through to the default
            // holder.
            return dataList.get(position).getType();
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public class FilterContentGroupViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public ImageView ivArrow;

            public FilterContentGroupViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                ivArrow = itemView.findViewById(R.id.iv_arrow);
            }

            public void update(SecurityFilterItemBean itemBean) {
                tvName.setText(itemBean.getName());
                // A rotation of 180 marks the family whose devices are currently expanded.
                ivArrow.setRotation(itemBean.isChecked() ? 180 : 0);
            }
        }

        public class FilterContentItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public CheckBoxWithAnim cbSelect;
            public View v_line;

            public FilterContentItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                cbSelect = itemView.findViewById(R.id.cb_select);
                v_line =  itemView.findViewById(R.id.v_line);
            }

            /**
             * Sets the left margin of the name and the divider to the thing_dp_36 dimension.
             */
            public void retractItem() {
                ((ConstraintLayout.LayoutParams) tvName.getLayoutParams()).leftMargin = itemView.getResources().getDimensionPixelSize(R.dimen.thing_dp_36);
                ((ConstraintLayout.LayoutParams) v_line.getLayoutParams()).leftMargin = itemView.getResources().getDimensionPixelSize(R.dimen.thing_dp_36);
            }

            public void update(SecurityFilterItemBean itemBean) {
                tvName.setText(itemBean.getName());
                // Detaching the old listener first stops setChecked on a recycled holder from
                // writing this value into the previously bound bean.
                cbSelect.setOnCheckedChangeListener(null);
                cbSelect.setChecked(itemBean.isChecked());
                cbSelect.setOnCheckedChangeListener(new CheckBoxWithAnim.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CheckBoxWithAnim checkBoxWithAnim, boolean isChecked) {
                        // Writes straight into the shared bean, so the choice survives scrolling
                        // and is what confirm and reset read.
                        itemBean.setChecked(isChecked);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int viewType, int position, SecurityFilterItemBean item);
    }

    /**
     * Each confirm calls at most one selection method, the one matching the open mode. The dates
     * passed to onDaysSelected may be null.
     */
    public interface FilterContentCallback {

        void onDaysSelected(@Nullable Date mStartDay, @Nullable Date mEndDay);

        void onEventSelected(List<SecurityFilterItemBean> mEventsSelected);

        void onDeviceSelected(List<SecurityFilterItemBean> mDevicesSelected);

        void onFamilyClicked();
    }
}

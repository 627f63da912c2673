/*
 * Shows the alarm message list with a filter bar: a head layout picks a filter type, and a content
 * layout lists the choices for it. Each selection is written into SecurityMessageModel, and then
 * the list is refreshed. createModel obtains the model and observes its filterData, so it must run
 * before any handler here uses mSecurityMessageModel. initView wires both layouts to callbacks and
 * to SecurityAlarmFilterListener. Device and event choices are requested from the model only while
 * the layout's cached list for them is empty, and whatever the model publishes reaches the layout
 * through the filterData observer.
 */
package com.calverex.smart.message.base.activity.message;

import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.SecurityMessageListAdapter;
import com.calverex.smart.message.base.adapter.message.MessageListAdapter;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.lifecycle.model.MessageModel;
import com.calverex.smart.message.base.model.SecurityMessageModel;
import com.calverex.smart.message.base.widget.SecurityMessageFilterContentLayout;
import com.calverex.smart.message.base.widget.SecurityMessageFilterHeadLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecurityMessageAlarmFragment extends MessageFragment {

    private SecurityMessageModel mSecurityMessageModel;
    private SecurityMessageFilterContentLayout mSecurityMessageFilterContentLayout;
    private SecurityMessageFilterHeadLayout mSecurityMessageFilterHeadLayout;

    /**
     * Pull-to-refresh stays enabled only while selectFilterType reports that no panel is open.
     * Type 2 is the device panel and type 1 the event panel; any other type only toggles the panel
     * and the refresh switch.
     */
    private void onFilterTypeSelected(int filterType) {
        boolean isFilterOpened = mSecurityMessageFilterContentLayout.selectFilterType(filterType);
        mSwipeRefreshLayout.setRefreshEnabled(!isFilterOpened);
        if (isFilterOpened) {
            if (filterType == 2) {
                // With no cached device items, the family list is requested instead and the method
                // returns early, so nothing is shown until the model publishes data to the
                // filterData observer.
                if (mSecurityMessageFilterContentLayout.mDeviceBeanList.size() == 0) {
                    mSecurityMessageModel.getFamilyList();
                    return;
                }
                mSecurityMessageFilterContentLayout.notifyFilterItemData(mSecurityMessageFilterContentLayout.mDeviceBeanList);
            } else if (filterType == 1) {
                // Same pattern for events: fetch the message type list once, otherwise reuse the
                // cached event items.
                if (mSecurityMessageFilterContentLayout.mEventBeanList.size() == 0) {
                    mSecurityMessageModel.getMessageTypeList();
                    return;
                }
                mSecurityMessageFilterContentLayout.notifyFilterItemData(mSecurityMessageFilterContentLayout.mEventBeanList);
            }
        }
    }

    @Override
    public MessageModel createModel() {
        mSecurityMessageModel = ViewModelProviders.of(this).get(SecurityMessageModel.class);
        // Starts unfiltered with null and zero values, matching the 0L, 0L pair onDaysSelected
        // uses when no date range is set.
        mSecurityMessageModel.setFilterParams(null, 0L, 0L, null);
        // getViewLifecycleOwner requires the fragment's view to exist, so createModel must be
        // called after the view is created; updates stop when the view is destroyed.
        mSecurityMessageModel.filterData.observe(getViewLifecycleOwner(), new Observer<List<SecurityFilterItemBean>>() {
            @Override
            public void onChanged(List<SecurityFilterItemBean> list) {
                // A non-empty list whose first item has type 2 is appended as device items.
                // Anything else, including a null or empty list, replaces the shown items. Only
                // the first item's type is checked, so a mixed list follows its first element.
                if(list != null && list.size() > 0 && list.get(0).getType() == 2) {
                    mSecurityMessageFilterContentLayout.addFilterDeviceItemData(list);
                }else {
                    mSecurityMessageFilterContentLayout.setFilterItemData(list);
                }
            }
        });
        return mSecurityMessageModel;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSecurityMessageFilterHeadLayout = view.findViewById(R.id.fl_filter_head);

        mSecurityMessageFilterContentLayout = view.findViewById(R.id.fl_filter_content);
        // The device, event and date callbacks each update the head label and store the matching
        // filter in the model, then call refresh so the list reloads with it.
        mSecurityMessageFilterContentLayout.setFilterContentCallback(new SecurityMessageFilterContentLayout.FilterContentCallback() {

            @Override
            public void onDeviceSelected(List<SecurityFilterItemBean> mDeviceBeanListSelected) {
                String filterSelectedStr = mSecurityMessageFilterContentLayout.getSelectedEventsOrDeviceStrs(mDeviceBeanListSelected);
                mSecurityMessageFilterHeadLayout.setDeviceFilter(filterSelectedStr);
                // Devices filter by item ids sent as message source ids; an empty selection sends
                // an empty list.
                ArrayList<String> msgSrcIds = new ArrayList<>();
                for (SecurityFilterItemBean itemBean : mDeviceBeanListSelected) {
                    msgSrcIds.add(itemBean.getId());
                }
                mSecurityMessageModel.setMsgSrcIds(msgSrcIds);
                mSecurityMessageModel.refresh();
            }

            @Override
            public void onEventSelected(List<SecurityFilterItemBean> mEventBeanListSelected) {
                String filterSelectedStr = mSecurityMessageFilterContentLayout.getSelectedEventsOrDeviceStrs(mEventBeanListSelected);
                mSecurityMessageFilterHeadLayout.setEventFilter(filterSelectedStr);
                // Events filter by message codes that the layout derives from the selected items,
                // not by the items' ids.
                mSecurityMessageModel.setMsgCodes(mSecurityMessageFilterContentLayout.getSelectedEventsMsgCodes(mEventBeanListSelected));
                mSecurityMessageModel.refresh();
            }

            @Override
            public void onDaysSelected(@Nullable Date start, @Nullable Date end) {
                mSecurityMessageFilterHeadLayout.setDateFilter(start, end);
                // A range needs both ends. The start moves to 00:00:00 and the end to 23:59:59 in
                // the default time zone, and both are sent as epoch seconds. Picking one day as
                // both ends spans 86399 seconds. Milliseconds are left as they were, and the Date
                // objects passed in are changed in place.
                if(start != null && end != null) {
                    start.setHours(0);
                    start.setMinutes(0);
                    start.setSeconds(0);
                    end.setHours(23);
                    end.setMinutes(59);
                    end.setSeconds(59);
                    mSecurityMessageModel.setFilterDate(start.getTime() / 1000, end.getTime() / 1000);
                }else {
                    // A missing start or end clears the date filter with 0, 0.
                    mSecurityMessageModel.setFilterDate(0L, 0L);
                }
                mSecurityMessageModel.refresh();
            }

            @Override
            public void onFamilyClicked() {

            }
        });
        // Two separate SecurityAlarmFilterListener instances point at this fragment; each layout
        // calls only the interface its setter accepts.
        mSecurityMessageFilterContentLayout.setOnItemClickListener(new SecurityAlarmFilterListener(this));
        mSecurityMessageFilterHeadLayout.setFilterTypeClickListener(new SecurityAlarmFilterListener(this));

    }

    // Entry point used by SecurityAlarmFilterListener for filter type selection
    public static void dispatchFilterTypeSelected(SecurityMessageAlarmFragment fragment, int filterType) {
        fragment.onFilterTypeSelected(filterType);
    }

    private void onFilterItemClick(int viewType, int position, SecurityFilterItemBean securityFilterItemBean) {
        // Every filter item click requests the device list for the clicked item's id; viewType and
        // position are ignored.
        mSecurityMessageModel.getDeviceListByHomeId(securityFilterItemBean.getId());
    }

    // Entry point used by SecurityAlarmFilterListener for filter item clicks
    public static void dispatchFilterItemClick(SecurityMessageAlarmFragment fragment, int viewType, int position, SecurityFilterItemBean securityFilterItemBean) {
        fragment.onFilterItemClick(viewType, position, securityFilterItemBean);
    }

    @Override
    public int contentLayoutResId() {
        return R.layout.security_message_alarm_frame;
    }


    @Override
    public MessageListAdapter createAdapter(Handler refreshHandler) {
        // Rows come from SecurityMessageListAdapter, which gets the handler passed in by the
        // caller.
        return new SecurityMessageListAdapter(refreshHandler);
    }

}

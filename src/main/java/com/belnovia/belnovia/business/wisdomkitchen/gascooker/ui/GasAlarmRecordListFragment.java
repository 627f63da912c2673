/*
 * Shows one tab of gas alarm records for a device as a paged list, and opens a dialog of alarm log
 * entries when a row's event flag is tapped. initView2 reads the tab type, device id and two
 * positions from the arguments, builds the adapter and its listeners, subscribes to the two
 * GasCookerViewModel results and then loads the first page. loadData sends alertListForm with the
 * current page, and the deviceAlarmList observer hands each response to onSuccess, which raises
 * page. Because of that, page == 1 is what marks a request or a response as a refresh. Loading and
 * scroll changes go out on LiveEventBus channels.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.util.StickUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.seckill.seckilllist.EventShowLoading;
import com.belnovia.belnovia.business.seckill.seckilllist.EventViewPagerSetHeight;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.AlarmLogListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceAlarmAlertListForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceGasAlarmListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.alarmLogRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.viewmodel.GasCookerViewModel;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class GasAlarmRecordListFragment extends BaseFragment {
    public int tabType;
    public GasCookerViewModel viewModel;
    public GasAlarmRecordListAdapter adapter;
    public RecyclerView recyclerView;
    public String deviceId;
    /**
     * position and checkPosition come from the arguments; showLoading posts only when the two are
     * equal, and postScrollEvent sends position as the event height.
     */
    public int position;
    public int checkPosition;

    /**
     * Next page to request: it starts at 1 and goes up by one after each response whose list is
     * non-null.
     */
    public int page = 1;
    public int pageSize = 20;//默认单页20个
    /**
     * Reused for every page request: initView2 sets device, type and page size once, and loadData
     * only changes the page.
     */
    public DeviceAlarmAlertListForm alertListForm = new DeviceAlarmAlertListForm();
    /**
     * Reused for every log request; each tap overwrites its device id and alarm time.
     */
    public alarmLogRequestForm alarmLogForm = new alarmLogRequestForm();

    public GasAlarmRecordListFragment() {
        new ArrayList<>();
        new CashGiftCardDetailRequestForm();
    }

    /**
     * 设置View(重写）
     * @param view view
     */
    @Override
    public final void initView2(final View view) {

        // Without arguments, tabType stays 0 and deviceId stays null; with arguments but no device
        // id, deviceId becomes an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabType = bundle.getInt("gas_record_tab_key", 0);
            deviceId = bundle.getString("gas_record_device_id", "");
            position = getArguments().getInt("key_position");
            checkPosition = getArguments().getInt("key_check_position");
        }

        alertListForm.setDeviceId(deviceId);
        // The type is sent as text, so tab 2 becomes "2".
        alertListForm.setType(tabType + "");
        alertListForm.setPageSize(pageSize);

        recyclerView = view.findViewById(R.id.rv_app_gas_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<DeviceGasAlarmListBean.GasAlarmDeviceInfoBean> gasAlarmList = new ArrayList<>();
        adapter = new GasAlarmRecordListAdapter(getActivity(), tabType, gasAlarmList);
        // The listener is stored in adapter field g; inside it, position is the tapped row index,
        // which hides the fragment's own position field.
        adapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_event_info_flag) {
                    List<DeviceGasAlarmListBean.GasAlarmDeviceInfoBean> data = GasAlarmRecordListFragment.this.adapter.q;
                    // The size check keeps the get below from running on an empty list; a
                    // successful request then reaches the alarmLogList observer, which opens the
                    // dialog.
                    if (data != null && data.size() > 0) {
                        requestAlarmLog(deviceId, GasAlarmRecordListFragment.this.adapter.q.get(position).getEventTime());

                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        StickUtil.bind(getContext(), recyclerView, viewToTop);
        adapter.d = new CustomLoadMoreView();
        // The parent of recyclerView must be a ViewGroup, or the cast throws ClassCastException;
        // the same call runs again on every success and failure response.
        adapter.A(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
        // Load-more goes through loadData, which requests whatever page onSuccess left behind, for
        // example page 2 after a full first page.
        adapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);

        // The view model must exist before loadData runs at the end of this method or from a
        // load-more callback, because both of them call it.
        viewModel = new ViewModelProvider(this).get(GasCookerViewModel.class);
        viewModel.deviceAlarmList.observe(this, new Observer<DeviceGasAlarmListBean>() {
            @Override
            public void onChanged(DeviceGasAlarmListBean listBean) {
                adapter.A(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
                // page must be read before onSuccess raises it: after a first response of 20 items
                // page becomes 2, so a later read would treat the first page as a load-more.
                boolean isRefresh = GasAlarmRecordListFragment.this.page == 1;
                if (isRefresh) {
                    // On the first page, both the loading event and the scroll event carry whether
                    // at least one record came back.
                    GasAlarmRecordListFragment.this.showLoading(listBean != null && listBean.getList() != null && listBean.getList().size() > 0);
                    GasAlarmRecordListFragment.postScrollEvent(GasAlarmRecordListFragment.this, listBean != null && listBean.getList() != null && listBean.getList().size() > 0);
                }
                GasAlarmRecordListFragment.this.onSuccess(listBean, isRefresh);
            }
        });
        viewModel.alarmLogList.observe(this, new Observer<AlarmLogListBean>() {
            @Override
            public void onChanged(AlarmLogListBean logListBean) {
                hideLoading();
                // Each log response opens a new dialog built from that response's list, shown with
                // an empty tag.
                GasAlarmRecordDialog dialog = new GasAlarmRecordDialog(logListBean.getList());
                dialog.show(getFragmentManager(), "");
            }
        });
        loadData();
    }

    /**
     * Posts on event_bus_key_need_scroll an event whose height is the fragment's position and
     * whose useFixedHeight is the visible flag.
     */
    public static void postScrollEvent(GasAlarmRecordListFragment fragment, boolean visible) {
        EventViewPagerSetHeight event = new EventViewPagerSetHeight();
        event.height = fragment.position;
        event.useFixedHeight = visible;
        LiveEventBus.get("event_bus_key_need_scroll").post(event);
    }

    /**
     * The argument keys must match the ones initView2 reads; for example newInstance(1, id, 0, 0)
     * gives tabType 1, and this fragment may post loading events because position equals
     * checkPosition.
     */
    public static GasAlarmRecordListFragment newInstance(int tabType, String deviceId, int position, int checkPosition) {
        GasAlarmRecordListFragment fragment = new GasAlarmRecordListFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("gas_record_tab_key", tabType);
        bundle.putString("gas_record_device_id", deviceId);
        bundle.putInt("key_position", position);
        bundle.putInt("key_check_position", checkPosition);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_gas_alarm_record_list;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 获取网络数据
     */
    public final void loadData() {
        // Kept final so the failure callback knows whether this request was for page 1.
        final boolean isRefresh = this.page == 1;
        if (isRefresh) {
            showLoading(false);
        }
        alertListForm.setPage(page);
        viewModel.requestDeviceAlarmList(alertListForm, new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
                // A failure leaves page unchanged, so the next load asks for the same page again.
                // A page 1 failure hides loading and posts a scroll event with false; a later page
                // calls u() instead.
                adapter.A(R.layout.common_empty_page, (ViewGroup) recyclerView.getParent());
                if (!isRefresh) {
                    adapter.u();
                } else {
                    GasAlarmRecordListFragment.this.showLoading(false);
                    GasAlarmRecordListFragment.postScrollEvent(GasAlarmRecordListFragment.this, false);
                }
            }
        });

    }

    /**
     * 处理报警记录列表数据
     * @param model model
     * @param isRefresh isRefresh
     */
    private void onSuccess(DeviceGasAlarmListBean model, boolean isRefresh) {
        // A null response or a null list changes nothing, page included, so the next load asks for
        // the same page.
        if (model == null || model.getList() == null) {
            return;
        }
        // Worked example: page 1 with 20 items replaces the data through setNewData, sets page to
        // 2 and calls s(). Page 2 with 7 items is appended through a() and calls t(), since 7 <
        // 20.
        page++;
        int count = model.getList().size();
        if (isRefresh) {
            adapter.setNewData(model.getList());
        } else {
            adapter.a(model.getList());
        }
        if (count < pageSize) {
            adapter.t();
        } else {
            adapter.s();
        }
    }

    /**
     * On success the result reaches the alarmLogList observer; on failure the loading indicator is
     * hidden and the server message is shown as a toast.
     */
    private void requestAlarmLog(String deviceId, String time) {
        showLoading();
        alarmLogForm.setDeviceId(deviceId);
        alarmLogForm.setAlarmTime(time);
        viewModel.requestAlarmLog(alarmLogForm, new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Among fragments built with different positions and the same checkPosition, only the one
     * whose position matches posts on event_bus_key_show_loading.
     */
    public final void showLoading(boolean visible) {
        if (position == checkPosition) {
            EventShowLoading event = new EventShowLoading();
            event.show = visible;
            LiveEventBus.get("event_bus_key_show_loading").post(event);
        }
    }
}

package com.belnovia.belnovia.business.seckill.seckilllist.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.user.service.UserService;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.push.api.PushNoticeForm;
import com.belnovia.belnovia.push.model.PushNoticeResultBean;
import com.belnovia.belnovia.push.viewmodel.PushViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.seckill.seckilllist.EventShowLoading;
import com.belnovia.belnovia.business.seckill.seckilllist.EventViewPagerSetHeight;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListGoodsBean;
import com.belnovia.belnovia.business.seckill.seckilllist.viewmodel.SecKillListViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One time slot of the flash sale screen: the slot's goods, ten a page, more loaded as the list
 * reaches its end. The activity passes the slot's status, marketing id, tab position, the tab
 * selected when the pages were built and the slot's start and end times.
 */
public class SecKillListFragment extends BaseFragment {
    public int type;
    public int marketingId;
    public int position;
    public int checkPosition;
    public long startTime;
    public long endTime;
    public int page = 1;
    public final ArrayList<SecKillListGoodsBean> goodsList = new ArrayList<>();
    public RecyclerView recyclerView;
    public SecKillListAdapter adapter;
    public SecKillListViewModel viewModel;
    public PushViewModel pushViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_sec_kill_list;
    }

    @Override
    public void initView2(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("key_type_sec_kill");
            marketingId = getArguments().getInt("key_sec_kill_marketing_id");
            position = getArguments().getInt("key_position");
            checkPosition = getArguments().getInt("key_check_position");
            startTime = getArguments().getLong("key_start_time");
            endTime = getArguments().getLong("key_end_time");
        }
        recyclerView = view.findViewById(R.id.rv_sec_kill_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SecKillListAdapter(getActivity(), goodsList, type, 0);
        recyclerView.setAdapter(adapter);
        adapter.A(R.layout.common_view_empty, (ViewGroup) recyclerView.getParent());
        adapter.E(this::loadPage, recyclerView);
        adapter.g = this::onRowChildClick;
        viewModel = new ViewModelProvider(this).get(SecKillListViewModel.class);
        viewModel.seckillListData.observe(getViewLifecycleOwner(), this::showPage);
        pushViewModel = new ViewModelProvider(this).get(PushViewModel.class);
        pushViewModel.pushNoticeResult.observe(getViewLifecycleOwner(), this::showNotice);
        loadPage();
    }

    /** Requests the next page of this slot's goods. */
    public final void loadPage() {
        if (page == 1) {
            showLoading();
        }
        viewModel.loadSecKillList(page, marketingId, (e, code, msg) -> {
            hideLoading();
            showToast(msg);
            if (page > 1) {
                adapter.u();
            }
        });
    }

    /** A page arrived: the first replaces the list, later ones are added to it. */
    public final void showPage(SecKillListBean bean) {
        hideLoading();
        if (page == 1) {
            goodsList.clear();
        }
        if (bean != null && bean.getList() != null) {
            goodsList.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
        boolean more = bean != null && bean.getList() != null && bean.getList().size() >= 10
                && goodsList.size() < bean.getTotal();
        if (more) {
            page++;
            adapter.s();
        } else {
            adapter.t();
        }
        // The activity keeps, per page position, whether the banner scrolls away with the list
        // (a slot with goods) or stays (an empty slot), and applies it when the page is shown.
        EventViewPagerSetHeight heightEvent = new EventViewPagerSetHeight();
        heightEvent.height = position;
        heightEvent.useFixedHeight = !goodsList.isEmpty();
        LiveEventBus.get("event_bus_key_need_scroll").post(heightEvent);
        if (position == checkPosition && !goodsList.isEmpty()) {
            EventShowLoading loadingEvent = new EventShowLoading();
            loadingEvent.show = true;
            LiveEventBus.get("event_bus_key_show_loading").post(loadingEvent);
        }
    }

    /** The row and its 去抢购 open the goods' detail; 提醒我 / 取消提醒 switch the session's reminder of the goods. */
    public final void onRowChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SecKillListGoodsBean item = goodsList.get(position);
        if (view.getId() == R.id.ll_sec_kill_list_to_notice || view.getId() == R.id.tv_sec_kill_list_to_cancel_notice) {
            switchNotice(position, item, view.getId() == R.id.ll_sec_kill_list_to_notice);
        } else {
            GoodsDetailActivity.startByActivityType(item.getMarketingType(), item.getShopGoodsId());
        }
    }

    /** Switches the reminder as the goods detail's flash sale part does; sent only once the push service gave a device token. */
    public final void switchNotice(int position, SecKillListGoodsBean item, boolean enabled) {
        String deviceToken = SharedPreferencesHelper.getInstance(getActivity()).getString("sp_key_device_token");
        if (!TextUtils.isEmpty(deviceToken)) {
            PushNoticeForm form = new PushNoticeForm();
            form.setDeviceId(deviceToken);
            form.setActivityId("" + item.getMarketingId());
            form.setShopGoodsId("" + item.getShopGoodsId());
            form.setSpuId("" + item.getSpuId());
            form.setGoodsName(item.getName());
            form.setEnabled(enabled);
            form.setUserId("" + UserService.getInstance().getUserInfo(getActivity()).getUserId());
            pushViewModel.switchPushNotice(position, form, (e, code, msg) -> showToast(msg));
        }
    }

    /** Stores the reminder under push_key_<marketing id>_<goods id>, as the goods detail does, and shows it on the row. */
    public final void showNotice(PushNoticeResultBean bean) {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity());
        HashMap<String, String> spMap = helper.getStringMap("sp_key_push_notice_map");
        spMap.put("push_key_" + bean.getActivityId() + "_" + bean.getShopGoodsId(), bean.isEnabled() ? "1" : "0");
        helper.savePushNoticeMap(spMap);
        adapter.pushNoticeMap = spMap;
        adapter.notifyItemChanged(bean.getPosition() + adapter.getHeaderLayoutCount());
    }
}

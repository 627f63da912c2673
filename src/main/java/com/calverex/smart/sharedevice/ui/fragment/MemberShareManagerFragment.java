/*
 * Shows the users a device is shared with, with pull-to-refresh, paged load-more, tap-to-open
 * details and swipe-to-delete behind a confirm dialog. onCreateView binds the views and wires the
 * adapter, swipe menu and refresh listeners. initData then builds the presenter from the
 * "SHARE_DEVICE_ID" argument and requests page 1. Results come back through the view callbacks:
 * resetListView, removeItem, stopRefresh, notifyItem and showToastView. Two counters track paging:
 * loadingPage is the page last requested, and page takes that value only when resetListView
 * receives data.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.MemberShareManagerAdapter;
import com.calverex.smart.sharedevice.presenter.MemberSharedManagerPresenter;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IMemberShareManagerView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.fragment.BaseFragment;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

public class MemberShareManagerFragment extends BaseFragment implements IMemberShareManagerView {

    /**
     * Created in initData only when arguments exist, and released and nulled in onDestroy; every
     * listener and reload path dereferences it.
     */
    public MemberSharedManagerPresenter mPresenter;

    private SwipeMenuRecyclerView recyclerView;
    private MemberShareManagerAdapter adapter;
    private LinearLayout emptyRoot;
    private SwipeToLoadLayout swipeLayoutContainer;
    private View contentView;
    /**
     * The last page whose data has been shown; load-more asks for the page after it.
     */
    private int page=1;
    /**
     * The page last asked for; it becomes page once its data arrives.
     */
    private int loadingPage=1;
    private TextView sharedDesc;

    /**
     * A tap hands the row's bean to the presenter, which opens the detail page.
     */
    private final MemberShareManagerAdapter.OnItemClickListener onItemClickListener = ((childView,shareUserInfoExtBean) -> {
        mPresenter.gotoShareDetailPage(shareUserInfoExtBean);
    });

    private final OnLoadMoreListener onLoadMoreListener = (()->{
        // The next page is requested, so the first load-more after a reset requests page 2. The
        // counter advances only when that page's data arrives.
        loadingPage = page + 1;
        mPresenter.refreshData(loadingPage);
    });
    /**
     * Pull-to-refresh resets both counters to 1, so the next load-more requests page 2.
     */
    private final OnRefreshListener onRefreshListener = (() -> {
        page = 1;
        loadingPage = 1;
        mPresenter.refreshData(1);
    });


    /**
     * Called per row, so every row gets one right-side delete item, as tall as the row and sized
     * by the thing_mg_68 dimension.
     */
    private final SwipeMenuCreator swipeMenuCreator = ((leftMenu, rightMenu, position) -> {
        int deleteItemWidth = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);

        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.sharedevice_shape_delete_red)
                .setText(R.string.thing_delete)
                .setTextColor(Color.WHITE)
                .setWidth(deleteItemWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(swipeMenuItem);
    });

    private final SwipeMenuItemClickListener menuItemClickListener = (menuBridge -> {
        // The menu closes before the choice is handled, so the row slides back whether or not
        // deletion is confirmed.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        final int adapterPosition = menuBridge.getAdapterPosition();

        // -1: the right-side (delete) menu
        if(direction== -1) {
            // The adapter position indexes the adapter's data directly, and the element is cast to
            // the bean type.
            SharedUserInfoExtBean sharedUserInfoExtBean = (SharedUserInfoExtBean) adapter.getData().get(adapterPosition);
            // An empty member name falls back to the username: member name "" with username "u1"
            // shows "u1" in the prompt. getMemberName must not be null here.
            String memberName = sharedUserInfoExtBean.getMemberName().isEmpty() ? sharedUserInfoExtBean.getUsername() :  sharedUserInfoExtBean.getMemberName();

            FamilyDialogUtils.showConfirmAndCancelDialog(getContext(), String.format(getString(R.string.thing_sharedevice_remove_share_tip), memberName), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                    // The position captured at swipe time is passed on; the row only leaves the
                    // list through removeItem.
                    mPresenter.onDeleteItem(adapterPosition);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    });



    /**
     * Relies on initView having bound recyclerView and swipeLayoutContainer first.
     */
    private void initAdapter() {
        adapter = new MemberShareManagerAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        swipeLayoutContainer.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));
        // Both indicators start off so the first gesture is not taken as already loading.
        swipeLayoutContainer.setLoadingMore(false);
        swipeLayoutContainer.setRefreshing(false);
        swipeLayoutContainer.setOnLoadMoreListener(onLoadMoreListener);
        swipeLayoutContainer.setOnRefreshListener(onRefreshListener);

    }

    private void initData() {
        if(getArguments()!=null){
            String devId = getArguments().getString("SHARE_DEVICE_ID");
            mPresenter=new MemberSharedManagerPresenter(getContext(),this,devId);
            // Shows the empty state before any data arrives. It must come after the presenter is
            // built, since refreshListUI reads the device name from it.
            refreshListUI(0);
            showBLEAndWIFIDeviceTip(devId);
            mPresenter.refreshData(1);
        }
    }

    private void initView() {
        // Views must be looked up before initAdapter, which configures them.
        recyclerView = contentView.findViewById(R.id.smrv);
        swipeLayoutContainer = contentView.findViewById(R.id.swipe_layout_container);
        RecyclerViewUtils.initRecycler(recyclerView);

        emptyRoot = contentView.findViewById(R.id.ll_shared_empty);
        TextView tvEmpty = contentView.findViewById(R.id.tv_shared_empty);
        sharedDesc = contentView.findViewById(R.id.tv_shared_manager_desc);
        tvEmpty.setText(getString(R.string.personal_device_no_share));

        initAdapter();
    }



    /**
     * Switches between the empty block and the list, and sets the description text to match. The
     * isAdded check skips the work when the fragment is detached, because getString needs an
     * attached context.
     */
    private void refreshListUI(int shareUserCount) {
        if (!isAdded()) {
            return;
        }
        if (shareUserCount == 0) {
            emptyRoot.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The empty text names the device; the non-empty text names the app.
            sharedDesc.setText(String.format(getString(R.string.thing_sharedevice_not_share_note_title), mPresenter.getDevName()));

        } else {
            emptyRoot.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            sharedDesc.setText(String.format(getString(R.string.thing_device_share_receiver_list_tip), MicroContext.getLauncherApplicationAgent().getAppName()));
        }
    }

    /**
     * Shows the tip only for a non-Matter product with Bluetooth plus Wi-Fi or Cat1. Bluetooth
     * with Wi-Fi shows it, and Bluetooth alone hides it. If the device or product bean is missing,
     * the tip keeps its layout default.
     */
    private void showBLEAndWIFIDeviceTip(String devId) {
        boolean hasWifi = false;
        boolean hasBLE = false;
        boolean hasCat1 = false;
        DeviceBean deviceBean = DeviceShareDataHelper.getDeviceBean(devId);
        if (deviceBean == null || deviceBean.getProductBean() == null) {
            return;
        }
            hasWifi = deviceBean.getProductBean().hasWifi();
            hasBLE = deviceBean.getProductBean().hasBluetooth();
            hasCat1 = deviceBean.getProductBean().hasCat1();

            View viewById = contentView.findViewById(R.id.rl_ble_wifi_tip);
            viewById.setVisibility((hasBLE && (hasWifi || hasCat1) && !deviceBean.isMatter()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound in initView before initData builds the presenter and
        // refreshes the UI.
        contentView = inflater.inflate(R.layout.sharedevice_shared_manager_layout, container, false);
        initToolbar(contentView);
        initView();
        initData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created a presenter.
        if(mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter=null;
        }

    }

    @Override
    public void reloadData() {
        page = 1;
        loadingPage = 1;
        mPresenter.refreshData(1);
    }


    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        refreshListUI(mPresenter.getShareUserCount());
    }

    @Override
    public void resetListView(List<SharedUserInfoExtBean> shareUserInfoExtBeanList) {
        refreshListUI(shareUserInfoExtBeanList.size());
        adapter.setData(shareUserInfoExtBeanList);
        page = loadingPage;
        // Both indicators are cleared whichever gesture started the load.
        if(swipeLayoutContainer.isLoadingMore()){
            swipeLayoutContainer.setLoadingMore(false);
        }
        if (swipeLayoutContainer.isRefreshing()) {
            swipeLayoutContainer.setRefreshing(false);
        }
    }

    @Override
    public void stopRefresh() {
        if (swipeLayoutContainer.isLoadingMore()) {
            swipeLayoutContainer.setLoadingMore(false);
        }
        if (swipeLayoutContainer.isRefreshing()) {
            swipeLayoutContainer.setRefreshing(false);
        }
    }

    @Override
    public void notifyItem(int position) {
        // Rebinds a single row after the presenter changes its item.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showToastView(String string) {
        ThingToast.show(getContext(), string);
    }

    @Override
    public void showTopTipView(boolean isBluetooth) {

    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public String getPageName() {
        return "MatterShareManagerFragment";
    }

}

/*
 * Lists the operational fabrics reported for one shared device, whose id comes from the
 * SHARE_DEVICE_ID argument, and lets the user pull to refresh or swipe a row to remove it.
 * onCreateView builds the views and adapter first, then creates the presenter and asks it to read
 * fabrics. The presenter answers through removeItem, resetListView, showToastView and stopRefresh,
 * which drop the call when there is no activity and otherwise post the work to the UI thread. The
 * UI updates sit in private apply methods reached through public static forward methods, and
 * refreshListUI switches between the empty view and the list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.middleware.widget.DeferredCallRunnable;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.MatterShareManagerAdapter;
import com.calverex.smart.sharedevice.presenter.MatterSharedManagerPresenter;
import com.calverex.smart.sharedevice.view.IMatterShareManagerView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.stencil.base.fragment.BaseFragment;
import com.calverex.stencil.utils.RecyclerViewUtils;


import java.util.List;

public class MatterShareManagerFragment extends BaseFragment implements IMatterShareManagerView {

    /**
     * Created in initData only when arguments exist, and cleared in onDestroy; applyRemoveItem,
     * applyGotoDetail and applyReadFabrics call it directly.
     */
    public MatterSharedManagerPresenter mPresenter;
    private LinearLayout emptyRoot;
    private View contentView;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayoutContainer;
    private MatterShareManagerAdapter adapter;
    /**
     * True between onResume and onPause; applyToast shows messages only while it is true.
     */
    public boolean isShow;

    /**
     * Three separate MatterShareManagerListener instances, each holding this fragment, serve as
     * the refresh, row-click and swipe-menu-creator callbacks.
     */
    private final OnRefreshListener onRefreshListener = new MatterShareManagerListener(this);
    private final MatterShareManagerAdapter.OnItemClickListener onItemClickListener = new MatterShareManagerListener(this);
    private final SwipeMenuCreator swipeMenuCreator = new MatterShareManagerListener(this);
    /**
     * Handles taps on swipe-menu buttons: the menu is closed first, only direction -1 is acted on,
     * and adapterPosition indexes the adapter's current data.
     */
    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            if (direction == -1) {
                OperationalFabricInfo fabricInfo = adapter.getData().get(adapterPosition);
                // The fabric marked isCurrent cannot be removed and only gets a toast; any other
                // asks for confirmation, naming it by its label or, when the label is null or
                // empty, by the default app name.
                if (!fabricInfo.isCurrent) {
                    String label = fabricInfo.label;
                    if (label == null || label.isEmpty()) {
                        label = getString(R.string.thing_matter_shared_default_app_name);
                    }
                    FamilyDialogUtils.showConfirmAndCancelDialog(getContext(), String.format(getString(R.string.thing_sharedevice_remove_share_tip), label), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            // Removal goes through the presenter with the position captured at tap
                            // time; the adapter row is removed only in applyRemoveItem, not here.
                            mPresenter.removeFabric(adapterPosition);
                        }

                        @Override
                        public void onCancelClick() {
                        }

                    });
                }else {
                    ThingToast.show(getContext(), getResources().getString(R.string.thing_matter_share_cannot_remove));
                }
            }
        }
    };

    private void initAdapter() {
        adapter = new MatterShareManagerAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // 设置监听器。
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(onItemClickListener);
        swipeLayoutContainer.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));
        // Both indicators start off; applyFabricList and applyStopRefresh turn them off again
        // after each load.
        swipeLayoutContainer.setLoadingMore(false);
        swipeLayoutContainer.setRefreshing(false);
        swipeLayoutContainer.setOnRefreshListener(onRefreshListener);
    }

    private void initData() {
        // Without arguments no presenter is created and nothing is loaded. refreshListUI(0) shows
        // the empty view until the first list arrives, which needs initView to have found
        // emptyRoot and recyclerView first.
        if (getArguments() != null) {
            String shareDeviceId = getArguments().getString("SHARE_DEVICE_ID");
            mPresenter = new MatterSharedManagerPresenter(getContext(), this, shareDeviceId);
            refreshListUI(0);
            mPresenter.readFabrics();
        }
    }

    private void initView() {
        recyclerView = contentView.findViewById(R.id.smrv);
        swipeLayoutContainer = contentView.findViewById(R.id.swipe_layout_container);
        RecyclerViewUtils.initRecycler(recyclerView);
        emptyRoot = contentView.findViewById(R.id.ll_shared_empty);
        TextView tv_empty = contentView.findViewById(R.id.tv_shared_empty);
        TextView tv_desc = contentView.findViewById(R.id.tv_shared_manager_desc);
        tv_desc.setText(getString(R.string.thing_matter_shared_receiver_list_tip));
        tv_empty.setText(getString(R.string.personal_device_no_share));
        initAdapter();
    }

    /**
     * Adds one red delete button, thing_mg_68 wide, to the right menu only, so rows offer delete
     * on that side alone.
     */
    private void applyDeleteMenu(@NonNull SwipeMenu leftMenu, @NonNull SwipeMenu rightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.sharedevice_shape_delete_red)
                .setText(R.string.thing_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(-1);
        rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView must find the views and build the adapter before initData calls
        // refreshListUI and the presenter starts reading.
        contentView = inflater.inflate(R.layout.sharedevice_shared_manager_layout, container, false);
        initToolbar(contentView);
        initView();
        initData();
        return contentView;
    }

    @Override
    public String getPageName() {
        return "MatterShareManagerFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's own onDestroy runs before the reference is cleared.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Hides the loading indicator and drops the row from the adapter, then picks between empty
     * view and list from the presenter's fabric count rather than the adapter's; a count of 0
     * after removing the last fabric shows the empty view.
     */
    private void applyRemoveItem(int position) {
        ProgressUtil.hideLoading();
        adapter.removeItem(position);
        refreshListUI(mPresenter.getFabricSize());
    }

    /**
     * Switches visibility by the new size before handing the list to the adapter, then stops
     * whichever of loading-more and refreshing is active; an empty list shows the empty view.
     */
    private void applyFabricList(List<OperationalFabricInfo> list) {
        refreshListUI(list.size());
        adapter.setData(list);
        if (swipeLayoutContainer.isLoadingMore()) {
            swipeLayoutContainer.setLoadingMore(false);
        }
        if (swipeLayoutContainer.isRefreshing()) {
            swipeLayoutContainer.setRefreshing(false);
        }
    }

    /**
     * The loading indicator is hidden even while the fragment is paused; only the toast itself is
     * suppressed then.
     */
    private void applyToast(String msg) {
        ProgressUtil.hideLoading();
        if (isShow) {
            ThingToast.show(getContext(), msg);
        }
    }

    private void applyStopRefresh() {
        if (swipeLayoutContainer.isLoadingMore()) {
            swipeLayoutContainer.setLoadingMore(false);
        }
        if (swipeLayoutContainer.isRefreshing()) {
            swipeLayoutContainer.setRefreshing(false);
        }
    }

    /**
     * Zero shows the empty view and hides the list; any other count, negative included, shows the
     * list.
     */
    private void refreshListUI(int fabricListSize) {
        if (fabricListSize == 0) {
            emptyRoot.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyRoot.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeItem(int position) {
        // With no activity there is no UI thread to post to, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        // Work is posted to the UI thread in a runnable that holds this fragment and the position.
        getActivity().runOnUiThread(new androidx.core.content.res.ForwardingRunnable(this, position, 9));
    }

    @Override
    public void resetListView(List<OperationalFabricInfo> list) {
        // The size is logged before the activity check, so list must be non-null even when the
        // call is then dropped.
        L.d("MatterShareManagerFragment", new StringBuilder("FabricList size = ").append(list.size()).toString());
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new DeferredCallRunnable(this, list, 25));
    }

    @Override
    public void showToastView(String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new DeferredCallRunnable(this, msg, 24));
    }

    @Override
    public void stopRefresh() {
        if (getActivity() == null) {
            return;
        }
        // Stopping the refresh indicators runs on the UI thread through forwardStopRefresh.
        getActivity().runOnUiThread(() -> forwardStopRefresh(this));
    }



    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public @NonNull CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Static entry points take the fragment explicitly and call its private apply methods;
     * forwardResetListView takes a raw List, whose items applyFabricList treats as
     * OperationalFabricInfo.
     */
    public static void forwardResetListView(MatterShareManagerFragment fragment, List list) {
        fragment.applyFabricList(list);
    }

    public static void forwardRemoveItem(MatterShareManagerFragment fragment, int i) {
        fragment.applyRemoveItem(i);
    }

    public static void forwardShowToast(MatterShareManagerFragment fragment, String str) {
        fragment.applyToast(str);
    }

    public static void forwardAddDeleteMenu(MatterShareManagerFragment fragment, SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        fragment.applyDeleteMenu(swipeMenu, swipeMenu2, i);
    }

    public static void forwardStopRefresh(MatterShareManagerFragment fragment) {
        fragment.applyStopRefresh();
    }

    /**
     * The view is passed on, but applyGotoDetail hands only the fabric to the presenter to open
     * its detail page.
     */
    public static void forwardGotoDetail(MatterShareManagerFragment fragment, View view, OperationalFabricInfo fabricInfo) {
        fragment.applyGotoDetail(view, fabricInfo);
    }

    private void applyGotoDetail(View view, OperationalFabricInfo fabricInfo) {
        mPresenter.gotoMatterShareDetailPage(fabricInfo);
    }

    /**
     * Asks the presenter to read the fabric list again.
     */
    public static void forwardReadFabrics(MatterShareManagerFragment fragment) {
        fragment.applyReadFabrics();
    }

    private void applyReadFabrics() {
        mPresenter.readFabrics();
    }

}

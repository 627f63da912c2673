/*
 * Lets the user edit the device's list of backup Wi-Fi networks in a swipeable list and save it
 * from the toolbar. The presenter loads the backup list and the current network and pushes them
 * into StandbyNetAdapter through the IStandbyNetView callbacks. Swiping a row shows a delete item
 * on every row except positions 0 and 2. A tap on that item sends the adapter position to the
 * presenter for removal. Adding a network, saving and removing are all left to the presenter.
 */
package com.calverex.smart.device.net.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.adapter.StandbyNetAdapter;
import com.calverex.smart.device.net.ui.presenter.StandbyNetPresenter;
import com.calverex.smart.device.net.ui.view.IStandbyNetView;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 设备网络-设置备用wifi
 */
public class StandbyNetActivity extends BaseActivity implements IStandbyNetView {

    private SwipeMenuRecyclerView swipeMenuRecyclerView;
    private StandbyNetAdapter standbyNetAdapter;
    private StandbyNetPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_pool_activity_standby_net);
        initToolbar();
        initView();
        initPresenter();
        // This runs after initPresenter, so the null check in initData passes. It requests the
        // backup list first and the current network second.
        initData();
        Wifi.INSTANCE.init(getApplication());
    }

    private void initData() {
        if (presenter != null) {
            presenter.getStandbyNetData();
            presenter.getCurrentNetData();
        }
    }

    private void initView() {
        swipeMenuRecyclerView = findViewById(R.id.net_list);
        standbyNetAdapter = new StandbyNetAdapter();
        // The adapter's add entry only forwards to presenter.addNet; this activity does not handle
        // adding.
        standbyNetAdapter.setOnClickAddListener(new StandbyNetAdapter.onClickAddListener() {
            @Override
            public void addNet() {
                if (presenter != null) {
                    presenter.addNet();
                }
            }
        });
        // Long-press drag is off, so rows cannot be reordered by dragging.
        swipeMenuRecyclerView.setLongPressDragEnabled(false);
        // The creator and listener are field initialisers, so they already exist when onCreate
        // calls initView.
        swipeMenuRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        RecyclerViewUtils.initRecycler(swipeMenuRecyclerView);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeMenuRecyclerView.setAdapter(standbyNetAdapter);
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Positions 0 and 2 get no menu, so those rows cannot be swiped for deletion. Every
            // other position gets one delete item with a red background, white text, a width from
            // a dimension resource and full row height.
            if (position != 0 && position != 2) {
                int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);
                SwipeMenuItem editItem = new SwipeMenuItem(StandbyNetActivity.this)
                        .setBackground(R.drawable.net_pool_standby_net_delete_red)
                        .setText(R.string.thing_delete).setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // The item is added only to the right menu, which is why the click listener checks
                // for the right-side direction.
                rightMenu.addMenuItem(editItem);
            }
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the presenter acts, so it does not stay open while the
            // list changes.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // The raw adapter position is forwarded, counting any rows at positions 0 and 2, not
            // an index into the backup list.
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1: item of the right-side menu
            if (direction == -1) {
                showRemoveDialog(adapterPosition);
            }
        }
    };

    /**
     * No dialog is shown here; the position goes straight to presenter.removeBackupWifi.
     */
    private void showRemoveDialog(int position) {
        if (presenter != null) {
            presenter.removeBackupWifi(position);
        }
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_net_pool_device_net_standby));
        // The right-side save button carries the finish text; a tap saves the backup list through
        // the presenter and is then tracked.
        setDisplayRightRedSave(v -> {
            if (presenter != null) {
                presenter.saveBackupList();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).setText(getString(R.string.thing_net_pool_finish));
        hideTitleBarLine();
    }

    private void initPresenter() {
        presenter = new StandbyNetPresenter(this, this, getIntent());
    }

    @Override
    public void refreshRecyclerView(List<BackupWifiBean> backupWifiBeans) {
        // The presenter pushes the whole list, and the adapter receives it as its new data.
        standbyNetAdapter.setData(backupWifiBeans);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Device network info is requested on every resume, not only at creation.
            presenter.getDeviceNetInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public String getPageName() {
        return StandbyNetActivity.class.getName();
    }

    @Override
    public void setCurrentNet(BackupWifiBean currentNet) {
        // The current network goes to the adapter separately from the backup list.
        standbyNetAdapter.setCurrentNet(currentNet);
    }

    @Override
    public void showOfflineDialog() {
        // This is the same offline dialog as on the device network list screen: only confirm
        // finishes this activity.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(R.string.thing_net_pool_offine_tip),
                getString(R.string.thing_net_pool_back),
                "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object dialog) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object dialog) {
                        finish();
                        return true;
                    }
                });
    }
}

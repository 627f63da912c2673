/*
 * Lets the user edit one room: rename it, move devices into or out of it, and reorder the devices
 * in it, then save the result. The room arrives as an intent extra, and a presenter loads its
 * devices and reports back through updateData, saveSuc, saveError and updateRoomSuc. The adapter
 * then shows two lists: devices in the room and devices outside it. Add, remove and drag callbacks
 * change those lists in place and set the change flags, which decide whether saving or a discard
 * prompt is needed. After a successful save or rename, the activity sets RESULT_ROOM_SETTING and
 * posts an event-bus update.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.listener.DragItemSateChangeListener;
import com.calverex.smart.family.main.presenter.RoomSetttingPresenter;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.RoomSettingAdapter;
import com.calverex.smart.family.main.view.api.view.IRoomSettingView;
import com.calverex.smart.homepage.api.AbsHomepageService;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.FamilyToastUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.type.UIUpdateEventModel;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter positions follow a fixed layout: position 0 precedes the in-room devices, in-room index
 * i sits at position i + 1, one more row follows them, and outside index j sits at position inSize
 * + 2 + j. All index arithmetic below depends on this layout.
 */
public class RoomSettingActivity extends BaseActivity implements RoomSettingAdapter.OnAddRemoveListener,
        IRoomSettingView, SwipeItemClickListener {
    private SwipeMenuRecyclerView mRcv_room_setting;

    private RoomSettingAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    private RoomSetttingPresenter mRoomManagePresenter;

    private TRoomBean mRoomBean;

    /**
     * Both lists are the presenter's lists as handed to updateData, so they stay null until that
     * call arrives. They are then changed in place by add, remove and drag, and passed unchanged
     * to save.
     */
    private List<DeviceInRoomBean> mInDataList;
    private List<DeviceInRoomBean> mOutList;

    private static final String TAG = "RoomSettingActivity";
    public static final int RESULT_ROOM_SETTING = 5;
    /**
     * isUpdate is true once any add, remove or reorder succeeds, and it decides between saving and
     * leaving directly. The other three flags only feed the statistics map in saveSuc.
     */
    private boolean isUpdate = false;
    private boolean isSort = false;
    private boolean isAdd = false;
    private boolean isRemoved = false;
    /**
     * Defaults to true and is replaced in initData, either from the intent extra or from the
     * presenter.
     */
    private boolean isFamilyManagerPower = true;
    private long homeId = 0L;

    public static final int EVENTBUS_UPDATE_ROOM = 10001;
    public static final int EVENTBUS_UPDATE_ROOM2 = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_room_setting);
        initToolbar();
        hideTitleBarLine();
        initMenu();
        setDisplayHomeAsCancel();
        if (mToolBar != null){
            mToolBar.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // initView must run before initData, because initData configures the RecyclerView that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // mRoomBean is dereferenced right away for the adapter title, so the launching intent must
        // carry a "roomBean" extra.
        mRoomBean = (TRoomBean) intent.getSerializableExtra("roomBean");
        homeId = intent.getLongExtra("homeId", 0);
        setTitle(R.string.room_setting);
        mRoomManagePresenter = new RoomSetttingPresenter(this, this);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new RoomSettingAdapter(this, mRcv_room_setting, mRoomBean.getName());
        mRoomManagePresenter.getRoomDevices(mRoomBean, homeId, null);
        mRcv_room_setting.setLayoutManager(mLayoutManager);
        mRcv_room_setting.setSwipeItemClickListener(this);
        mRcv_room_setting.setAdapter(mAdapter);
        mRcv_room_setting.setOnItemStateChangedListener(new DragItemSateChangeListener(this));
        mRcv_room_setting.setOnItemMoveListener(onItemMoveListener);
        mAdapter.setOnAddRemoveListener(this);
        L.d(TAG, "isFamilyManagerPower:" + isFamilyManagerPower);
        // An explicit extra takes precedence; only when it is absent is the permission asked of
        // the presenter for homeId.
        if (intent.hasExtra("isFamilyManagerPower")) {
            isFamilyManagerPower = intent.getBooleanExtra("isFamilyManagerPower", true);
        } else {
            isFamilyManagerPower = mRoomManagePresenter.getFamilyManagerPower(homeId);
        }
    }

    private void initView() {
        mRcv_room_setting = (SwipeMenuRecyclerView) findViewById(R.id.rcv_room_setting);
    }

    private void initMenu() {
        TextView addTv =  setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no pending changes, the save action simply releases the presenter and
                // leaves. Without manager permission, a tip is shown and nothing is saved.
                if (isUpdate) {
                    if (!isFamilyManagerPower) {
                        AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance()
                                .findServiceByInterface(AbsFamilyBusinessService.class.getName());
                        if (absFamilyBusinessService != null) {
                            absFamilyBusinessService.showNoManagerPermissionTip(RoomSettingActivity.this);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (mRoomManagePresenter != null) {
                        mRoomManagePresenter.save(mRoomBean, mInDataList, mOutList);
                    }
                } else {
                    if (mRoomManagePresenter != null) {
                        mRoomManagePresenter.onDestroy();
                        mRoomManagePresenter=null;
                    }
                    ActivityUtils.back(RoomSettingActivity.this, 4);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addTv.setText(R.string.save);
        addTv.setContentDescription(getString(R.string.auto_test_toolbar_menu));
        // 设置内容描述
        if (mToolBar != null) {
            // Gives the first child of each LinearLayoutCompat in the toolbar the same content
            // description as the save text view.
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View child = mToolBar.getChildAt(i);
                if (child instanceof LinearLayoutCompat) {
                    View menuItem = ((LinearLayoutCompat) child).getChildAt(0);
                    if (menuItem != null) {
                        menuItem.setContentDescription(getString(R.string.auto_test_toolbar_menu));
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1004 is the only one handled; its intent must carry "roomName", which is
        // applied the same way updateRoomSuc applies a rename.
        if (resultCode == 1004) {
            String roomName = data.getStringExtra("roomName");
            mRoomBean.setName(roomName);
            mAdapter.updateName(mRoomBean.getName());
            setResult(RESULT_ROOM_SETTING);
            ThingSdk.getEventBus().post(new UIUpdateEventModel(EVENTBUS_UPDATE_ROOM));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves an outside device into the room. For example, with 3 devices in the room, a tap at
     * position 6 removes outside index 6 - 2 - 3 = 1. The room then has 4 devices, so the new item
     * appears at position 4, the last in-room row.
     */
    @Override
    public void onAdd(int position) {
        L.d(TAG, "onAdd isFamilyManagerPower:" + isFamilyManagerPower);
        if (!isFamilyManagerPower){
            AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsFamilyBusinessService.class.getName());
            if (absFamilyBusinessService != null) {
                absFamilyBusinessService.showNoManagerPermissionTip(RoomSettingActivity.this);
            }
            return;
        }
        // If the lists are still null or the position is out of range, the exception is caught and
        // printed and the flags stay unchanged.
        try{
            DeviceInRoomBean bean = mOutList.remove(position - 2 - mInDataList.size());
            mAdapter.notifyItemRemoved(position);
            mInDataList.add(bean);
            mAdapter.notifyItemInserted(mInDataList.size());
            isUpdate = true;
            isAdd = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRemove(int position) {
        L.d(TAG, "onRemove isFamilyManagerPower:" + isFamilyManagerPower);
        if (!isFamilyManagerPower){
            AbsFamilyBusinessService absFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsFamilyBusinessService.class.getName());
            if (absFamilyBusinessService != null) {
                absFamilyBusinessService.showNoManagerPermissionTip(RoomSettingActivity.this);
            }
            return;
        }
        try{
            // The removal must happen before notifyItemInserted is computed, because the insert
            // position uses the already reduced in-room size.
            DeviceInRoomBean bean = mInDataList.remove(position - 1);
            mAdapter.notifyItemRemoved(position);

            mOutList.add(0, bean);
            mAdapter.notifyItemInserted(mInDataList.size() + 2);
            isUpdate = true;
            isRemoved = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateData(List<DeviceInRoomBean> inlist, List<DeviceInRoomBean> outlist) {
        mInDataList = inlist;
        mOutList = outlist;
        // Replaces both list references, so any earlier unsaved edits made to the old lists no
        // longer reach the adapter or save.
        mAdapter.notifyDataChange(mInDataList, mOutList);
    }

    @Override
    public void saveSuc() {
        FamilyToastUtil.showFaimlyToast(getApplicationContext(), R.string.save_success);
        AbsHomepageService service = (AbsHomepageService) MicroContext.getServiceManager().
                findServiceByInterface(AbsHomepageService.class.getName());
        if (null != service) {
            service.onRoomRelationChanged();
        }

        // Posts EVENTBUS_UPDATE_ROOM2 for device membership changes, separate from
        // EVENTBUS_UPDATE_ROOM, which is posted for renames.
        ThingSdk.getEventBus().post(new UIUpdateEventModel(EVENTBUS_UPDATE_ROOM2));
        setResult(RESULT_ROOM_SETTING);
        StatService statService = (StatService) MicroContext.getServiceManager().
                findServiceByInterface(StatService.class.getName());
        if(null != statService){
            // Each flag is reported as "1" or "0". For example, a session with only a drag sends
            // is_remove_device=0, is_add_device=0 and s_sort_change=1.
            HashMap<String,String> map = new HashMap<>();
            String removeStr = isRemoved ? "1" : "0";
            String addStr = isAdd ? "1" : "0";
            String sortStr = isSort ? "1" : "0";
            map.put("is_remove_device", removeStr);
            map.put("is_add_device", addStr);
            map.put("s_sort_change", sortStr);
            statService.event("thing_6h1fql31jhw18ji1ba2b2wwrusocvbea", map);
        }
        // The presenter is destroyed and set to null before leaving, so later null checks on it
        // skip any further calls.
        if (mRoomManagePresenter != null) {
            mRoomManagePresenter.onDestroy();
            mRoomManagePresenter = null;
        }
        ActivityUtils.back(this, 4);
    }

    @Override
    public void saveError(String code, String error) {
        NetworkErrorHandler.showErrorTip(this, code, error);
    }

    @Override
    public void onUpdateName() {
        // Opens an input dialog prefilled with the current room name; the rename itself is only
        // applied when updateRoomSuc arrives.
        FamilyDialogUtils.simpleInputDialog(this, getString(R.string.room_name),
                "", mRoomBean.getName(), getString(R.string.thing_cancel), getString(R.string.thing_confirm),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean onConfirm(String name) {
                        // An empty name shows a toast and returns false without calling the
                        // presenter.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.shortToast(RoomSettingActivity.this.getApplicationContext(),
                                    R.string.room_name_not_empty);
                            return false;
                        }

                        mRoomManagePresenter.updateRoom(mRoomBean, name);
                        return true;
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onBackPressed() {
        L.d(TAG, "onBackPressed isFamilyManagerPower:" + isFamilyManagerPower);
        // The discard-or-save prompt appears only when there are edits and the user may manage the
        // home. Otherwise the screen closes immediately and any edits are dropped.
        if (isUpdate && isFamilyManagerPower) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                    getString(R.string.is_save_room_update),
                    getString(R.string.save),
                    getString(R.string.not_save),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            // Confirming only starts the save; the screen closes later, from
                            // saveSuc, and a failed save leaves the user on this screen.
                            mRoomManagePresenter.save(mRoomBean, mInDataList, mOutList);
                            setResult(RESULT_ROOM_SETTING);
                        }

                        @Override
                        public void onCancelClick() {
                            if (mRoomManagePresenter != null) {
                                mRoomManagePresenter.onDestroy();
                                mRoomManagePresenter = null;
                            }
                            ActivityUtils.back(RoomSettingActivity.this, 4);
                        }
                    });


        } else {
            if (mRoomManagePresenter != null) {
                mRoomManagePresenter.onDestroy();
                mRoomManagePresenter = null;
            }
            ActivityUtils.back(this, 4);
        }
    }

    @Override
    public void updateRoomSuc(String name) {
        mRoomBean.setName(name);
        mAdapter.updateName(name);
        setResult(RESULT_ROOM_SETTING);
        ThingSdk.getEventBus().post(new UIUpdateEventModel(EVENTBUS_UPDATE_ROOM));
    }

    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // A move is refused when the two rows have different view types, which keeps a dragged
            // row from being swapped with a row of another type.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }

            int startpos = srcHolder.getAdapterPosition();
            int endpos = targetHolder.getAdapterPosition();
            if (mInDataList != null) {
                // Adapter positions are shifted down by one to get list indices. For example,
                // moving position 2 onto position 3 swaps in-room indices 1 and 2, then tells the
                // adapter about the same move.
                Collections.swap(mInDataList, startpos - 1, endpos - 1);
                mAdapter.notifyItemMoved(startpos, endpos);
                isUpdate = true;
                isSort = true;
            }
            // The method returns true even when the list is still null and nothing was swapped.
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };

    @Override
    public String getPageName() {
        // The page name reported is the same constant used as the log tag.
        return TAG;
    }
}

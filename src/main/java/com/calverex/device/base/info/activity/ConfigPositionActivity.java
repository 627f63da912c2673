/*
 * Shows the user's rooms as a single-choice list and saves which room a device, or a group when a
 * group id is passed, belongs to. The intent supplies the device id, group id and current room id,
 * and the presenter is asked for the room list, which comes back through updateRoomList.
 * updateRoomList turns each RoomBean into a RoomInfoBean and preselects the current room. Taps go
 * through updateData, which keeps at most one row selected. The save button compares the selection
 * with the starting room and calls the presenter to set, remove or do nothing.
 */
package com.calverex.device.base.info.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.device.base.info.R;
import com.calverex.device.base.info.adapter.ConfigDevicePostionAdapter;
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService;
import com.calverex.device.base.info.bean.RoomInfoBean;
import com.calverex.device.base.info.presenter.ConfigPositionPresenter;
import com.calverex.device.base.info.view.IConfigRoomDevView;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigPositionActivity extends BaseActivity implements IConfigRoomDevView {

    public static final int INTENT_ACTION_CONFIG_DEVICE_POSITION = 1005;
    public static final int INTENT_ACTION_CONFIG_GROUP_POSITION = 1006;
    private static final String TAG = "ConfigPositionActivity";
    public static final String INTENT_ACTION_DEVICEID = "intent_action_deviceid";
    public static final String INTENT_ACTION_GROUPID = "intent_action_groupid";
    public static final String INTENT_ACTION_ROOMID = "intent_action_roomid";
    public static final String INTENT_ACTION_ROOMNAME = "intent_action_roomname";

    private ConfigDevicePostionAdapter mAdapter;
    private List<RoomInfoBean> mRoomInfoList;
    @SuppressLint("Registered")
    private ConfigPositionPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private String devId;
    /**
     * -1 (the intent default) means no group was passed, so the save button works on devId
     * instead.
     */
    private long groupId;
    /**
     * -1 means the item was in no room when the screen opened, so clearing the selection and
     * saving just closes the screen.
     */
    private long currentRoomId;
    private long checkedRoomId = -1;
    private String checkedRoomName;
    /**
     * True while one row is selected. The save handler treats false as "remove from the current
     * room".
     */
    private boolean hasChecked;
    /**
     * Comes from the optional custom service. When true, the save button is enabled only while a
     * room is selected.
     */
    private boolean mustChosen;
    private TextView mRightSave;
    private View noRoomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.panel_activity_config_device_postion);
        // The order matters. initView reads the extras and mustChosen before initMenu uses them,
        // creates mRecyclerView before initAdapter, and the presenter must exist before initData
        // asks it for rooms.
        this.initToolbar();
        this.initView();
        this.initMenu();
        this.initAdapter();
        this.initPresenter();
        this.initData();
    }

    private void initData() {
        // The list is created before the request so that updateRoomList has a list to append to.
        mRoomInfoList = new ArrayList<>();
        mPresenter.getRoomList();
    }

    private void initMenu(){
        setTitle(getString(R.string.device_position));
        mRightSave = (TextView) setDisplayRightRedSave(new View.OnClickListener(){

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Example: the device started in room 7. Saving with room 7 still selected just
                // finishes, and selecting room 9 calls setDeviceToRoom(9, devId, name). The room
                // name is only set by a tap, but the untouched preselected case takes the finish
                // branch.
                if(hasChecked) {
                    if(checkedRoomId == currentRoomId){
                        finish();
                    }else if(groupId != -1){
                        mPresenter.setGroupToRoom(checkedRoomId , groupId , checkedRoomName);
                    }else {
                        mPresenter.setDeviceToRoom(checkedRoomId , devId , checkedRoomName);
                    }
                }else{
                    //移除设备
                    if(currentRoomId == -1){
                        //但是初始化时没有该设备
                        finish();
                    }else {
                        if(groupId != -1){
                            mPresenter.removeGroupFromRoom(currentRoomId , groupId , "");
                        }else {
                            mPresenter.removeDeviceFromRoom(currentRoomId , devId , "");
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRightSave.setContentDescription(getString(R.string.auto_test_location_save));
        // hasChecked is still false here, so with mustChosen the button starts disabled until a
        // room is preselected or tapped.
        if(mustChosen){
            setRightSaveEnable();
        }

        setDisplayHomeAsUpEnabled();
    }

    private void initView(){
        noRoomView = findViewById(R.id.ll_no_room);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler_rooms);
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getString(INTENT_ACTION_DEVICEID);
        groupId = bundle.getLong(INTENT_ACTION_GROUPID , -1);
        currentRoomId = bundle.getLong(INTENT_ACTION_ROOMID , -1);
        // If no implementation is registered, mustChosen stays false and the save button is always
        // enabled.
        AbsDevEditCustomService service = (AbsDevEditCustomService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDevEditCustomService.class.getName());
        if (null != service) {
            mustChosen = service.getDefaultChosenStatus();
        }
    }

    private void initAdapter() {
        mAdapter = new ConfigDevicePostionAdapter(this , new ArrayList<>());
        mAdapter.setOnItemClickListener(new ConfigDevicePostionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                updateData(position);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerViewUtils.initRecycler(mRecyclerView);
        // Every row gets a zero offset, so this decoration adds no spacing between rooms.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0 , 0 , 0 , 0);
            }
        });
    }

    private void setRightSaveEnable(){
        // Both the enabled state and the text colour follow hasChecked, so the button looks
        // disabled whenever it is.
        if(hasChecked) {
            mRightSave.setEnabled(true);
            mRightSave.setTextColor(getResources().getColor(R.color.thing_theme_color_m1));
        }else{
            mRightSave.setEnabled(false);
            mRightSave.setTextColor(getResources().getColor(R.color.thing_theme_color_m1_1));
        }
    }

    public void updateData(int position){
        // The flag is reset first and set again only if the tapped row ends up selected. Tapping
        // the selected row a second time leaves no selection, which the save button then treats as
        // removal. checkedRoomId keeps its old value, but it is ignored while hasChecked is false.
        hasChecked = false;

        for (int i = 0 ; i < mRoomInfoList.size() ; i ++){
            RoomInfoBean roomInfoBean = mRoomInfoList.get(i);
            if(i != position){
                roomInfoBean.setSelected(false);
            }else {
                // The tapped row is toggled and all other rows are cleared. Example: A is selected
                // and the user taps B, so A becomes unselected and B becomes selected, with
                // checkedRoomId set to B's id.
                roomInfoBean.setSelected(!roomInfoBean.isSelected());
                if(roomInfoBean.isSelected()){
                    checkedRoomId = roomInfoBean.getRoomId();
                    checkedRoomName = roomInfoBean.getRoomName();
                    hasChecked = true;
                }
            }
        }

        // The adapter copies these bean references into its own list and does not refresh itself,
        // so the notify call that follows is required.
        mAdapter.setData(mRoomInfoList);
        mAdapter.notifyDataSetChanged();
        if(mustChosen){
            setRightSaveEnable();
        }
    }

    @Override
    public void updateRoomList(List<RoomBean> roomList) {
        // The no-room layout is shown for an empty or null list, but nothing here hides it again.
        if(roomList == null || roomList.size() == 0) {
            //当用户房间为空时，显示无房间的布局
            noRoomView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        if(roomList != null){
            for (RoomBean roomBean : roomList) {
                RoomInfoBean roomInfoBean = new RoomInfoBean();
                roomInfoBean.setRoomId(roomBean.getRoomId());
                roomInfoBean.setRoomName(roomBean.getName());
                // The row matching the starting room is preselected, so saving without a change
                // takes the finish branch.
                if(currentRoomId == roomInfoBean.getRoomId()){
                    roomInfoBean.setSelected(true);
                    hasChecked = true;
                    checkedRoomId = currentRoomId;
                }else {
                    roomInfoBean.setSelected(false);
                }
                mRoomInfoList.add(roomInfoBean);
            }
        }
        mAdapter.setData(mRoomInfoList);
        mAdapter.notifyDataSetChanged();
        if(mustChosen){
            setRightSaveEnable();
        }
    }

    private void initPresenter() {
        mPresenter = new ConfigPositionPresenter(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it holds when the screen goes away.
        if(null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}

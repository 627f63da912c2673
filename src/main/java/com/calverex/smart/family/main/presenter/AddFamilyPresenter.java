package com.calverex.smart.family.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.model.IAddFamilyModel;
import com.calverex.smart.family.main.model.impl.AddFamilyModel;
import com.calverex.smart.family.main.view.activity.UpdateNameActivity;
import com.calverex.smart.family.main.view.api.view.IAddFamilyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the home form: offers the cloud's recommended rooms, makes the home or fills in an
 * incomplete one, and adds a room the user named on the name page.
 */
public class AddFamilyPresenter extends BasePresenter {

    private final IAddFamilyView mView;
    private final IAddFamilyModel mModel;

    public AddFamilyPresenter(Context context, IAddFamilyView view, boolean launchTypeComplete) {
        super(context);
        mView = view;
        mModel = new AddFamilyModel(context, mHandler);
        mModel.getRoomList();
    }

    public void createFamily(String name, double lon, double lat, String geoName, List<String> rooms) {
        mModel.createFamily(name, lon, lat, geoName, rooms);
    }

    public void updateFamily(long homeId, String name, double lon, double lat, String address, List<String> rooms, boolean hasRsp) {
        mModel.updateFamily(homeId, name, lon, lat, address, rooms, hasRsp);
    }

    /** A room named on the name page joins the list, chosen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == UpdateNameActivity.RESULT_ADD_ROOM_NAME && data != null) {
            List<RoomCheckBean> rooms = new ArrayList<>(mView.getData());
            rooms.add(new RoomCheckBean(data.getStringExtra(UpdateNameActivity.INTENT_DATA_ADD_ROOM_NAME), true));
            mView.notifyDataChange(rooms);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case AddFamilyModel.WHAT_ROOM_LIST:
                mView.notifyDataChange((List<RoomCheckBean>) result.obj);
                break;
            case AddFamilyModel.WHAT_ROOM_LIST_FAIL:
                mView.getDefaultRoomFail(result.getErrorCode(), result.getError());
                break;
            case AddFamilyModel.WHAT_CREATE_SUC:
                mView.createSuc((FamilyBean) result.obj);
                break;
            case AddFamilyModel.WHAT_CREATE_FAIL:
                mView.createFail(result.getErrorCode(), result.getError());
                break;
            case AddFamilyModel.WHAT_UPDATE_SUC:
                mView.updateSuc((FamilyBean) result.obj);
                break;
            case AddFamilyModel.WHAT_UPDATE_FAIL:
                mView.updateFail(result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}

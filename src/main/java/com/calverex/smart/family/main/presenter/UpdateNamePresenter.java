package com.calverex.smart.family.main.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.RoomBusiness;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.main.view.api.view.IUpdateNameView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the name entry screen: offers the room names the cloud recommends and adds a room
 * of the typed name to the home (or, for a home still being made, hands the name back).
 */
public class UpdateNamePresenter extends BasePresenter {

    private final IUpdateNameView mView;
    private RoomBusiness mRoomBusiness;

    public UpdateNamePresenter(Context context, IUpdateNameView view) {
        super(context);
        mView = view;
    }

    public void getRoomNames() {
        FamilyManagerCoreKit.getRoomUseCase().getRecommendRoomList(0, new IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>>() {
            @Override
            public void onSuccess(BizResponseData<List<RoomCheckBean>> data) {
                List<String> names = new ArrayList<>();
                if (data.data != null) {
                    for (RoomCheckBean bean : data.data) names.add(bean.name);
                }
                mView.updateRoomNames(names);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.updateFail(errorCode, errorMessage);
            }
        });
    }

    /** Adds a room of this name to the home; the view gets the new room. */
    public void save(long homeId, String name) {
        if (mRoomBusiness == null) mRoomBusiness = new RoomBusiness();
        mRoomBusiness.addRoom(homeId, name, new ArrayList<>(), new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                mView.updateFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                JSONObject room = JSON.parseObject(bizResult);
                TRoomBean bean = new TRoomBean();
                bean.setRoomId(room.getLongValue("roomId"));
                bean.setName(room.getString("name"));
                mView.saveSuc(bean);
            }
        });
    }

    /** A room for a home not made yet: the name goes back to the home's form. */
    public void addOtherRoom(String name) {
        mView.saveOtherSuc();
    }

    @Override
    public void onDestroy() {
        if (mRoomBusiness != null) mRoomBusiness.onDestroy();
        super.onDestroy();
    }
}

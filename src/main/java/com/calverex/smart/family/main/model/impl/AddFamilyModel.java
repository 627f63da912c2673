/*
 * Creates and updates a family and loads the recommended room list, relaying each outcome to
 * BaseModel's resultSuccess or resultError with one of the WHAT_ codes below. Both use cases come
 * from FamilyManagerCoreKit in the constructor and may be null; a request whose use case is null
 * returns without reporting anything. Create and update show a loading indicator that each of
 * their callback paths hides again. After a successful update of the current home, a
 * family-complete event is also sent through the family business service. onDestroy releases both
 * use cases.
 */
package com.calverex.smart.family.main.model.impl;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.main.model.IAddFamilyModel;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;
import com.calverex.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyModel extends BaseModel implements IAddFamilyModel {
    private final IFamilyUseCase familyUseCase;
    private final IFamilyRoomUseCase familyRoomUseCase;

    /**
     * Each request has one success code and one failure code, and that code is passed as the what
     * of the result.
     */
    public static final int WHAT_ROOM_LIST = 0x01;
    public static final int WHAT_ROOM_LIST_FAIL = 0x02;
    public static final int WHAT_CREATE_SUC = 0x03;
    public static final int WHAT_CREATE_FAIL = 0x04;
    public static final int WHAT_UPDATE_SUC = 0x05;
    public static final int WHAT_UPDATE_FAIL = 0x06;

    public AddFamilyModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        familyUseCase = FamilyManagerCoreKit.getFamilyUseCase();
        familyRoomUseCase = FamilyManagerCoreKit.getRoomUseCase();
    }

    @Override
    public void createFamily(String name, double lon, double lat, String geoName, List<String> rooms) {
        if (familyUseCase == null) return;
        ProgressUtil.showLoading(mContext, R.string.loading);
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(name, lon, lat, geoName, rooms);
        familyUseCase.createFamily(requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onSuccess(BizResponseData<FamilyBean> data) {
                ProgressUtil.hideLoading();
                resultSuccess(WHAT_CREATE_SUC, data.data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_CREATE_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getRoomList() {
        if (familyRoomUseCase == null) return;
        // Unlike create and update, this request shows no loading indicator and hides none.
        familyRoomUseCase.getRecommendRoomList(1, new IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>>() {
            @Override
            public void onSuccess(BizResponseData<List<RoomCheckBean>> data) {
                resultSuccess(WHAT_ROOM_LIST, data.data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_ROOM_LIST_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each use case is released only if it was obtained; a null one is skipped.
        if (familyRoomUseCase != null) {
            familyRoomUseCase.onDestroy();
        }
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }

    @Override
    public void updateFamily(long homeId, String homeName, double lon, double lat, String address, List<String> roomNameList, boolean hasRsp) {
        if (familyUseCase == null) return;
        ProgressUtil.showLoading(mContext, R.string.loading);
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(homeName, lon, lat, address, roomNameList);
        // Marking the request as for-complete makes the isForComplete check in onSuccess true for
        // every update made here.
        requestBean.setForComplete(true);
        familyUseCase.updateFamily(homeId, requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onSuccess(BizResponseData<FamilyBean> data) {
                ProgressUtil.hideLoading();
                // The update result is delivered before the complete event is considered, so the
                // receiver gets it whether or not the event is sent.
                resultSuccess(WHAT_UPDATE_SUC, data.data);
                if (requestBean.isForComplete()) {
                    // Copies the rooms from the request into an ArrayList for the event; if the
                    // request has null rooms, the event carries an empty list.
                    ArrayList<String> roomList = new ArrayList<>();
                    if (requestBean.getRooms() != null) {
                        List<String> rooms = new ArrayList<>();
                        for (String room : requestBean.getRooms()) {
                            roomList.add(room);
                        }
                    }
                    AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    // The event is sent only when the updated home is the one the family service
                    // reports as current; updating any other home sends no event.
                    if (absFamilyService != null && absFamilyService.getCurrentHomeId() == homeId) {
                        AbsFamilyBusinessService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                        // The name, coordinates and address are read back from the request bean,
                        // so the event carries what was sent rather than the server's FamilyBean.
                        familyService.sendFamilyCompleteEvent(homeId, requestBean.getFamilyName(), requestBean.getLon(), requestBean.getLat(), requestBean.getAddress(), roomList);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_UPDATE_FAIL, errorCode, errorMessage);
            }
        });
    }
}

package com.calverex.smart.family;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room calls to the cloud. Recommended rooms come as a list of names and are all offered ticked.
 */
public class FamilyRoomUseCase extends Business implements IFamilyRoomUseCase {
    static final String API_RECOMMEND_ROOMS = "thing.m.room.recommend.list";

    @Override
    public void getRecommendRoomList(int type, final IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> callback) {
        ApiParams params = new ApiParams(API_RECOMMEND_ROOMS, "1.0", true);
        params.putPostData("type", type);
        asyncRequest(params, String.class, new ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                List<RoomCheckBean> rooms = new ArrayList<>();
                JSONArray names = JSON.parseArray(bizResult);
                if (names != null) {
                    for (int i = 0; i < names.size(); i++) rooms.add(new RoomCheckBean(names.getString(i), true));
                }
                if (callback != null) callback.onSuccess(new BizResponseData<>(rooms));
            }
        });
    }
}

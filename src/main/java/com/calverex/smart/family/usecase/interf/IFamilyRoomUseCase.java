package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

/**
 * Rooms offered to a home.
 */
public interface IFamilyRoomUseCase {

    /** The room names the cloud recommends for a new home of the given kind. */
    void getRecommendRoomList(int type, IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> callback);

    void onDestroy();
}

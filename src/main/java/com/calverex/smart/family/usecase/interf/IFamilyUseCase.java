package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import java.util.List;

/**
 * The user's homes as the cloud holds them: list, detail, make, change, members and handing a
 * home to another member.
 */
public interface IFamilyUseCase {

    void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback);

    void getFamilyDetail(long homeId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void createFamily(CreateFamilyRequestBean request, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void updateFamily(long homeId, CreateFamilyRequestBean request, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyMemberList(long homeId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    void transferOwner(long homeId, long memberId, IFamilyDataCallback<Boolean> callback);

    /** Deletes the home (its owner) or leaves it (any other member). */
    void leaveFamily(long homeId, boolean owner, IFamilyDataCallback<Boolean> callback);

    /** Drops the calls still running; their callbacks are not called. */
    void onDestroy();
}

package com.calverex.smart.family.familymember.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.business.FamilyPermissionBusiness;
import com.calverex.smart.family.familymember.model.IFamilyMemberModel;
import com.calverex.smart.rpc.model.UploadFileModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * One home member's calls to the cloud. Its answers are the messages FamilyMemberPresenter
 * handles: 3/4 the member's devices, 11/21 the name, 14/24 the role, 13/23 the avatar, 54/55 the
 * removal, 48 an invitation sent again (96 when it could not be), 192/384 a cancelled invitation,
 * 17 the home's rights control, 19/20 turning it on, 5/6 off, 7/8 the home card synced.
 */
public class FamilyMemberModel extends BaseModel implements IFamilyMemberModel {

    static final String API_MEMBER_DEVICE_LIST = "thing.m.location.member.device.list";
    static final String API_MEMBER_UPDATE = "thing.m.location.member.update";
    static final String API_MEMBER_REMOVE = "thing.m.location.member.remove";
    static final String API_INVITATION_REINVITE = "thing.m.location.member.invitation.reinvite";
    static final String API_INVITATION_CANCEL = "thing.m.location.member.invitation.cancel";

    public static final int CLOSE_PERMISSION_SUCCESS = 5;
    public static final int CLOSE_PERMISSION_FAIL = 6;
    public static final int SYNC_HOME_CARD_SUCCESS = 7;
    public static final int SYNC_HOME_CARD_FAIL = 8;
    public static final int GET_MEMBER_DEVICES_SUCCESS = 3;
    public static final int GET_MEMBER_DEVICES_FAIL = 4;
    public static final int UPDATE_NAME_SUCCESS = 11;
    public static final int UPDATE_AVATAR_SUCCESS = 13;
    public static final int UPDATE_ROLE_SUCCESS = 14;
    public static final int GET_PERMISSION_TYPE = 17;
    public static final int OPEN_PERMISSION_SUCCESS = 19;
    public static final int OPEN_PERMISSION_FAIL = 20;
    public static final int UPDATE_NAME_FAIL = 21;
    public static final int UPDATE_AVATAR_FAIL = 23;
    public static final int UPDATE_ROLE_FAIL = 24;
    public static final int REINVITE_SUCCESS = 48;
    public static final int REMOVE_MEMBER_SUCCESS = 54;
    public static final int REMOVE_MEMBER_FAIL = 55;
    public static final int REINVITE_FAIL = 96;
    public static final int CANCEL_INVITATION_SUCCESS = 192;
    public static final int CANCEL_INVITATION_FAIL = 384;

    private final Business mBusiness = new Business();
    private final FamilyPermissionBusiness mPermissionBusiness = new FamilyPermissionBusiness();

    public FamilyMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getMemberDeviceList(long memberId) {
        ApiParams params = new ApiParams(API_MEMBER_DEVICE_LIST, "1.0", true);
        params.putPostData("memberId", memberId);
        mBusiness.asyncRequest(params, String.class, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                resultError(GET_MEMBER_DEVICES_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                HashMap<String, List<MemberDeviceBean>> devices = JSON.parseObject(bizResult,
                        new TypeReference<HashMap<String, List<MemberDeviceBean>>>() {
                        });
                resultSuccess(GET_MEMBER_DEVICES_SUCCESS, devices);
            }
        });
    }

    @Override
    public void openFamilyPermission(long homeId, String sharedUid) {
        mPermissionBusiness.verifyFamilyPermission(homeId, sharedUid, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(OPEN_PERMISSION_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(OPEN_PERMISSION_SUCCESS, bizResult);
            }
        });
    }

    @Override
    public void closeFamilyPermission(long homeId) {
        mPermissionBusiness.closeFamilyPermission(homeId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(CLOSE_PERMISSION_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(CLOSE_PERMISSION_SUCCESS, bizResult);
            }
        });
    }

    @Override
    public void getFamilyPermissionType(long homeId) {
        mPermissionBusiness.getFamilyPermissionType(homeId, new Business.ResultListener<FamilyPermissionBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, FamilyPermissionBean bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, FamilyPermissionBean bizResult, String apiName) {
                resultSuccess(GET_PERMISSION_TYPE, bizResult);
            }
        });
    }

    @Override
    public void removeMember(long homeId, long memberId) {
        ApiParams params = new ApiParams(API_MEMBER_REMOVE, "1.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("memberId", memberId);
        mBusiness.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(REMOVE_MEMBER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(REMOVE_MEMBER_SUCCESS, bizResult);
            }
        });
    }

    /** The member's new name; its answer carries the name. */
    @Override
    public void updateMemberName(MemberBean bean) {
        ApiParams params = updateParams(bean);
        params.putPostData("name", bean.getMemberName());
        mBusiness.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(UPDATE_NAME_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(UPDATE_NAME_SUCCESS, bean.getMemberName());
            }
        });
    }

    /** The member's new role (a custom role by its id); its answer carries the role. */
    @Override
    public void updateMemberRole(MemberBean bean) {
        ApiParams params = updateParams(bean);
        params.putPostData("role", bean.getRole());
        if (bean.getCustomRole() != null) {
            params.putPostData("customRoleId", bean.getCustomRole().getRoleId());
        }
        mBusiness.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(UPDATE_ROLE_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(UPDATE_ROLE_SUCCESS, bean.getRole());
            }
        });
    }

    @Override
    public void updateMemberAvatar(MemberBean bean) {
        ApiParams params = updateParams(bean);
        params.putPostData("headPic", bean.getHeadUrl());
        mBusiness.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(UPDATE_AVATAR_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(UPDATE_AVATAR_SUCCESS, bizResult);
            }
        });
    }

    @Override
    public void reInviteMember(long inviteId) {
        ApiParams params = new ApiParams(API_INVITATION_REINVITE, "1.0", true);
        params.putPostData("invitationId", inviteId);
        mBusiness.asyncRequest(params, InvitationMessageBean.class, new Business.ResultListener<InvitationMessageBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, InvitationMessageBean bizResult, String apiName) {
                resultError(REINVITE_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, InvitationMessageBean bizResult, String apiName) {
                resultSuccess(REINVITE_SUCCESS, bizResult);
            }
        });
    }

    @Override
    public void cancelInvite(long inviteId) {
        ApiParams params = new ApiParams(API_INVITATION_CANCEL, "1.0", true);
        params.putPostData("invitationId", inviteId);
        mBusiness.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(CANCEL_INVITATION_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(CANCEL_INVITATION_SUCCESS, bizResult);
            }
        });
    }

    /**
     * The home card made on this phone (the file at localUrl) uploaded to the cloud's file store
     * under fileName; a card already at url in the cloud is not uploaded again.
     */
    @Override
    public void syncDiyHomeCard(String url, String localUrl, String fileName) {
        if (localUrl == null || localUrl.isEmpty()) {
            resultSuccess(SYNC_HOME_CARD_SUCCESS, url);
            return;
        }
        new UploadFileModel(mContext).upload(fileName, new File(localUrl), "image", "DIY_HOME_CARD",
                new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, UploadFileModel.FileUploadData bizResult, String apiName) {
                        resultError(SYNC_HOME_CARD_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, UploadFileModel.FileUploadData bizResult, String apiName) {
                        resultSuccess(SYNC_HOME_CARD_SUCCESS, bizResult.cloudKey);
                    }
                });
    }

    private static ApiParams updateParams(MemberBean bean) {
        ApiParams params = new ApiParams(API_MEMBER_UPDATE, "1.0", true);
        params.setGid(bean.getHomeId());
        params.putPostData("gid", bean.getHomeId());
        params.putPostData("memberId", bean.getMemberId());
        return params;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        mPermissionBusiness.onDestroy();
    }
}

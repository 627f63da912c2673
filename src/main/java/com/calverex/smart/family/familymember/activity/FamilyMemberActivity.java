package com.calverex.smart.family.familymember.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.family.base.share.InviteMemberRoleViewModel;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.familymember.adapter.FamilyMemberSettingAdapter;
import com.calverex.smart.family.familymember.presenter.FamilyMemberPresenter;
import com.calverex.smart.family.familymember.view.IFamilyMemberView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.stencil.utils.ActivityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * One home member's own page, opened from the home's settings with the member: their name, linked
 * account and role (changed by those who outrank them), their devices, and inviting them again,
 * cancelling their invitation or removing them from the home.
 */
public class FamilyMemberActivity extends BaseRightSettingActivity implements IFamilyMemberView,
        FamilyMemberSettingAdapter.OnMemberHeaderClickListener,
        FamilyMemberSettingAdapter.OnMemberFooterClickListener,
        FamilyMemberSettingAdapter.OnSecurityDeviceClickListener {
    private static final String TAG = "FamilyMemberActivity";

    public static final String KEY_HOME_ID = "homeId";
    public static final String KEY_FAMILY_NAME = "familyName";
    /** The editing user's own role in the home. */
    public static final String KEY_ROLE = "role";
    public static final String KEY_MEMBER = "memberBean";

    private static final int REQUEST_LINK_ACCOUNT = 1;

    private long homeId;
    private String familyName;
    private int editorRole;
    private MemberBean mMember;
    private CustomRole mSelectedCustomRole;

    private FamilyMemberPresenter mPresenter;
    private FamilyMemberSettingAdapter mAdapter;
    private InviteMemberRoleViewModel mRoleViewModel;

    public FamilyMemberActivity() {
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_family_member);
        initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
        homeId = getIntent().getLongExtra(KEY_HOME_ID, 0L);
        familyName = getIntent().getStringExtra(KEY_FAMILY_NAME);
        editorRole = getIntent().getIntExtra(KEY_ROLE, 0);
        mMember = (MemberBean) getIntent().getSerializableExtra(KEY_MEMBER);
        setTitle(R.string.family_member_setting);

        // Nobody signed in (a user not logged in) edits as a user without a uid.
        User editor = PluginManager.service(IThingUserPlugin.class).getUserInstance().getUser();
        mAdapter = new FamilyMemberSettingAdapter(this,
                new FamilyMemberSettingAdapter.MemberWrapper(mMember, editorRole, editor != null ? editor : new User()));
        // The header takes its listener when its holder is made, so all three are set first.
        mAdapter.setOnMemberHeaderClickListener(this);
        mAdapter.setOnMemberFooterClickListener(this);
        mAdapter.setOnSecurityDeviceClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_member_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mRoleViewModel = new ViewModelProvider(this).get(InviteMemberRoleViewModel.class);
        mRoleViewModel.setHomeId(homeId);
        mRoleViewModel.loadFamilyRoleList();
        mPresenter = new FamilyMemberPresenter(this, mMember.getMemberId(), this);
    }

    /** The member as the cloud calls know them: this home, their id, name, role and avatar. */
    private MemberBean editBean() {
        MemberBean bean = new MemberBean();
        bean.setHomeId(homeId);
        bean.setMemberId(mMember.getMemberId());
        bean.setMemberName(mMember.getMemberName());
        bean.setRole(mMember.getRole());
        bean.setCustomRole(mMember.getCustomRole());
        bean.setHeadUrl(mMember.getHeadUrl());
        return bean;
    }

    @Override
    public void onMemberNameClick() {
        // As the header's arrow shows: those who outrank the member, or the member themselves.
        FamilyMemberSettingAdapter.MemberWrapper wrapper = mAdapter.getMemberWrapper();
        if (!wrapper.isAdmin() && !wrapper.isOwn()) return;
        FamilyDialogUtils.showInputNotEmptyDialog(this, getString(R.string.family_member_name), "", "",
                mMember.getMemberName(), getString(R.string.save), getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) return false;
                        MemberBean bean = editBean();
                        bean.setMemberName(text);
                        mPresenter.updateMemberName(bean);
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** As the account's arrow shows: a member with no account, whom the user outranks. */
    @Override
    public void onLinkedAccountClick() {
        if (!TextUtils.isEmpty(mMember.getAccount()) || !mAdapter.getMemberWrapper().isAdmin()
                || mMember.getMemberId() == 0L) {
            return;
        }
        Intent intent = new Intent(this, LinkedAccountActivity.class);
        intent.putExtra(LinkedAccountActivity.KEY_HOME_ID, homeId);
        intent.putExtra(LinkedAccountActivity.KEY_FAMILY_NAME, familyName);
        intent.putExtra(LinkedAccountActivity.KEY_MEMBER_ID, mMember.getMemberId());
        intent.putExtra(LinkedAccountActivity.KEY_ROLE, editorRole);
        intent.putExtra(LinkedAccountActivity.KEY_MEMBER_ROLE, mMember.getRole());
        if (mMember.getCustomRole() != null) {
            intent.putExtra(LinkedAccountActivity.KEY_CUSTOM_ROLE_JSON, JSON.toJSONString(mMember.getCustomRole()));
        }
        if (mRoleViewModel.getHomeRoleList() != null) {
            intent.putExtra(LinkedAccountActivity.KEY_HOME_ROLE_LIST_JSON, JSON.toJSONString(mRoleViewModel.getHomeRoleList()));
        }
        startActivityForResult(intent, REQUEST_LINK_ACCOUNT);
    }

    @Override
    public void onMemberRoleClick() {
        if (mAdapter.getMemberWrapper().isDisable()) return;
        mPresenter.showRightSettingDialog(this, editorRole, mMember.getRole(), mMember.getCustomRoleId(),
                mRoleViewModel.getHomeRoleList());
    }

    @Override
    public void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
        mSelectedCustomRole = customRole;
        MemberBean bean = editBean();
        bean.setRole(role);
        bean.setCustomRole(customRole);
        mPresenter.updateMemberRole(bean);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** A role picked on the sheet is saved at once: the sheet has no save button. */
    @Override
    public IFooterManager getFooterManager(Context context, String cancelText, String confirmText) {
        return null;
    }

    @Override
    public void onPermissionSwitch(boolean checked) {
        if (checked) {
            mPresenter.openFamilyPermission(homeId, mMember.getUid());
        } else {
            mPresenter.closeFamilyPermission(homeId);
        }
    }

    @Override
    public void onInviteAgain() {
        mPresenter.reInviteMember(mMember.getInvitationId());
    }

    @Override
    public void onInvitationCancel() {
        mPresenter.cancelInviteMember(mMember.getInvitationId());
    }

    @Override
    public void onMemberRemove() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(R.string.family_member_remove_confirm, mMember.getMemberName()),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.removeMember(homeId, mMember.getMemberId());
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /** The footer shows the home card row only with the whole-house service, which this build lacks. */
    @Override
    public void onSyncHomeCard() {
    }

    /** No page in this build binds a member to a device. */
    @Override
    public void onDeviceClick(String devId) {
    }

    @Override
    public void getMemberDeviceListSuc(HashMap map) {
        mAdapter.notifySecurityDeviceData((List<MemberDeviceBean>) map.get("deviceList"));
    }

    @Override
    public void getMemberDeviceListFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    @Override
    public void removeFamilySuc() {
        ActivityUtils.back(this);
    }

    @Override
    public void leaveFamilyFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    @Override
    public void updateMemberNameSuc(String name) {
        mAdapter.notifyMemberNameSetChanged(name);
    }

    @Override
    public void updateMemberNameFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    @Override
    public void updateMemberRoleSuc(int role) {
        mAdapter.notifyRoleSetChanged(role, mSelectedCustomRole);
    }

    @Override
    public void updateMemberRoleFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    @Override
    public void updateMemberAvatarSuc(String filePath) {
        mMember.setHeadUrl(Uri.fromFile(new File(filePath)).toString());
        mAdapter.notifyHeaderDataSetChanged(mAdapter.getMemberWrapper());
    }

    @Override
    public void updateMemberAvatarFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    /** FamilyMemberModel answers no list of this kind (50). */
    @Override
    public void updateData(List list) {
    }

    /** FamilyMemberModel answers no admin change (12); the role sheet gives the role. */
    @Override
    public void updateMemberAdminSuc() {
    }

    @Override
    public void updateMemberAdminStatusFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    /** The invitation's message is handed to the app the user picks to send it. */
    @Override
    public void onReInviteMemberSuc(InvitationMessageBean bean) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, bean.getInvitationMsgContent());
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void onCancelInvitationSuc() {
        ActivityUtils.back(this);
    }

    @Override
    public void onCancelInvitationFail(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    @Override
    public void showPermissionData(FamilyPermissionBean permissionBean) {
        mAdapter.notifyFamilyPermission(permissionBean);
    }

    /** The header holds no permission switch (the adapter binds none), so there is nothing to turn. */
    @Override
    public void isOpenPermissionSwitch(Boolean open) {
    }

    @Override
    public void showPermissionError(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    /** Never asked for: the home card row stays hidden in this build (see onSyncHomeCard). */
    @Override
    public void syncHomeCardSucc() {
    }

    @Override
    public void syncHomeCardError(String error, String errorCode) {
        NetworkErrorHandler.showErrorTip(this, errorCode, error);
    }

    /** A linked account comes back with the role it was linked with. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LINK_ACCOUNT && resultCode == LinkedAccountActivity.RESULT_LINK_ACCOUNT && data != null) {
            mAdapter.notifyAccountSetChanged(data.getStringExtra(LinkedAccountActivity.KEY_ACCOUNT));
            mAdapter.notifyRoleSetChanged(data.getIntExtra(LinkedAccountActivity.KEY_MEMBER_ROLE, mMember.getRole()),
                    JSON.parseObject(data.getStringExtra(LinkedAccountActivity.KEY_CUSTOM_ROLE_JSON), CustomRole.class));
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}

/*
 * Drives the add-member screen, where the user types a member name and an account, picks a role in
 * the inherited role dialog, and saves. Text watchers push the trimmed input into
 * AddMemberPresenter, which onCreate builds from the launching intent; the presenter then reports
 * back through the IAddMemberView methods for loading, success, failure and the fetched family
 * name. The toolbar save view starts disabled and is enabled only while the trimmed name is
 * non-empty. Pressing it asks the presenter to build a MemberBean and submit it with the rooms and
 * rule ids that the base class holds. On success the screen may route a panel action, and then it
 * goes back.
 */
package com.calverex.smart.family.familymember.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.e_2;
import androidx.lifecycle.ViewModelProvider;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.family.base.share.InviteMemberRoleViewModel;
import com.calverex.smart.family.base.utils.FamilyRightUtils;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.presenter.AddMemberPresenter;
import com.calverex.smart.family.familymember.view.IAddMemberView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.stencil.utils.ActivityUtils;

@SuppressLint({"CallBackMethod"})
public class AddMemberActivity extends BaseRightSettingActivity implements IAddMemberView,
        View.OnClickListener {
    private TextView tv_addfamily_setRole;
    private View rl_pick_room;
    private View rl_pick_scene;

    public static final String KEY_HOME_ID = "homeId";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_MEMBER_ROLE = "memberRole";
    public static final String KEY_FAMILY_NAME = "familyName";
    public static final String KEY_MEMBER_ID = "memberId";
    public static final String KEY_ROLE = "role";
    public static final String KEY_CUSTOM_ROLE_JSON = "customRoleJson";

    // Created in onCreate. The save handler and onActivityResult check it for null, while the text
    // watchers and onClick assume it already exists.
    public AddMemberPresenter mPresenter;

    private EditText et_account;
    private EditText et_member_name;
    private TextView tv_country_name;
    private ImageView iv_pick_scene;
    private TextView tv_pick_scene;
    private ImageView iv_pick_room;
    private TextView tv_pick_room;
    private View rl_pick_role;
    private InviteMemberRoleViewModel inviteMemberRoleViewModel;

    // Save view returned by setDisplayRightRedSave; the two helpers below always switch its
    // enabled state and its text colour together.
    private TextView mActionView;

    public AddMemberActivity() {
        super(0);
    }

    // Disables the save view and greys its text. It runs once from initMenu and again whenever the
    // trimmed member name becomes empty.
    private void actionViewEnable() {
        mActionView.setEnabled(false);
        mActionView.setTextColor(ContextCompat.getColor(this,
                R.color.family_themed_btn_disable_color));
    }

    // Counterpart of the method above: it enables the save view and restores the primary colour.
    private void actionViewable() {
        mActionView.setEnabled(true);
        mActionView.setTextColor(ContextCompat.getColor(this,
                R.color.family_themed_primary_color));
    }

    // Opens the help center with a message naming the family and the typed account. If the
    // presenter has no family name yet, this call only requests one, and onGetFamilyName opens the
    // same route when a name is delivered.
    private void contactWhenFail() {
        String familyName = mPresenter.getFamilyName();
        if(TextUtils.isEmpty(familyName)) {
            mPresenter.requestFamilyName(mPresenter.getHomeId());
        }else{
            String msg = String.format(getString(R.string.not_share_family_to_user),
                    familyName, mPresenter.getAccount());
            UrlRouter.execute(UrlRouter.makeBuilder(AddMemberActivity.this, "helpCenter")
                    .putString("key", "categorie")
                    .putString("hdMsg", msg));
        }
    }

    private void initMenu() {
        // The click checks nothing beyond a non-null presenter. The real gate is the enabled state
        // that onActionStateChange sets from the name field.
        mActionView = setDisplayRightRedSave(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mPresenter != null) {
                    MemberBean memberBean = mPresenter.generateMemberBean();
                    mPresenter.addMember(memberBean, selectedRooms, selectedRuleIds);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        mActionView.setText(getString(R.string.save));
        mActionView.setAllCaps(false);
        mActionView.setContentDescription(getString(R.string.auto_test_toolbar_menu));
        // Starts disabled because the name field is empty when the screen opens.
        actionViewEnable();
    }

    private void initView() {
        iv_pick_scene = findViewById(R.id.iv_pick_scene);
        iv_pick_room = findViewById(R.id.iv_pick_room);
        tv_pick_room = findViewById(R.id.tv_pick_room);
        tv_pick_scene = findViewById(R.id.tv_pick_scene);
        tv_addfamily_setRole = findViewById(R.id.tv_addfamily_setRole);
        tv_addfamily_setRole.setOnClickListener(this);
        tv_country_name = findViewById(R.id.tv_country_name);
        tv_country_name.setOnClickListener(this);
        rl_pick_role=findViewById(R.id.rl_pick_role);
        et_member_name = findViewById(R.id.et_member_name);
        rl_pick_room = findViewById(R.id.rl_pick_room);
        rl_pick_room.setOnClickListener(this);
        rl_pick_scene=findViewById(R.id.rl_pick_scene);
        rl_pick_scene.setOnClickListener(this);

        // Only afterTextChanged does work. The trimmed name goes to the presenter and also drives
        // the save state, so "  Ann " is stored as "Ann", and a name made only of spaces keeps
        // save disabled.
        et_member_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String trimName = s.toString().trim();
                mPresenter.setMemberName(trimName);
                onActionStateChange(trimName);
            }
        });
        et_account = findViewById(R.id.et_account);
        // The account is trimmed and stored like the name, but it never changes the save state, so
        // save can be pressed with an empty account.
        et_account.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String trimName = s.toString().trim();
                        mPresenter.setAccount(trimName);
                    }
                });
    }

    @Override
    public void setCountry(String countryName, String countryCode, boolean accountEnable) {
        tv_country_name.setText(countryName);
    }

    @Override
    public void updateAccount(String account) {
        // Setting the text fires the account watcher, so the presenter also receives the trimmed
        // value.
        et_account.setText(account);
    }

    @Override
    public void loadStart() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void loadFinish() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void addMemberFail(String msg, String errorCode) {
        // There are three failure shapes. A different-country code offers a contact button that
        // leads to contactWhenFail. A non-smart-home-version code shows a single confirm button
        // that only closes the dialog. Any other code shows a plain tip with the message.
        if(TextUtils.equals(errorCode, "USER_DIFFIENT_COUNTRY_URL")) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, msg, null,
                    getString(R.string.contact), getString(R.string.got_it),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            contactWhenFail();
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        }else if(TextUtils.equals(errorCode, "CAN_NOT_ADD_NOT_SMART_HOME_VERSION_USER")) {
            FamilyDialogUtils.showConfirmDialog(this, null, msg, getString(R.string.thing_alert_confirm), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                }

                @Override
                public void onCancelClick() {
                }
            });
        }else{
            FamilyDialogUtils.simpleTipDialog(this, msg, null);
        }
    }

    @Override
    public void addMemberSuc(MemberBean memberBean) {
        // The route payload is read from the presenter's stored bean, not from the memberBean
        // argument.
        if (mPresenter.isRN()) {
            MemberBean bean = mPresenter.getMemberBean();
            Bundle bundle = e_2.d("action",
                    "createFamilyMember");
            bundle.putLong("homeId", bean.getHomeId());
            bundle.putString("nickName", bean.getMemberName());
            bundle.putBoolean("admin", bean.isAdmin());
            bundle.putLong("memberId", bean.getMemberId());
            bundle.putString("headPic", bean.getHeadUrl());
            bundle.putString("account", bean.getAccount());
            UrlRouter.execute(UrlRouter.makeBuilder(AddMemberActivity.this,
                    "panelAction", bundle));
        }
        // Runs whether or not the panel action was routed.
        ActivityUtils.back(this, 4);
    }

    // An empty or null name disables save, and any other value enables it; the name watcher calls
    // this after every edit.
    public void onActionStateChange(String memberName) {
        if (TextUtils.isEmpty(memberName)) {
            actionViewEnable();
        } else {
            actionViewable();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            // The presenter sees the result before the base class handles it.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The custom transition is applied after the default back handling.
        super.onBackPressed();
        ActivityUtils.overridePendingTransition(this, 4);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_country_name) {
            mPresenter.selectCountry();
        } else if (v.getId() == R.id.tv_addfamily_setRole){
            // Passes whatever role list the view model holds at the moment of the tap.
            mPresenter.onSettingRights(inviteMemberRoleViewModel.getHomeRoleList());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_add_member);
        initToolbar();
        initMenu();
        setDisplayHomeAsCancel();
        // The cancel view is looked up only when a toolbar exists. It goes through onBackPressed,
        // so cancelling uses the same transition as the back key.
        if (mToolBar != null){
            mToolBar.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    AddMemberActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        setTitle(R.string.add_member);
        initView();
        // Created after initView so the views exist for the presenter's callbacks. The watchers
        // registered earlier call it only once text changes.
        mPresenter = new AddMemberPresenter(this, this, getIntent());
        inviteMemberRoleViewModel = new ViewModelProvider(this).get(InviteMemberRoleViewModel.class);
        // The home id must be set before loadFamilyRoleList runs.
        inviteMemberRoleViewModel.setHomeId(mPresenter.getHomeId());
        inviteMemberRoleViewModel.loadFamilyRoleList();
        // Applies the presenter's initial role and custom role with no dialog to dismiss. It needs
        // both the presenter and the role label, which is why it runs after both exist.
        onRoleSelected(null, mPresenter.getMemberRole(),mPresenter.customRoleBean);
        onPickRoleViewAlpha(0.4f);
    }

    @Override
    public void onGetFamilyName(String familyName) {
        String msg = String.format(getString(R.string.not_share_family_to_user),
                familyName, mPresenter.getAccount());
        UrlRouter.execute(UrlRouter.makeBuilder(this, "helpCenter")
                .putString("key", "categorie")
                .putString("hdMsg", msg));
    }

    @Override
    public void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
        // Every selection, whether from the dialog or from onCreate, updates the presenter and the
        // label and closes the dialog when one is given. It also hides the room and scene rows
        // whatever the role is.
        mPresenter.onRoleSelected(role,customRole);
        tv_addfamily_setRole.setText(FamilyRightUtils.getMemberTypeNameRes(this,role,customRole));
        if(dialog!=null){
            dialog.dismiss();
        }
        rl_pick_room.setVisibility(View.GONE);
        rl_pick_scene.setVisibility(View.GONE);

    }

    @Override
    public void onPickRoleViewAlpha(float alpha) {
        rl_pick_role.setAlpha(alpha);
    }

    @Override
    public IFooterManager getFooterManager(Context context, String cancelText, String confirmText) {
        // Returning null makes the base dialog skip its save and cancel buttons, so tapping a role
        // item applies it at once.
        return null;
    }
}

/*
 * Lets the user enter an account, pick a country code and a member role, and then asks
 * LinkAccountPresenter to link that account. Intent extras supply the home, family name, member
 * id, editor role, member role, custom role and the home's role list. When no editor role is
 * passed, the presenter queries it and onGetEditorInfo stores the result. A text watcher on the
 * account field controls the save action and whether the rights row responds. On success the
 * activity returns RESULT_LINK_ACCOUNT with the chosen role, and on failure it shows a dialog
 * chosen by the error code.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.family.base.utils.FamilyRightUtils;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.presenter.LinkAccountPresenter;
import com.calverex.smart.family.familymember.view.ILinkAccountView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.UmengHelper;

import java.util.List;

/**
 * 根据账号查询已注册用户，并关联该账号
 */
@SuppressLint("all")
public class LinkedAccountActivity extends BaseRightSettingActivity implements ILinkAccountView {
    private static final String TAG = "LinkedAccountActivity";
    /**
     * Result code passed to setResult in linkAccountSuc, alongside an intent that carries the
     * account under KEY_ACCOUNT.
     */
    public static final int RESULT_LINK_ACCOUNT = 4;

    /**
     * Intent extra keys read in initDate; KEY_MEMBER_ROLE, KEY_CUSTOM_ROLE_JSON and KEY_ACCOUNT
     * are also written back into the result intent.
     */
    public static final String KEY_HOME_ID = "homeId";
    public static final String KEY_FAMILY_NAME = "familyName";
    public static final String KEY_MEMBER_ID = "memberId";
    public static final String KEY_ROLE = "role";
    public static final String KEY_MEMBER_ROLE = "memberRole";
    public static final String KEY_CUSTOM_ROLE_JSON = "customRoleJson";
    public static final String KEY_HOME_ROLE_LIST_JSON = "homeRoleListJson";
    public static final String KEY_ACCOUNT = "account";

    private long homeId;
    private String familyName;

    /**
     * -999 marks a role that was not passed in. For editorRole it makes initDate query the server,
     * and the rights row will not open the role dialog while this value remains.
     */
    private int editorRole = -999;
    /**
     * linkAccountSuc reports isAdmin as memberRole >= 1, so the -999 default reports false.
     */
    private int memberRole = -999;
    private boolean fromRn;

    private CustomRole customRole;
    private List<CustomRole> homeRoleList;

    /**
     * Created in onCreate before the init steps, because initDate and setupViews call it directly
     * and the save listener calls it on click.
     */
    private LinkAccountPresenter mLinkAccountPresenter;

    private TextView mActionView;
    private TextView tvCountry;
    private EditText et;
    private LinearLayout llRights;

    private TextView tvRight;
    private long memberId;
    /**
     * True while the account field holds text and false once it is emptied; only the text watcher
     * changes it, and it gates the rights row click.
     */
    private boolean isLinked;

    public LinkedAccountActivity() {
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_activity_link_account);
        mLinkAccountPresenter = new LinkAccountPresenter(this, this);
        // Layout must be set before initMenu and initView look up views. initDate runs before
        // setupViews so that updateAccordingRole shows the role taken from the intent.
        initToolbar();
        hideTitleBarLine();
        initMenu();
        initView();
        initDate();
        setupViews();
    }

    /**
     * Applied at startup and again whenever the account field becomes empty.
     */
    private void actionViewDisable() {
        mActionView.setEnabled(false);
        mActionView.setTextColor(ContextCompat.getColor(this, R.color.family_themed_btn_disable_color));
    }

    /**
     * Without a family name, this asks the presenter for it, and onGetFamilyName builds the
     * help-center message instead. Here the account comes from the text field, as in
     * onGetFamilyName.
     */
    private void contactWhenFail() {
        if (TextUtils.isEmpty(familyName)) {
            mLinkAccountPresenter.requestFamilyName(homeId);
        } else {
            String account = et.getText().toString();
            String account1 = "";
            if (account != null) {
                account1 = account;
            }
            String message = String.format(getString(R.string.not_share_family_to_user), familyName, account1);
            UrlRouter.execute(UrlRouter.makeBuilder(this, "helpCenter").putString("key", "categorie").putString("hdMsg", message));
        }
    }

    @Nullable
    private Long getCustomRoleId() {
        // Gives null when no custom role is chosen, and that null is passed on to onLinkAccount
        // and showRightSettingDialog.
        return customRole != null ? customRole.getRoleId() : null;
    }

    private void initDate() {
        // Defaults to 0 when the extra is missing, and the rights row click refuses to open the
        // dialog while homeId is 0.
        homeId = getIntent().getLongExtra(KEY_HOME_ID, 0L);
        familyName = getIntent().getStringExtra(KEY_FAMILY_NAME);
        // A missing name becomes empty, so contactWhenFail treats a missing name and an empty name
        // the same way and asks the presenter for it.
        if (familyName == null) familyName = "";
        // Defaults to 0 and is sent as memberId in the panelAction bundle when fromRn is set.
        memberId = getIntent().getLongExtra(KEY_MEMBER_ID, 0L);
        editorRole = getIntent().getIntExtra(KEY_ROLE, -999);
        if (editorRole == -999) {
            //未传入角色时，从服务器重新获取
            mLinkAccountPresenter.queryMemberInfo();
        }

        memberRole = getIntent().getIntExtra(KEY_MEMBER_ROLE, -999);
        fromRn = getIntent().getBooleanExtra("rn", false);
        String customRoleJson = getIntent().getStringExtra(KEY_CUSTOM_ROLE_JSON);
        if (!TextUtils.isEmpty(customRoleJson)) {
            // customRole stays null when this extra is absent or empty.
            customRole = JSON.parseObject(customRoleJson, CustomRole.class);
        }

        String homeRoleListJson = getIntent().getStringExtra(KEY_HOME_ROLE_LIST_JSON);
        if (!TextUtils.isEmpty(homeRoleListJson)) {
            // homeRoleList stays null when absent and is passed to showRightSettingDialog as it
            // is.
            homeRoleList = JSON.parseArray(homeRoleListJson, CustomRole.class);
        }
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.family_relation_account);
        // Sends the current field text with memberRole and the custom role id; the presenter
        // answers through linkAccountSuc or linkAccountFail.
        mActionView = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String account = et.getText().toString();
                mLinkAccountPresenter.onLinkAccount(account, memberRole, getCustomRoleId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mActionView.setText(getString(R.string.add));
        mActionView.setAllCaps(false);
        mActionView.setContentDescription(getString(R.string.auto_test_relevance_confirm));
        // Starts disabled because the account field starts empty.
        actionViewDisable();
    }

    private void initView() {
        tvCountry = findViewById(R.id.tv_country);
        et = findViewById(R.id.et);
        llRights = findViewById(R.id.ll_rights);
        tvRight = findViewById(R.id.tv_rights);
    }

    @Override
    public void updateAvailableScene(int sceneCount) {

    }

    @Override
    public void updateAvailableRoom(int roomCount) {

    }

    @SuppressLint("all")
    private void setupViews() {
        // The presenter reports the current country back through setCountry.
        mLinkAccountPresenter.initCountryInfo();
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UmengHelper.event(LinkedAccountActivity.this, "login_country");
                // Opens the country list with request code 1; its result reaches the presenter
                // through onActivityResult.
                UrlRouter.execute(UrlRouter.makeBuilder(LinkedAccountActivity.this, "country_list").setRequestCode(1));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = et.getText().toString();
                if (!TextUtils.isEmpty(account)) {
                    // Acts only when the field changes between empty and non-empty, so typing "a"
                    // and then "ab" sets the alpha only once.
                    if (!isLinked) {
                        isLinked = true;
                        if (llRights != null) {
                            llRights.setAlpha(1f);
                        }
                    }
                } else {
                    if (isLinked) {
                        isLinked = false;
                        if (llRights != null) {
                            llRights.setAlpha(0.4f);
                        }

                        // updateAccordingRole then refreshes the label from the unchanged
                        // memberRole and customRole.
                        if (memberRole != 0) {  //角色不为0时，重置Id为0
                            memberId = 0;
                            updateAccordingRole();
                        }
                    }
                }

                // The save action's state follows the field's emptiness on every edit, separately
                // from the isLinked transitions.
                if (TextUtils.isEmpty(account)) {
                    actionViewDisable();
                } else {
                    mActionView.setEnabled(true);
                    mActionView.setTextColor(ContextCompat.getColor(LinkedAccountActivity.this, R.color.family_themed_primary_color));
                }

            }
        });

        // Shows the role label from the intent before the user picks anything.
        updateAccordingRole();

        updateAvailableRoom(0);

        updateAvailableScene(0);

        // Starts dimmed to match the empty field and isLinked being false.
        llRights.setAlpha(0.4f);
        llRights.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps on the rights row are ignored while the account field is empty.
                if (!isLinked) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // If no homeId was given, or queryMemberInfo has not yet answered, the tap does
                // nothing; the user's choice comes back through onRoleSelected.
                if (homeId != 0 && editorRole != -999) {
                    mLinkAccountPresenter.showRightSettingDialog(LinkedAccountActivity.this, editorRole, memberRole, getCustomRoleId(), homeRoleList);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public IFooterManager getFooterManager(Context context, String pageTag, String groupTag) {
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void loadFinish() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void loadStart() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void linkAccountSuc(String account) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ACCOUNT, account);
        // isAdmin is true for roles 1 and above; role 0 and the -999 default both give false.
        intent.putExtra("isAdmin", memberRole >= 1);
        intent.putExtra(LinkedAccountActivity.KEY_MEMBER_ROLE, memberRole);
        // selectedRooms and selectedRuleIds come from the base class; a null collection is
        // reported as a count of 0.
        intent.putExtra("roomCount", selectedRooms != null ? selectedRooms.size() : 0);
        intent.putExtra("sceneCount", selectedRuleIds != null ? selectedRuleIds.size() : 0);

        intent.putExtra(KEY_CUSTOM_ROLE_JSON, JSON.toJSONString(customRole));

        // With the "rn" extra set, a panelAction route also carries memberId and the account.
        // setResult and back still run in either case.
        if (fromRn) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "linkMember");
            bundle.putLong("memberId", memberId);
            bundle.putString("account", account);
            bundle.putBoolean("isAdmin", memberRole >= 1);
            UrlRouter.execute(UrlRouter.makeBuilder(LinkedAccountActivity.this, "panelAction", bundle));
        }
        setResult(RESULT_LINK_ACCOUNT, intent);
        ActivityUtils.back(this);
    }

    @Override
    public void linkAccountFail(String errorMessage, String errorCode) {

        // The first code gets a single-button notice that does nothing when tapped. The
        // country-mismatch code offers a contact button that runs contactWhenFail. Any other code
        // goes to the generic network error tip.
        if (TextUtils.equals(errorCode, "CAN_NOT_ADD_NOT_SMART_HOME_VERSION_USER")) {
            FamilyDialogUtils.showConfirmDialog(LinkedAccountActivity.this, null, errorMessage, getString(R.string.thing_alert_confirm), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onConfirmClick() {
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else if (TextUtils.equals(errorCode, "USER_DIFFIENT_COUNTRY_URL")) {
            FamilyDialogUtils.showConfirmAndCancelDialog(LinkedAccountActivity.this,
                    errorMessage,
                    null,
                    getString(R.string.contact),
                    getString(R.string.got_it), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            contactWhenFail();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        } else {
            NetworkErrorHandler.showErrorTip( LinkedAccountActivity.this, errorCode, errorMessage);
        }
    }

    @Override
    public void setCountry(String countryCode, String code, boolean isTestEnv) {
        // Joins the two values with a plus sign; for example, "US" and "1" display as "US+1".
        tvCountry.setText(countryCode + "+" + code);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles the result, including the country picked with request code 1,
        // before the base class does.
        mLinkAccountPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onGetFamilyName(String name) {
        // On this path the account comes from the text field, as in contactWhenFail.
        String account = et.getText().toString();
        // The name comes from the presenter's lookup that contactWhenFail starts when familyName
        // is empty.
        String message = String.format(getString(R.string.not_share_family_to_user), name, account);
        UrlRouter.execute(UrlRouter.makeBuilder(LinkedAccountActivity.this, "helpCenter").putString("key", "categorie").putString("hdMsg", message));
    }

    @Override
    public void onRoleSelected(ThingCommonDialog commonDialog, int role, @Nullable CustomRole customRole) {
        // A null customRole clears any earlier custom role, so the next save sends a null custom
        // role id.
        memberRole = role;
        this.customRole = customRole;

        updateAccordingRole();

        // The label is updated before the dialog is dismissed, so the row already shows the new
        // role when the dialog closes.
        commonDialog.dismiss();
    }

    private void updateAccordingRole() {
        // FamilyRightUtils turns the role and the optional custom role into the text shown in the
        // rights row.
        tvRight.setText(FamilyRightUtils.getMemberTypeNameRes(this, memberRole, customRole));
    }

    @Override
    public void onGetEditorInfo(MemberBean memberBean) {
        // Fills in the role that initDate requested when no editor role was passed, which lets the
        // rights row open the role dialog.
        this.editorRole = memberBean.getRole();
    }


}

/*
 * Drives the screen that adds a member to a home. The constructor reads the home id, starting
 * role, family name, an rn flag and an optional JSON custom role from the launching Intent. It
 * then fills in the device's country and asks the family use case for the home's member list, so
 * the current user's role becomes known. The view pushes name, account, country and role into the
 * presenter, generateMemberBean assembles them, and addMember hands the bean to AddMemberModel.
 * The model answers through the inherited mHandler, and handleMessage maps codes 3, 4 and 5 to
 * view callbacks. Activity results bring back a picked country or a contact's phone number.
 */
package com.calverex.smart.family.familymember.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.country.select.api.bean.CountryData;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.base.event.AddMemberEventModel;
import com.calverex.smart.family.base.utils.MemberEventUtils;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.RoomAuthBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.familymember.model.IAddMemberModel;
import com.calverex.smart.family.familymember.model.impl.AddMemberModel;
import com.calverex.smart.family.familymember.view.IAddMemberView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.utils.UmengHelper;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.List;

public class AddMemberPresenter extends RightSettingPresenter {

    /**
     * Also used as the log tag when the member-list query fails.
     */
    public static final String TAG = "AddMemberPresenter";
    private Context mContext;
    private IAddMemberView mView;
    private IAddMemberModel mModel;

    /**
     * Null until a message 4 delivers the newly added member; exposed through getMemberBean.
     */
    private MemberBean memberBean;

    private String memberName = "";

    public static final String KEY_HOME_ID = "homeId";

    public static final String KEY_FAMILY_NAME = "familyName";

    private String mCountryName;
    private String mCountryCode;
    private String mAccount = "";
    /**
     * Starts at 0 and is replaced by the Intent's memberRole extra and by onRoleSelected;
     * addMember treats -1 as a custom role.
     */
    private int memberRole = 0;
    public long homeId = 0;
    public String familyName = "";
    public CustomRole customRoleBean;
    /**
     * Null until queryMemberInfo finds the logged-in user among the home's members; while null,
     * onSettingRights does nothing.
     */
    private Integer editorRole;

    public boolean isRN = false;

    /**
     * Request code passed to the country_list route and matched again in onActivityResult.
     */
    public static final int COUNTRYLIST_SELECT = 1;

    public AddMemberPresenter(Context context, IAddMemberView view, Intent intent) {
        super(context, view);
        mContext = context;
        mView = view;
        homeId = intent.getLongExtra(KEY_HOME_ID, 0);
        // The current value is passed as the default, so a missing extra keeps the role at 0.
        memberRole = intent.getIntExtra("memberRole", memberRole);
        familyName = intent.getStringExtra(KEY_FAMILY_NAME);
        isRN = intent.getBooleanExtra("rn", false);
        String customString = intent.getStringExtra("customRoleJson");
        // Only a non-empty extra is parsed; otherwise customRoleBean stays null and
        // generateMemberBean sets a null custom role.
        if (!TextUtils.isEmpty(customString)) {
            customRoleBean = JSON.parseObject(customString, CustomRole.class);
        }
        // The model is given the handler from RightSettingPresenter, so its results come back
        // through handleMessage below.
        mModel = new AddMemberModel(context, mHandler);
        initCountryInfo();
        queryMemberInfo();
    }

    /**
     * The service is looked up by interface name. If it is absent, both country fields stay null
     * and generateMemberBean falls back to code 86. The initial fill passes true to setCountry,
     * while a user pick in onActivityResult passes false.
     */
    private void initCountryInfo() {
        CountrySelectService countrySelectService = (CountrySelectService)
                MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            CountryData countryData = countrySelectService.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode, true);
        }
    }

    /**
     * A role of -1 with an empty account is rejected locally, with an empty error code and no
     * model call. Any other bean shows loading and goes to the model, whose outcome returns as
     * message 4 or 3.
     */
    public void addMember(MemberBean bean, List<RoomAuthBean> roomAuthList, List<String> roomNameList) {
        // a custom-role member needs an account
        if (bean.getRole() == -1 && TextUtils.isEmpty(bean.getAccount())) {
            mView.addMemberFail(mContext.getString(R.string.family_custom_member_account_empty), "");
        } else {
            mView.loadStart();
            mModel.addMember(bean, roomAuthList, roomNameList);
        }
    }

    /**
     * Builds a new bean from the presenter's current fields on each call. For example, with no
     * country chosen and no service, mCountryCode is null, so the bean gets "86".
     */
    public MemberBean generateMemberBean() {
        MemberBean memberBean = new MemberBean();
        String countryCode = mCountryCode;
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "86";
        }

        memberBean.setMemberName(memberName);
        memberBean.setHomeId(getHomeId());
        memberBean.setCountryCode(countryCode);
        memberBean.setAccount(mAccount);
        memberBean.setRole(memberRole);
        memberBean.setHeadUrl("");
        memberBean.setCustomRole(customRoleBean);
        return memberBean;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Carries a String in Result.obj, which is handed to the view as the family name.
            case 5:
                Result resultSector = (Result) msg.obj;
                mView.onGetFamilyName((String) resultSector.obj);
                break;

            case 4:
                mView.loadFinish();
                Result result = (Result) msg.obj;
                memberBean = (MemberBean) result.obj;
                // The returned bean receives the presenter's custom role before the view and the
                // events see it.
                memberBean.setCustomRole(customRoleBean);
                mView.addMemberSuc(memberBean);

                if (null != memberBean) {
                    // Announces the home id on the SDK event bus and separately sends the member's
                    // name, role, id, avatar and account through MemberEventUtils.
                    ThingSdk.getEventBus().post(new AddMemberEventModel(memberBean.getHomeId()));
                    MemberEventUtils.sendAddMemberEvent(memberBean.getHomeId(), memberBean.getMemberName(), memberBean.getRole(), memberBean.getMemberId(), memberBean.getHeadUrl(), memberBean.getAccount());
                }
                break;

            case 3:
                mView.loadFinish();
                Result resultFail = (Result) msg.obj;
                mView.addMemberFail(resultFail.error, resultFail.errorCode);
                break;
        }
        // Every message, matched or not, also reaches the superclass handler.
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case COUNTRYLIST_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mView.setCountry(mCountryName, mCountryCode, false);
                }
                break;
            // A contact was picked. Its _ID is read from the first row, and the phone table is
            // then queried for rows with that contact id.
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    ContentResolver reContentResolverol = mContext.getContentResolver();
                    Uri contactData = data.getData();
                    if (contactData != null) {
                        Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String contactId = cursor.getString(getColumnIndex(cursor, ContactsContract.Contacts._ID));
                        String phoneNumber = "";
                        //探测联系人电话号码
                        Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                        while (phones.moveToNext()) {
                            phoneNumber = phones.getString(getColumnIndex(phones, ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Each non-empty number is sent to the view in row order, so with
                            // several numbers the last call carries the final one.
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                mView.updateAccount(phoneNumber);
                            }
                        }
                        // Both cursors are closed only after the phone loop has finished.
                        cursor.close();
                        phones.close();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stored for later use by generateMemberBean and by onSettingRights, which needs the custom
     * role id.
     */
    public void onRoleSelected(int role, CustomRole bean) {
        this.memberRole = role;
        this.customRoleBean = bean;
    }


    /**
     * Returns silently unless an account is entered, a role list is given and the editor's role
     * has been loaded. The selected custom role's id, or null, goes to the superclass dialog.
     */
    public void onSettingRights(List<CustomRole> customRoleList) {
        if (TextUtils.isEmpty(mAccount) || customRoleList == null || editorRole == null) {
            //只有当添加用户且账户不为空时才可修改权限
            return;
        }
        Long customRoleId = customRoleBean == null ? null : customRoleBean.getRoleId();
        showRightSettingDialog(mContext, editorRole, memberRole, customRoleId, customRoleList);
    }


    public void selectCountry() {
        UmengHelper.event(mContext, "login_country");
        if (mContext == null) return;
        // The chosen country comes back through onActivityResult under COUNTRYLIST_SELECT.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "country_list").setRequestCode(COUNTRYLIST_SELECT));
    }

    /**
     * The role picker is shown at full opacity once an account exists and dimmed to 0.4 when it is
     * empty.
     */
    public void setAccount(String account) {
        mAccount = account;
        if (!TextUtils.isEmpty(account)) {
            if (mView != null) {
                mView.onPickRoleViewAlpha(1.0f);
            }
        } else {
            if (mView != null) {
                mView.onPickRoleViewAlpha(0.4f);
            }
        }
    }

    /**
     * Returns -1 for a null cursor; otherwise the cursor's own index is never lowered below -1.
     */
    private int getColumnIndex(Cursor cursor, String columnName) {
        if (null == cursor) {
            return -1;
        }

        return Math.max(cursor.getColumnIndex(columnName), -1);
    }

    /**
     * Runs asynchronously from the constructor using the home id known at that moment. On success
     * it records the role of the first member whose uid matches the logged-in user. On error it
     * only logs, leaving editorRole null.
     */
    private void queryMemberInfo() {
        FamilyManagerCoreKit.getFamilyUseCase().getFamilyMemberList(getHomeId(), new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
            @Override
            public void onError(String code, String error) {
                AfterMarketUtils.logErrorConcat("query family member list error ", code, " ", error, TAG);
            }

            @Override
            public void onSuccess(BizResponseData<List<MemberBean>> result) {
                User user = PluginManager.service(IThingUserPlugin.class).getUserInstance().getUser();
                String userId = user != null ? user.getUid() : null;
                // the current user's role in this home decides which rights can be edited
                for (MemberBean bean : result.data) {
                    if (TextUtils.equals(userId, bean.getUid())) {
                        editorRole = bean.getRole();
                        break;
                    }
                }
            }
        });
    }

    /**************************************************set && get****************************************************/

    public String getAccount() {
        return mAccount;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getHomeId() {
        return homeId;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public boolean isRN() {
        return isRN;
    }

    /**************************************************override****************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void requestFamilyName(long homeId) {
        mModel.requestFamilyName(homeId);
    }

    /**
     * Affects later generateMemberBean calls; the member-list query already ran with the earlier
     * id.
     */
    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }


}

package com.calverex.smart.family.familymember.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.country.select.api.bean.CountryData;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.familymember.activity.LinkedAccountActivity;
import com.calverex.smart.family.familymember.view.ILinkAccountView;
import com.calverex.smart.interior.api.IThingUserPlugin;

import java.util.List;

/**
 * Links the home member the page was opened for (its home and member id in the page's intent) to
 * the registered account typed in its country, with the role chosen; also reads the home's name
 * and the signed-in user's role in it.
 */
public class LinkAccountPresenter extends RightSettingPresenter {

    static final String API_MEMBER_LINK = "thing.m.location.member.account.link";
    private static final int COUNTRYLIST_SELECT = 1;

    private final Context mContext;
    private final ILinkAccountView mView;
    private final LinkBusiness mBusiness = new LinkBusiness();
    private String mCountryCode;

    public LinkAccountPresenter(Context context, ILinkAccountView view) {
        super(context, view);
        mContext = context;
        mView = view;
    }

    private Intent intent() {
        return ((Activity) mContext).getIntent();
    }

    private long homeId() {
        return intent().getLongExtra(LinkedAccountActivity.KEY_HOME_ID, 0L);
    }

    /** The country the phone is set to, as the country select module gives it. */
    public void initCountryInfo() {
        CountrySelectService service = MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (service != null) {
            CountryData data = service.getCountryData(mContext);
            mCountryCode = data.getCountryCode();
            mView.setCountry(data.getCountryName(), mCountryCode, false);
        }
    }

    /** A country picked on the country list. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COUNTRYLIST_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            mCountryCode = data.getStringExtra("PHONE_CODE");
            mView.setCountry(data.getStringExtra("COUNTRY_NAME"), mCountryCode, false);
        }
    }

    public void requestFamilyName(long homeId) {
        FamilyManagerCoreKit.getFamilyUseCase().getFamilyDetail(homeId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onSuccess(BizResponseData<FamilyBean> data) {
                mView.onGetFamilyName(data.data.getFamilyName());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    /** The signed-in user's member record in the home. */
    public void queryMemberInfo() {
        FamilyManagerCoreKit.getFamilyUseCase().getFamilyMemberList(homeId(), new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess(BizResponseData<List<MemberBean>> result) {
                User user = PluginManager.service(IThingUserPlugin.class).getUserInstance().getUser();
                String userId = user != null ? user.getUid() : null;
                for (MemberBean bean : result.data) {
                    if (TextUtils.equals(userId, bean.getUid())) {
                        mView.onGetEditorInfo(bean);
                        return;
                    }
                }
            }
        });
    }

    public void onLinkAccount(String account, int memberRole, Long customRoleId) {
        mView.loadStart();
        ApiParams params = new ApiParams(API_MEMBER_LINK, "1.0", true);
        params.setGid(homeId());
        params.putPostData("gid", homeId());
        params.putPostData("memberId", intent().getLongExtra(LinkedAccountActivity.KEY_MEMBER_ID, 0L));
        params.putPostData("account", account);
        params.putPostData("countryCode", TextUtils.isEmpty(mCountryCode) ? "86" : mCountryCode);
        params.putPostData("role", memberRole);
        if (customRoleId != null) {
            params.putPostData("customRoleId", customRoleId);
        }
        mBusiness.link(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                mView.loadFinish();
                mView.linkAccountFail(bizResponse.getErrorMsg(), bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                mView.loadFinish();
                mView.linkAccountSuc(account);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBusiness.onDestroy();
    }

    private static final class LinkBusiness extends Business {
        void link(ApiParams params, ResultListener<Boolean> listener) {
            asyncRequestBoolean(params, listener);
        }
    }
}

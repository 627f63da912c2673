/*
 * Observer for the personal-information list page that applies LiveData results to
 * SecretUserInfoScanActivity, with its mode choosing the data type. Mode 0 takes a UserInfoBean
 * and fills the profile views; mode 1, and any other mode, takes a list of addresses, copies it
 * into the activity's addressList and shows the address dialog. Both modes hide the loading
 * indicator first, so loading ends even when the value is null.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.AppUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;
import com.syverio.commonutilslib.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoScanObserver implements Observer {
    public final int mode;
    public final SecretUserInfoScanActivity activity;

    public UserInfoScanObserver(SecretUserInfoScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        SecretUserInfoScanActivity activity;
        switch (mode) {
            case 0:
                // 个人信息返回
                activity = this.activity;
                // The raw Observer makes this an unchecked cast; a value of another type fails
                // here with ClassCastException.
                UserInfoBean userInfo = (UserInfoBean) obj;
                activity.hideCommonLoading();
                if (userInfo != null) {

                    // The version name comes from the app rather than the response, but it is set
                    // only when user info is non-null.
                    activity.versionView.setText(AppUtil.getVersionName(activity));

                    // 图片
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = activity.avatarView;
                    builder.url = userInfo.getImgUrl();
                    builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    g_2.g(builder);

                    activity.nickView.setText(userInfo.getNickname());
                    activity.mobileView.setText(userInfo.getPhone());

                    int sex = userInfo.getGender();
                    // Gender 1 maps to man, 0 to woman and -1 to secret; any other value leaves
                    // the previous text.
                    switch (sex) {
                        case 1:
                            activity.sexView.setText(activity.getResources().getString(R.string.user_info_sex_man));
                            break;
                        case 0:
                            activity.sexView.setText(activity.getResources().getString(R.string.user_info_sex_women));
                            break;
                        case -1:
                            activity.sexView.setText(activity.getResources().getString(R.string.user_info_sex_secret));
                            break;
                    }

                    activity.birthView.setText(userInfo.getBirthday());
                    // The parts are joined with spaces, and a null part shows as empty text.
                    activity.addressView.setText(StringUtil.nullToEmpty(userInfo.getProvince()) + " "
                            + StringUtil.nullToEmpty(userInfo.getCity()) + " "
                            + StringUtil.nullToEmpty(userInfo.getDistrict()));

                    // An empty or null intro hides the view rather than showing blank text.
                    if (TextUtils.isEmpty(userInfo.getUserIntro())) {
                        activity.introduceView.setVisibility(View.GONE);
                    } else {
                        activity.introduceView.setText(userInfo.getUserIntro());
                        activity.introduceView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
            default:
                // 地址列表返回
                activity = this.activity;
                List<MyAddressBean.AddressListBean> addressList = (List<MyAddressBean.AddressListBean>) obj;
                activity.hideCommonLoading();
                // A fresh list each time gives the activity its own copy; a null or empty response
                // yields an empty list, which the dialog shows as its empty state.
                activity.addressList = new ArrayList<>();
                if (addressList != null && addressList.size() > 0) {
                    activity.addressList.addAll(addressList);
                }
                // The helper is shared with showMyAddressList, so both paths show the same dialog.
                if (activity.addressDialogHelper == null) {
                    activity.addressDialogHelper = new SecretAddressListDialogHelper(activity);
                }
                activity.addressDialogHelper.showAddressList(activity.addressList);

                break;
        }
    }
}

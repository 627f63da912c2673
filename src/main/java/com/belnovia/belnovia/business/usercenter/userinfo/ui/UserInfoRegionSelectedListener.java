package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

/**
 * The profile's area picker result: the picked province, city and district are saved right away
 * with the rest of the profile form. The save result comes back through the activity's save
 * observer, a failure through FailureCallback type 0.
 */
public final class UserInfoRegionSelectedListener extends OnRegionItemClickListener {
    public final UserInfoActivity owner;

    public UserInfoRegionSelectedListener(UserInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRegionSelected(BaseAddressParam param) {
        // On a null selection the names from the previous pick are sent again.
        if (param != null) {
            owner.provinceName = param.getProvinceName();
            owner.cityName = param.getCityName();
            owner.districtName = param.getDistricName();
        }
        owner.editRequestForm.setProvince(owner.provinceName);
        owner.editRequestForm.setCity(owner.cityName);
        owner.editRequestForm.setDistrict(owner.districtName);
        owner.showCommonLoading();
        owner.userInfoViewModel.editUserInfo(owner.editRequestForm, new FailureCallback(this, 0));
    }
}

package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.MemberBean;

/**
 * The add-member screen as its presenter sees it.
 */
public interface IAddMemberView extends IRightSettingView {

    void setCountry(String countryName, String countryCode, boolean accountEnable);

    void updateAccount(String account);

    void loadStart();

    void loadFinish();

    void addMemberFail(String msg, String errorCode);

    void addMemberSuc(MemberBean memberBean);

    void onGetFamilyName(String familyName);

    void onPickRoleViewAlpha(float alpha);
}

package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.MemberBean;

/**
 * The page that links a home member to a registered account, as its presenter sees it.
 */
public interface ILinkAccountView extends IRightSettingView {

    /** The country the account is in: shown as its name and phone code. */
    void setCountry(String countryCode, String code, boolean isTestEnv);

    void loadStart();

    void loadFinish();

    void linkAccountSuc(String account);

    void linkAccountFail(String errorMessage, String errorCode);

    void onGetFamilyName(String name);

    /** The signed-in user as a member of the home, whose role decides which roles can be given. */
    void onGetEditorInfo(MemberBean memberBean);

    void updateAvailableRoom(int roomCount);

    void updateAvailableScene(int sceneCount);
}

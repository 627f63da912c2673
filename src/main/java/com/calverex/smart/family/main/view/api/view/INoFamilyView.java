package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.family.bean.FamilyBean;

/** The page shown while the user has no home: a default home is made for them, or retried. */
public interface INoFamilyView extends IView {
    void onFamilyCreateFailed();

    void showInvitationDialog(FamilyBean familyBean);

    void createSuc(FamilyBean home);

    void createFail(String errorCode, String error);
}

package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.family.bean.FamilyBean;

import java.util.List;

/** The home management screen: the user's homes, and where a chosen home goes on to. */
public interface IFamilyManageView extends IView {
    void updateData(List<FamilyBean> dataList);

    void toFamilySetting(FamilyBean familyBean);

    void toAddFamily(FamilyBean familyBean);

    void saveSuc();

    void saveFail(String errorCode, String errorMsg);
}

package com.calverex.smart.familylist.ui.view;

import com.calverex.smart.familylist.ui.bean.FamilyItem;

import java.util.List;

/** The family-switch popup as its presenter drives it. */
public interface IHomeFuncView {
    void showDialog();

    void updateList(List<FamilyItem> items);

    void getListFailed(String errorCode, String errorMessage);
}

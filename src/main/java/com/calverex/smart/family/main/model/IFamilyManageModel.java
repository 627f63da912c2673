package com.calverex.smart.family.main.model;

import com.calverex.smart.family.bean.FamilyBean;

/**
 * Loads the user's homes for the home management screen; results come back as handler messages.
 */
public interface IFamilyManageModel {
    void getFamilyBean();

    void getFamilyBeanWithRoom(long familyId, FamilyBean familyBean);

    void getFamilyExtraInfo(long homeId);

    void onDestroy();
}

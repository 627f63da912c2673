package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;

import java.util.List;

/** The form that makes a home or fills in an incomplete one: its name, place and rooms. */
public interface IAddFamilyView extends IView {
    List<RoomCheckBean> getData();

    void notifyDataChange(List<RoomCheckBean> data);

    void getDefaultRoomFail(String errorCode, String error);

    void createSuc(FamilyBean familyBean);

    void createFail(String errorCode, String error);

    void updateSuc(FamilyBean familyBean);

    void updateFail(String errorCode, String error);
}

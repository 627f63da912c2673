package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.family.bean.TRoomBean;

import java.util.List;

/** The name entry screen (a new room, a home's or a room's new name) and the names it offers. */
public interface IUpdateNameView extends IView {
    void saveSuc(TRoomBean bean);

    void saveOtherSuc();

    void updateSuc();

    void updateRoomSuc();

    void updateFail(String code, String msg);

    void updateRoomNames(List<String> names);

    void showKeyBord();

    void hideIMM();
}

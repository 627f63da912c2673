/*
 * Serves the user-info screen in two roles, chosen by type: it observes server failures, and it
 * listens for selections in the sex and birth-date wheel pickers (types 3 and 4). A selection
 * stores the chosen positions on the activity and writes the value into the shared
 * editRequestForm. It then shows loading and calls editUserInfo, passing a new instance of this
 * class (type 5 or 6) as the failure handler. On failure, every type except 0 hides the loading
 * indicator. Types 0 and 1 toast the server message, and the others show a fixed failure tip.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * description : 回调
 */
public final class UserInfoCallback implements BaseViewModel.IServerFailureObserver, OnSelectChangedListener {
    public final UserInfoActivity activity;
    public final int type;

    public UserInfoCallback(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        if (this.type == 0) {
            // Type 0 only toasts the server's message and leaves any loading indicator untouched.
            activity.showToast(msg);
        } else if (this.type == 1) {
            activity.hideCommonLoading();
            activity.showToast(msg);
        } else if (this.type == 2) {
            activity.hideCommonLoading();
            activity.showToastWithTip("修改失败", activity.getString(R.string.icon_font_fail));
        } else if (this.type == 5) {
            activity.hideCommonLoading();
            activity.showToastWithTip("修改失败", activity.getString(R.string.icon_font_fail));
        } else {
            activity.hideCommonLoading();
            activity.showToastWithTip("修改失败", activity.getString(R.string.icon_font_fail));
        }
    }

    @Override
    public final void onSelectChanged(int[] selectedIndex) {
        if (this.type == 3) {
            activity.showCommonLoading();
            // 性别
            activity.selectedSexIndex = selectedIndex[0];
            // selectedIndex[0] must be a valid position in sexOptions. The option's id, not its
            // list position, is what goes into the form.
            int selectedId = activity.sexOptions.get(selectedIndex[0]).getId();
            activity.editRequestForm.setSex(selectedId);
            activity.userInfoViewModel.editUserInfo(activity.editRequestForm, new UserInfoCallback(activity, 5));
        } else {
            activity.showCommonLoading();
            // 出生年月
            activity.currentYear = selectedIndex[0];
            activity.currentMonth = selectedIndex[1];
            activity.currentDay = selectedIndex[2];
            int selectedYear = activity.yearOptions.get(selectedIndex[0]).getId();
            // Month and day are read through the fields just assigned, so they equal
            // selectedIndex[1] and selectedIndex[2].
            int selectedMonth = activity.monthOptions.get(activity.currentMonth).getId();
            int selectedDay = activity.dayOptions.get(activity.currentDay).getId();
            Logger.d("month : " + selectedMonth + "-----year : " + selectedYear);
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, so the one-based month id is lowered by one. For
            // example, year id 1990, month id 3 and day id 15 give the string 1990-03-15.
            c.set(selectedYear, selectedMonth - 1, selectedDay, 0, 0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            String date = simpleDateFormat.format(c.getTime());
            // editRequestForm is the activity's shared form, so values set by earlier selections
            // stay on it and are sent along.
            activity.editRequestForm.setBirthday(date);
            activity.userInfoViewModel.editUserInfo(activity.editRequestForm, new UserInfoCallback(activity, 6));
        }
    }
}

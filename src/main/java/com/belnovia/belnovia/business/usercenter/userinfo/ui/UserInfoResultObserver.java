/*
 * Reacts to LiveData results on the profile screens, chosen by type. Type 0 fills UserInfoActivity
 * from a loaded UserInfoBean, and type 1 handles a saved edit on UserInfoActivity. Any other value
 * handles a saved edit on UserInfoEditActivity. Each branch casts the activity field to its
 * concrete screen, so type and activity must match. Type 0 also turns the birthday string into
 * positions in the year, month and day option lists, so a birth picker built afterwards opens on
 * the stored date. Type 1 reloads the profile after a save, and the last branch returns the edited
 * text to the caller.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.syverio.commonutilslib.StringUtil;

/**
 * description : 保存结果观察者
 */
public final class UserInfoResultObserver implements Observer {
    public final AppBaseActivity activity;
    public final int type;

    public UserInfoResultObserver(AppBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        if (this.type == 0) {
            UserInfoActivity activity = (UserInfoActivity) this.activity;
            UserInfoBean data = (UserInfoBean) object;

            // Loading is hidden before the null check, so it also ends when the data is null.
            activity.hideCommonLoading();
            if (data != null) {
                //显示用户信息
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = activity.avatarView;
                builder.url = data.getImgUrl();
                builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                g_2.g(builder);
                activity.nickText.setText(data.getNickname());
                activity.mobileText.setText(data.getPhone());
                // Gender codes map to sex option positions: -1 to 0, 0 to 1 and 1 to 2. Any other
                // code leaves both the text and selectedSexIndex unchanged.
                switch (data.getGender()) {
                    case -1: //未知
                        activity.sexText.setText(activity.getResources().getString(R.string.user_info_sex_secret));
                        activity.selectedSexIndex = 0;
                        break;
                    case 0: //女
                        activity.sexText.setText(activity.getResources().getString(R.string.user_info_sex_women));
                        activity.selectedSexIndex = 1;
                        break;
                    case 1: //男
                        activity.sexText.setText(activity.getResources().getString(R.string.user_info_sex_man));
                        activity.selectedSexIndex = 2;
                        break;
                }
                activity.birthText.setText(data.getBirthday());
                // A null part shows as empty text.
                activity.addressText.setText(StringUtil.nullToEmpty(data.getProvince()) + " "
                        + StringUtil.nullToEmpty(data.getCity()) + " "
                        + StringUtil.nullToEmpty(data.getDistrict()));
                // An empty or null introduction hides its view instead of showing blank text.
                if (TextUtils.isEmpty(data.getUserIntro())) {
                    activity.introduceText.setVisibility(View.GONE);
                } else {
                    activity.introduceText.setText(data.getUserIntro());
                    activity.introduceText.setVisibility(View.VISIBLE);
                }
                // 获取出生年月
                String birth = data.getBirthday();
                if (!TextUtils.isEmpty(birth)) {
                    // 将数据转换为数组
                    final String[] birthDatas = birth.split("-");
                    if (birthDatas.length == 3) { // 该条件判断是否日期格式为 yyyy-MM-dd
                        // Positions change only when the option lists are loaded. If no id
                        // matches, the current index keeps its earlier value, and if several
                        // match, the last one wins.
                        if (activity.yearOptions != null && activity.yearOptions.size() > 0) {
                            for (int i = 0; i < activity.yearOptions.size(); i++) {
                                // The year is compared as text; for example, "1990" matches the
                                // option with id 1990.
                                if (birthDatas[0].equals(activity.yearOptions.get(i).getId() + "")) {
                                    activity.currentYear = i;
                                }
                            }
                        }
                        if (activity.monthOptions != null && activity.monthOptions.size() > 0) {
                            for (int i = 0; i < activity.monthOptions.size(); i++) {
                                // Month ids below 10 are zero-padded to match the stored text; for
                                // example, id 3 becomes "03" and matches the middle part of
                                // "1990-03-15".
                                String monthStr = activity.monthOptions.get(i).getId() < 10 ? "0" + activity.monthOptions.get(i).getId() : activity.monthOptions.get(i).getId() + "";
                                if (birthDatas[1].equals(monthStr)) {
                                    activity.currentMonth = i;
                                }
                            }
                        }
                        if (activity.dayOptions != null && activity.dayOptions.size() > 0) {
                            for (int i = 0; i < activity.dayOptions.size(); i++) {
                                // Day ids are padded the same way; for example, id 5 becomes "05"
                                // and matches "2000-01-05".
                                String monthStr = activity.dayOptions.get(i).getId() < 10 ? "0" + activity.dayOptions.get(i).getId() : activity.dayOptions.get(i).getId() + "";
                                if (birthDatas[2].equals(monthStr)) {
                                    activity.currentDay = i;
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.type == 1) {
            UserInfoActivity activity = (UserInfoActivity) this.activity;
            BaseBean data = (BaseBean) object; //修改一个用户信息结果

            // Loading is hidden for the toast and then shown again for the profile reload that
            // follows.
            activity.hideCommonLoading();
            activity.showToastWithTip("修改成功", activity.getString(R.string.icon_font_success));
            activity.showCommonLoading();
            // If the reload fails, UserInfoCallback type 1 hides loading and toasts the server's
            // message.
            activity.userInfoViewModel.loadUserInfo(new UserInfoCallback(activity, 1));
        } else {
            UserInfoEditActivity activity = (UserInfoEditActivity) this.activity;
            BaseBean data = (BaseBean) object; //修改个人信息结果

            activity.hideCommonLoading();
            activity.showToastWithTip("修改成功", activity.getString(R.string.icon_font_success));
            Intent intent = new Intent();
            // The result key depends on editType: 1 returns the nickname, and any other value
            // returns the introduction text.
            if (activity.editType == 1) {
                intent.putExtra("key_edit_nick_request_code", activity.nickInput.getText());
            } else {
                intent.putExtra("key_edit_intro_request_code", activity.introduceInput.getText().toString());
            }
            // RESULT_OK carries the new text back to the caller before the screen finishes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}

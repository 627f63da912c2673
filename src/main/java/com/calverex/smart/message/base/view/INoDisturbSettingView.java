package com.calverex.smart.message.base.view;

import java.util.Set;

/**
 * The do-not-disturb period page as NoDisturbSettingPresenter drives it: the saving progress, a
 * saved period, and the repeat days and devices chosen on the pages it opens.
 */
public interface INoDisturbSettingView {

    void saveAlarmSuccess();

    void setRepeateTime(String repeateTime);

    void setSelectedDevice(Set<String> deviceIds);

    void showLoading(boolean isShow);
}

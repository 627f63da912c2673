package com.calverex.smart.panel.newota.view;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/** The firmware upgrade page as its presenter drives it. */
public interface IOtaUpdateView {
    void onStatusChanged(int status);

    void setOTAStatus(int otaStatus);

    void setMaxProgress(int maxProgress);

    void setCurrentProgress(int currentProgress);

    void setProgressBarLeftText(boolean show, String text);

    void setProgressBarRightText(boolean show, String text);

    void showProgressBar();

    void hideProgressBar();

    void showAutoUpgradeStateAfterChange(boolean isAutoUpdate);

    void showLatestVersionUI(String version);

    void hideLatestVersionUI();

    void showLoadingView();

    void hideLoadingView();

    void showOperationButton();

    void hideOperationButton();

    void showStatusToast(String tips);

    void showDialog(String title, String content, BooleanConfirmAndCancelListener booleanConfirmAndCancelListener);

    void showDialog(String title, String content, String leftBtnText, String rightBtnText, BooleanConfirmAndCancelListener booleanConfirmAndCancelListener);

    void showUpdatingUI();

    void hideUpdatingUI();

    void setDescription(String description);

    void setTitleText(String title);

    void setSubTitle(String subTitle);

    void setOperationButtonText(String buttonText);

    void setShowNotUpdateTip();

    void setNotUpdateTipText(String tipText);

    void setAutoUpgradeDescText(String descText);
}

package com.calverex.netdiagnosis.panel.bean;

/**
 * One row of the device network check: what is checked (checkName), its result line and the
 * advice shown under it, the icon of its result (resId) and, while it runs, the turning
 * background of the icon (resBackId, 0 when none).
 */
public class NetworkCheckBean {
    private String checkName;
    private String resultCheckName;
    private String checkTips;
    private int resId;
    private int resBackId;
    /** The check of this row has ended. */
    private boolean finishedCheck;
    /** The check of this row has passed. */
    private boolean checked;
    /** The row is shown as a result (icon on the left, advice shown). */
    private boolean showLeft;

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getResultCheckName() {
        return resultCheckName;
    }

    public void setResultCheckName(String resultCheckName) {
        this.resultCheckName = resultCheckName;
    }

    public String getCheckTips() {
        return checkTips;
    }

    public void setCheckTips(String checkTips) {
        this.checkTips = checkTips;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResBackId() {
        return resBackId;
    }

    public void setResBackId(int resBackId) {
        this.resBackId = resBackId;
    }

    public boolean isFinishedCheck() {
        return finishedCheck;
    }

    public void setFinishedCheck(boolean finishedCheck) {
        this.finishedCheck = finishedCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowLeft() {
        return showLeft;
    }

    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }
}

/*
 * Holds the result of a completed payment: order identity, the amount paid, the status, display
 * switches for follow-up screens, a toast prompt and a small lottery summary. No field carries
 * @JSONField, so any JSON mapping relies on the JavaBean property names of the getters and
 * setters. getPaidFee is the only accessor with logic; it turns a null or empty amount into an
 * empty string.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Describe：支付完成BEAN
 */

public class PayCompleteBean implements INoProguard {
    private String createdAt;//时间
    private String id;
    /**
     * id is a String and idRaw is an int. They are stored independently, and nothing here keeps
     * them in step.
     */
    private int idRaw;
    /**
     * The accessors are named setWhiteCustom and isWhiteCustom, so under JavaBean naming the
     * property is whiteCustom, not isWhiteCustom.
     */
    private boolean isWhiteCustom;//是否是白名单客户
    /**
     * Inside this class, LotteryBean refers to the nested PayCompleteBean.LotteryBean below. It
     * shadows the top-level LotteryBean of the same package and holds only a count and a point
     * list.
     */
    private LotteryBean lottery;//抽奖
    private String orderNo;//订单号
    private String paidFee;//支付多少钱
    private int payStatus;//支付状态
    private boolean showFreshmanTrack;
    private boolean showLottery;//是否显示抽奖
    private boolean showSpringWindow;
    private boolean showUpgradeVIP;//升级VIP
    private ToastInfoBean toastInfo;//提示
    private String updatedAt;//修改日期

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public int getIdRaw() {
        return idRaw;
    }

    public LotteryBean getLottery() {
        return lottery;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaidFee() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so this getter never
        // returns null. For example, null gives "", while "12.50" is returned unchanged. A string
        // of spaces is not empty and passes through as it is.
        return TextUtils.isEmpty(paidFee) ? "" : paidFee;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public ToastInfoBean getToastInfo() {
        return toastInfo;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isShowFreshmanTrack() {
        return showFreshmanTrack;
    }

    public boolean isShowLottery() {
        return showLottery;
    }

    public boolean isShowSpringWindow() {
        return showSpringWindow;
    }

    public boolean isShowUpgradeVIP() {
        return showUpgradeVIP;
    }

    public boolean isWhiteCustom() {
        return isWhiteCustom;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdRaw(int idRaw) {
        this.idRaw = idRaw;
    }

    public void setLottery(LotteryBean lottery) {
        this.lottery = lottery;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setShowFreshmanTrack(boolean showFreshmanTrack) {
        this.showFreshmanTrack = showFreshmanTrack;
    }

    public void setShowLottery(boolean showLottery) {
        this.showLottery = showLottery;
    }

    public void setShowSpringWindow(boolean showSpringWindow) {
        this.showSpringWindow = showSpringWindow;
    }

    public void setShowUpgradeVIP(boolean showUpgradeVIP) {
        this.showUpgradeVIP = showUpgradeVIP;
    }

    public void setToastInfo(ToastInfoBean toastInfo) {
        this.toastInfo = toastInfo;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWhiteCustom(boolean whiteCustom) {
        isWhiteCustom = whiteCustom;
    }

    /**
     * Holds a draw summary: lotteryCount as an int and pointList as a list of boxed Integers. The
     * list is null when missing, and unboxing a null element would throw.
     */
    public static class LotteryBean implements INoProguard {
        private int lotteryCount;
        private List<Integer> pointList;

        public int getLotteryCount() {
            return lotteryCount;
        }

        public List<Integer> getPointList() {
            return pointList;
        }

        public void setLotteryCount(int lotteryCount) {
            this.lotteryCount = lotteryCount;
        }

        public void setPointList(List<Integer> pointList) {
            this.pointList = pointList;
        }
    }

    /**
     * Holds the data for the toast prompt. amount is a float, so a decimal such as 0.1 is stored
     * only approximately. type is an int whose values are not decoded here.
     */
    public static class ToastInfoBean implements INoProguard {
        private float amount;
        private String effectTime;
        private int point;
        private int type;

        public float getAmount() {
            return amount;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public int getPoint() {
            return point;
        }

        public int getType() {
            return type;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Event payload grouping a String and two ints, all three set together by the constructor and each
 * replaceable alone through its own setter. Nothing is checked, so a null string or any int value
 * is stored as given.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

public class TelsaTiaGroupBuyEventBean extends BaseEventBean {

    private String mOno;
    private int mUserId;
    private int mAggStatus;

    public TelsaTiaGroupBuyEventBean(String mOno, int mUserId, int mAggStatus) {
        this.mOno = mOno;
        this.mUserId = mUserId;
        this.mAggStatus = mAggStatus;
    }

    public int getmAggStatus() {
        return mAggStatus;
    }

    public String getmOno() {
        return mOno;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setmAggStatus(int mAggStatus) {
        this.mAggStatus = mAggStatus;
    }

    public void setmOno(String mOno) {
        this.mOno = mOno;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }
}

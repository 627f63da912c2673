package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;

/**
 * The user's alarm call or SMS service: whether it was bought, whether it has run out of time, and
 * how many alarm calls or messages it has left.
 */
public class AlarmTimesCount implements Serializable {
    private boolean purchased;
    private boolean expired;
    private int remainTimes;

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }
}

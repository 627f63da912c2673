/*
 * Holds two training counters, the remaining count and the total count, as plain mutable ints that
 * TrainAuthorityParser fills from a response and toString prints.
 */
package com.iflytek.voiceplatform.entities;

public class TrainAuthority {
    /**
     * Both counters stay 0 until a setter runs, and nothing here keeps the left count at or below
     * the total.
     */
    private int mTrainLeftTimes;
    private int mTrainTotalTimes;

    @Override
    public String toString() {
        return new StringBuilder("TrainAuthority{")
                .append("trainLeftTimes=").append(mTrainLeftTimes)
                .append(", trainTotalTimes=").append(mTrainTotalTimes)
                .append('}').toString();
    }

    public int getTrainLeftTimes() {
        return mTrainLeftTimes;
    }

    public int getTrainTotalTimes() {
        return mTrainTotalTimes;
    }

    public void setTrainLeftTimes(int trainLeftTimes) {
        this.mTrainLeftTimes = trainLeftTimes;
    }

    public void setTrainTotalTimes(int trainTotalTimes) {
        this.mTrainTotalTimes = trainTotalTimes;
    }
}

package com.qn.device.constant;

/**
 * Training goal of a user, used with UserShape for athlete body-fat formulas. The ordinal is
 * written into parcels (QNUser), so the order must stay.
 */
public enum UserGoal {
    GOAL_NONE,
    POWER_OFTEN_EXERCISE;

    /**
     * The code the SDK logs and sends for this value (its position in the list).
     */
    public int getCode() {
        return ordinal();
    }
}

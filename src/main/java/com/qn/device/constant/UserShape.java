package com.qn.device.constant;

/**
 * Body shape of a user, used with UserGoal for athlete body-fat formulas. The ordinal is written
 * into parcels (QNUser), so the order must stay.
 */
public enum UserShape {
    SHAPE_NONE,
    SHAPE_STRONG;

    /**
     * The code the SDK logs and sends for this value (its position in the list).
     */
    public int getCode() {
        return ordinal();
    }
}

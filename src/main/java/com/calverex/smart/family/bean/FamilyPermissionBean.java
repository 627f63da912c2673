package com.calverex.smart.family.bean;

/**
 * Whether a home manages member rights in detail (permState 1) or not.
 */
public class FamilyPermissionBean {
    private int permState;

    public int getPermState() {
        return permState;
    }

    public void setPermState(int permState) {
        this.permState = permState;
    }
}

package com.calverex.smart.family.bean;

/**
 * Whether a home manages member rights in detail (permState 1) or not, and how it is turned on
 * (permType 1: always on; 2: by the owner; 3: with a password).
 */
public class FamilyPermissionBean {
    private int permState;
    private int permType;

    public int getPermType() {
        return permType;
    }

    public void setPermType(int permType) {
        this.permType = permType;
    }

    public int getPermState() {
        return permState;
    }

    public void setPermState(int permState) {
        this.permState = permState;
    }
}

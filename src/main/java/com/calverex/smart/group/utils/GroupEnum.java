package com.calverex.smart.group.utils;

/**
 * What a group screen is doing: nothing decided yet, creating a new group or editing one.
 */
public enum GroupEnum {
    NONE,
    CREATE,
    EDIT
}

package com.calverex.group_ui_api;

/** What asking for a group page gave: no such device or group, grouping refused, or the page opened. */
public enum GroupState {
    NONE,
    NOT_SUPPORT,
    SUPPORT
}

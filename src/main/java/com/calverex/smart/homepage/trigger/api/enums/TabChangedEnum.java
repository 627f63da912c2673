package com.calverex.smart.homepage.trigger.api.enums;

/** What happened to the home page's tab: it was entered or left. */
public enum TabChangedEnum {
    TAB_ENTER,
    TAB_LEAVE
}

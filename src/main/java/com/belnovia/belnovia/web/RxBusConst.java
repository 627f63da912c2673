package com.belnovia.belnovia.web;

/**
 * Keys of the events sent through RxbusSubject.
 */
public final class RxBusConst {

    /** Asks the main screen to select one of its tabs; the data names the tab. */
    public static final String HOME_SELECT_TAB = "home_select_tab";

    private RxBusConst() {
    }
}

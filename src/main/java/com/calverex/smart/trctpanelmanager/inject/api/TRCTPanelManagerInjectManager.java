package com.calverex.smart.trctpanelmanager.inject.api;

/** Holds the RN panel manager's injection, if one was registered. */
public final class TRCTPanelManagerInjectManager {

    private static final TRCTPanelManagerInjectManager INSTANCE = new TRCTPanelManagerInjectManager();

    private volatile ITRCTPanelManagerInject managerInject;

    private TRCTPanelManagerInjectManager() {
    }

    public static TRCTPanelManagerInjectManager getInstance() {
        return INSTANCE;
    }

    /** The registered injection, null when none was. */
    public ITRCTPanelManagerInject managerInject() {
        return managerInject;
    }
}

package com.calverex.smart.trctpanelmanager.inject.api;

/** What the app injects into the RN panel manager (registered through TRCTPanelManagerInjectManager). */
public interface ITRCTPanelManagerInject {
}

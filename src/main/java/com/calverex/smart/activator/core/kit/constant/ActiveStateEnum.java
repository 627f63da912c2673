/*
 * Lists the stages an activation moves through, from finding and binding a device to three
 * commissioning steps.
 */
package com.calverex.smart.activator.core.kit.constant;

public enum ActiveStateEnum {
    ON_FIND("onFind"),
    ON_BIND("onBind"),
    COMMISSION_STATE_NOCSIGNING("COMMISSIONING_STATE_NOCSigning"),
    COMMISSION_STATE_COMMISSION("COMMISSIONING_STATE_Commissioning"),
    COMMISSION_STATE_ACTIVATING("COMMISSIONING_STATE_Activating");

    ActiveStateEnum(String value) {

    }
}

/*
 * Builds a UI id from bizId according to bizType: 6 prefixes "dev-", 5 prefixes "group-", and
 * anything else, including the default -1, returns bizId alone.
 */
package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;

public class DeviceAndGroupIdBean implements Serializable {
    public String bizId = "";
    public int bizType = -1;


    public String getUIBeanId() {
        switch (bizType) {
            case 6:
                return "dev-" + bizId;
            case 5:
                return "group-" + bizId;
            default:
                return bizId;
        }
    }
}

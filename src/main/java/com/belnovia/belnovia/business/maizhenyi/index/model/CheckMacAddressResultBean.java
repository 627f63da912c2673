/*
 * Holds the server's answer to the device_valid check, mapping the JSON key is_valid onto an int
 * flag rather than a boolean.
 */
package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CheckMacAddressResultBean implements INoProguard {
    @JSONField(name = "is_valid")
    public int isValid ;

    public int getIsValid() {
        return isValid;
    }


    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}

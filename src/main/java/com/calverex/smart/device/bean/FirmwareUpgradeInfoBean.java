package com.calverex.smart.device.bean;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

/**
 * A firmware of a device upgraded over its direct (hotspot) connection: the upgrade info plus
 * where its package was downloaded on the phone.
 */
public class FirmwareUpgradeInfoBean extends UpgradeInfoBean {
    private String filePath;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}

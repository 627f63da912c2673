package it.sylera.com.commonlib.model;

/**
 * The device info the member SDK sends as JSON in every request's deviceInfo header.
 */
public class NetWorkHeaderJsonBean {

    private String sourceType;
    private String osType;
    private String deviceType;
    private String deviceModel;
    private String osVersion;
    private String requestVersion;

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }
}

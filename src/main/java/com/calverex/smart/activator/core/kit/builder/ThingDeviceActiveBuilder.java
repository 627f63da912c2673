/*
 * Collects the inputs for one device activation in a single mutable object. A caller sets the
 * mode, context, network credentials, identifiers, scan results, mesh data and a listener, hands
 * the instance on, and readers pull each value back through its getter. Most setters return this
 * so calls can be chained, but setConnectResult, setDeviceName, setMatterPayload, setPid and
 * setSubSearchBeans return void. No setter checks its argument, and nothing ties the filled-in
 * fields to the chosen mode or fixes an order of calls.
 */
package com.calverex.smart.activator.core.kit.builder;

import android.content.Context;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;
import java.util.Map;

public class ThingDeviceActiveBuilder {
    private Context context;

    /**
     * Set through setActiveModel; stays null if never set, so readers of getActiveModel must
     * handle null.
     */
    private ThingDeviceActiveModeEnum activeModel;

    /**
     * A primitive long, so an unset relation id reads back as 0 rather than null.
     */
    private long relationId;

    private BlueMeshBean currentMeshBean;

    private SigMeshBean sigmeshNetwork;

    /**
     * The only field with a starting value other than null or zero: getTimeOut returns 100 until
     * setTimeOut replaces it.
     */
    private long timeOut = 100L;

    private String ssid;

    private String password;

    private String token;

    private String gwId;

    private String uuid;

    private String mac;

    private String installCode;

    private String subDevMac;

    private HgwBean hgwBean;

    private ScanDeviceBean scanDeviceBean;

    /**
     * The list setters store the caller's list itself, so later changes the caller makes to that
     * list show up through the getter.
     */
    private List<ThingActivatorScanDeviceBean> meshSearchBeans;

    private List<ThingActivatorScanDeviceBean> subSearchBeans;

    private IThingDeviceActiveListener listener;

    private List<ThingActivatorScanDeviceBean> lightningSearchBeans;

    private List<String> devList;

    private String pid;
    private String groupType;
    private String devId;
    private ThingActivatorScanDeviceBean thingActivatorScanDeviceBean;
    private String securityConfig;

    private String deviceName;
    private SetupPayload matterPayload;
    private ConnectResult connectResult;

    private ApnInfoActiveBean apnInfoActiveBean;
    /**
     * Like the lists, the map is kept by reference and stays null unless setExtensions is called.
     */
    private Map<String, Object> extensions;

    /**
     * Builds one line by string concatenation; String fields are wrapped in single quotes and null
     * values print as null instead of throwing. The output includes the ssid, password and token
     * values as stored.
     */
    @Override
    public String toString() {
        return "ThingDeviceActiveBuilder{" +
                "context=" + context +
                ", activeModel=" + activeModel +
                ", relationId=" + relationId +
                ", currentMeshBean =" + currentMeshBean +
                ", sigMeshNetwork =" + sigmeshNetwork +
                ", timeOut=" + timeOut +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", gwId='" + gwId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", installCode='" + installCode + '\'' +
                ", subDevMac='" + subDevMac + '\'' +
                ", hgwBean=" + hgwBean +
                ", scanDeviceBean=" + scanDeviceBean +
                ", meshSearchBeans=" + meshSearchBeans +
                ", subSearchBeans=" + subSearchBeans +
                ", listener=" + listener +
                ", lightningSearchBeans=" + lightningSearchBeans +
                ", devList=" + devList +
                ", pid='" + pid + '\'' +
                ", groupType='" + groupType + '\'' +
                ", devId='" + devId + '\'' +
                ", thingActivatorScanDeviceBean=" + thingActivatorScanDeviceBean +
                ", securityConfig=" + securityConfig +
                ", deviceName='" + deviceName + '\'' +
                ", matterPayload=" + matterPayload +
                ", connectResult=" + connectResult +
                ", extensions=" + extensions +
                '}';
    }

    /**
     * Each getter returns its field directly, with no copy and no default, so an unset object
     * field comes back as null.
     */
    public ThingDeviceActiveModeEnum getActiveModel() {
        return activeModel;
    }

    public ApnInfoActiveBean getApnInfoActiveBean() {
        return apnInfoActiveBean;
    }

    public ConnectResult getConnectResult() {
        return connectResult;
    }

    public Context getContext() {
        return context;
    }

    public BlueMeshBean getCurrentMeshBean() {
        return currentMeshBean;
    }

    public String getDevId() {
        return devId;
    }

    public List<String> getDevList() {
        return devList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGwId() {
        return gwId;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public String getInstallCode() {
        return installCode;
    }

    public List<ThingActivatorScanDeviceBean> getLightningSearchBeans() {
        return lightningSearchBeans;
    }

    public IThingDeviceActiveListener getListener() {
        return listener;
    }

    public String getMac() {
        return mac;
    }

    public SetupPayload getMatterPayload() {
        return matterPayload;
    }

    public List<ThingActivatorScanDeviceBean> getMeshSearchBeans() {
        return meshSearchBeans;
    }

    public String getPassword() {
        return password;
    }

    public String getPid() {
        return pid;
    }

    public long getRelationId() {
        return relationId;
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public String getSecurityConfig() {
        return securityConfig;
    }

    public SigMeshBean getSigmeshNetwork() {
        return sigmeshNetwork;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSubDevMac() {
        return subDevMac;
    }

    public List<ThingActivatorScanDeviceBean> getSubSearchBeans() {
        return subSearchBeans;
    }

    public ThingActivatorScanDeviceBean getThingActivatorScanDeviceBean() {
        return thingActivatorScanDeviceBean;
    }

    /**
     * Returns 100 when setTimeOut was never called.
     */
    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Fills the field read by getThingActivatorScanDeviceBean; the setter name leaves out the
     * Thing prefix that the getter and field carry.
     */
    public ThingDeviceActiveBuilder setActivatorScanDeviceBean(ThingActivatorScanDeviceBean thingActivatorScanDeviceBean) {
        this.thingActivatorScanDeviceBean = thingActivatorScanDeviceBean;
        return this;
    }

    /**
     * Returns this, so it can start or continue a chain of setter calls on the same instance.
     */
    public ThingDeviceActiveBuilder setActiveModel(ThingDeviceActiveModeEnum activeModel) {
        this.activeModel = activeModel;
        return this;
    }

    public ThingDeviceActiveBuilder setApnInfoActiveBean(ApnInfoActiveBean apnInfoActiveBean) {
        this.apnInfoActiveBean = apnInfoActiveBean;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a chain; call it as a separate statement on the
     * builder.
     */
    public void setConnectResult(ConnectResult connectResult) {
        this.connectResult = connectResult;
    }

    /**
     * Keeps the given Context reference for as long as this builder is reachable.
     */
    public ThingDeviceActiveBuilder setContext(Context mContext) {
        this.context = mContext;
        return this;
    }

    public ThingDeviceActiveBuilder setCurrentMeshBean(BlueMeshBean currentMeshBean) {
        this.currentMeshBean = currentMeshBean;
        return this;
    }

    public ThingDeviceActiveBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public ThingDeviceActiveBuilder setDevList(List<String> devList) {
        this.devList = devList;
        return this;
    }

    /**
     * Returns void like setConnectResult, so it must be called as a separate statement rather than
     * chained.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public ThingDeviceActiveBuilder setExtensions(Map<String, Object> extensions) {
        this.extensions = extensions;
        return this;
    }

    public ThingDeviceActiveBuilder setGroupType(String groupType) {
        this.groupType = groupType;
        return this;
    }

    public ThingDeviceActiveBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public ThingDeviceActiveBuilder setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }

    public ThingDeviceActiveBuilder setInstallCode(String installCode) {
        this.installCode = installCode;
        return this;
    }

    public ThingDeviceActiveBuilder setLightningSearchBeans(List<ThingActivatorScanDeviceBean> lightningSearchBeans) {
        this.lightningSearchBeans = lightningSearchBeans;
        return this;
    }

    public ThingDeviceActiveBuilder setListener(IThingDeviceActiveListener listener) {
        this.listener = listener;
        return this;
    }

    public ThingDeviceActiveBuilder setMac(String mac) {
        this.mac = mac;
        return this;
    }

    /**
     * Returns void; the payload is stored as given and read back unchanged by getMatterPayload.
     */
    public void setMatterPayload(SetupPayload matterPayload) {
        this.matterPayload = matterPayload;
    }

    public ThingDeviceActiveBuilder setMeshSearchBeans(List<ThingActivatorScanDeviceBean> meshSearchBeans) {
        this.meshSearchBeans = meshSearchBeans;
        return this;
    }

    /**
     * Stored as a plain String with no check for null or empty; getPassword returns the same
     * value.
     */
    public ThingDeviceActiveBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Returns void, so setting the pid ends a chain of calls; start a new statement to continue.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Any long is accepted; passing 0 is indistinguishable from never calling this setter.
     */
    public ThingDeviceActiveBuilder setRelationId(long relationId) {
        this.relationId = relationId;
        return this;
    }

    public ThingDeviceActiveBuilder setScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        return this;
    }

    public ThingDeviceActiveBuilder setSecurityConfig(String securityConfig) {
        this.securityConfig = securityConfig;
        return this;
    }

    public ThingDeviceActiveBuilder setSigmeshNetwork(SigMeshBean sigmeshNetwork) {
        this.sigmeshNetwork = sigmeshNetwork;
        return this;
    }

    public ThingDeviceActiveBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ThingDeviceActiveBuilder setSubDevMac(String subDevMac) {
        this.subDevMac = subDevMac;
        return this;
    }

    /**
     * Returns void unlike the other list setters, so it cannot be chained; the list is stored by
     * reference.
     */
    public void setSubSearchBeans(List<ThingActivatorScanDeviceBean> subSearchBeans) {
        this.subSearchBeans = subSearchBeans;
    }

    /**
     * Accepts any long, including zero or negative values, and overwrites the default of 100
     * without checking.
     */
    public ThingDeviceActiveBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ThingDeviceActiveBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Returns this, so it can close a chain of setter calls on the same builder.
     */
    public ThingDeviceActiveBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}

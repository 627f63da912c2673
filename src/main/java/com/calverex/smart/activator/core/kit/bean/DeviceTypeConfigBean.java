/*
 * Holds a large set of display strings and links for device setup screens, grouped by field prefix
 * into setup modes, plus a list of DeviceStatusBean entries and a few unprefixed Wi-Fi, detail and
 * guide strings. The class does no work of its own: callers create it empty, fill it through the
 * setters, and read the values back through the matching getters, each of which returns exactly
 * the stored value. Because it is Serializable, an instance can be written out and read back by
 * Java serialization, with serialVersionUID deciding which stored forms are accepted. toString
 * renders every instance field in declaration order.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A mutable bean with one private field per value and a public getter and setter for each. No
 * method checks or transforms its input, so null, empty or duplicate strings are stored and
 * returned exactly as given, and any field that was never set reads back as null. Nothing is
 * synchronized, so an instance that is written while another thread reads it needs outside
 * coordination.
 */
public class DeviceTypeConfigBean implements Serializable {

    /**
     *  EZ 模式
     */
    private String ezTip;
    /**
     * Most mode groups share a base pattern of suffixes: Tip, HelpUrl, TipIconUrl, AddBtText,
     * HelpBtText and VideoUrl, so the suffix tells the kind of value whatever the prefix. The ez
     * group adds a confirm text plus a status title and status icon link; only this group and the
     * ap group carry the status pair.
     */
    private String ezHelpUrl;
    private String ezTipIconUrl;
    private String ezAddBtText;
    private String ezHelpBtText;
    private String ezVideoUrl;
    private String ezTipConfirm;
    private String ezStatusTitle;
    private String ezStatusIconUrl;

    /**
     *  AP 模式
     */
    private String apTip;
    /**
     * The ap group mirrors the ez group suffix for suffix and adds hotspotName, giving ten values
     * against the nine of ez.
     */
    private String apHelpUrl;
    private String apTipIconUrl;
    private String apAddBtText;
    private String apHelpBtText;
    private String apVideoUrl;
    private String apTipConfirm;
    /**
     * hotspotName is the one member of the ap group without the ap prefix, so a search by prefix
     * misses it; its getter and setter use the same unprefixed name.
     */
    private String hotspotName;
    private String apStatusTitle;
    private String apStatusIconUrl;

    /**
     *  wc 模式
     */
    private String wcTip;
    /**
     * The wc group keeps the six base values plus a confirm text, but unlike ez and ap it has no
     * status title or status icon link.
     */
    private String wcHelpUrl;
    private String wcTipIconUrl;
    private String wcAddBtText;
    private String wcHelpBtText;
    private String wcVideoUrl;
    private String wcTipConfirm;

    /**
     *  qc 模式
     */
    private String qcTip;
    /**
     * The qc group is the largest, with fifteen values: the six base ones, a confirm text, and
     * extra clusters for a scan step and a voice step declared right after the video link.
     */
    private String qcHelpUrl;
    private String qcTipIconUrl;
    private String qcAddBtText;
    private String qcHelpBtText;
    private String qcVideoUrl;
    /**
     * The scan cluster here holds a title, a description, an image link and a button label;
     * qcScanTips and qcScanGifUrl, declared after qcTipConfirm, share the scan prefix even though
     * they are not adjacent to these four.
     */
    private String qcScanTitle;
    private String qcScanDesc;
    private String qcScanImg;
    private String qcScanBtn;
    /**
     * The voice pair holds a tips text and a button label, and sits between the scan cluster and
     * qcTipConfirm in the field list, in toString and in both accessor blocks.
     */
    private String qcVoiceTips;
    private String qcVoiceBtn;
    private String qcTipConfirm;
    private String qcScanTips;
    private String qcScanGifUrl;

    /**
     *  NB 模式
     */
    private String nbTip;
    /**
     * The nb group has exactly the six base values and no confirm text, the same shape as the
     * gprs, bt, zigsub, sub433, qr and wa groups.
     */
    private String nbHelpUrl;
    private String nbTipIconUrl;
    private String nbAddBtText;
    private String nbHelpBtText;
    private String nbVideoUrl;

    /**
     *  GPRS 模式
     */
    private String gprsTip;
    /**
     * Six base values only; any of them left unset stays null and reads back as null.
     */
    private String gprsHelpUrl;
    private String gprsTipIconUrl;
    private String gprsAddBtText;
    private String gprsHelpBtText;
    private String gprsVideoUrl;

    /**
     *  Bluetooth 模式
     */
    private String btTip;
    /**
     * The bt prefix is separate from bt_qr further down; the two groups share no fields, so values
     * set for one never appear through the getters of the other.
     */
    private String btHelpUrl;
    private String btTipIconUrl;
    private String btAddBtText;
    private String btHelpBtText;
    private String btVideoUrl;

    /**
     *  Zigbee Sub-Level 模式
     */
    private String zigsubTip;
    /**
     * The zigsub prefix is used exactly as written, so the accessors are named getZigsubTip,
     * setZigsubTip and so on.
     */
    private String zigsubHelpUrl;
    private String zigsubTipIconUrl;
    private String zigsubAddBtText;
    private String zigsubHelpBtText;
    private String zigsubVideoUrl;

    /**
     *  433 Sub-Level 模式
     */
    private String sub433Tip;
    /**
     * A Java identifier cannot begin with a digit, so this group puts its number after the word
     * sub, giving names such as sub433Tip and getSub433Tip.
     */
    private String sub433HelpUrl;
    private String sub433TipIconUrl;
    private String sub433AddBtText;
    private String sub433HelpBtText;
    private String sub433VideoUrl;

    /**
     *  qr 模式
     */
    private String qrTip;
    /**
     * The qr group is separate from qc and qccellular; each keeps its own values, so setting qrTip
     * leaves qcTip and qccellularTip untouched.
     */
    private String qrHelpUrl;
    private String qrTipIconUrl;
    private String qrAddBtText;
    private String qrHelpBtText;
    private String qrVideoUrl;

    /**
     *  qr by cellular 模式
     */
    private String qccellularTip;
    /**
     * The qccellular group has the six base values plus a confirm text, the same shape as the wc
     * group.
     */
    private String qccellularHelpUrl;
    private String qccellularTipIconUrl;
    private String qccellularAddBtText;
    private String qccellularHelpBtText;
    private String qccellularVideoUrl;
    private String qccellularTipConfirm;

    /**
     *  wa 模式
     */
    private String waTip;
    /**
     * Six base values with no confirm text.
     */
    private String waHelpUrl;
    private String waTipIconUrl;
    private String waAddBtText;
    private String waHelpBtText;
    private String waVideoUrl;

    /**
     *  Router 模式
     */
    private String routerTipIconUrl;
    /**
     * The router group has only four values, with no help button label and no video link; it
     * declares the icon link first and the tip last, an order that toString and the getters and
     * setters follow too.
     */
    private String routerHelpUrl;
    private String routerAddBtText;
    private String routerTip;

    /**
     *  Bluetooth By Qr code 模式
     */
    private String bt_qrTip;
    /**
     * The bt_qr group keeps an underscore in its prefix, so its accessors come out as getBt_qrTip
     * and setBt_qrTip; it has five values, with no help button label.
     */
    private String bt_qrTipIconUrl;
    private String bt_qrAddBtText;
    private String bt_qrVideoUrl;
    private String bt_qrHelpUrl;

    /**
     *  4G gateway 模式
     */
    private String thing4GGatewayTipIconUrl;
    /**
     * This group also has five values and no help button label, declared with the icon link first
     * and the video link last.
     */
    private String thing4GGatewayTip;
    private String thing4GGatewayAddBtText;
    private String thing4GGatewayHelpUrl;
    private String thing4GGatewayVideoUrl;


    /**
     * The only non-string field. The setter keeps the caller's list object and the getter hands
     * back that same object, so a change made through either reference is seen through the other.
     * It starts as null rather than as an empty list, so code that iterates it has to handle null
     * first.
     */
    private List<DeviceStatusBean> deviceStatus;



    /**
     * These four values carry no mode prefix and sit outside every mode group: an icon link, a
     * content text and a title under the wifi prefix, and a text named radioViewDetail.
     */
    private String wifiIconUrl;
    private String wifiContent;
    private String wifiTitle;
    private String radioViewDetail;


    /**
     * The four guide values and singleStepHelpTip also carry no mode prefix; like the wifi values
     * they are read through plain getters and are printed last by toString.
     */
    private String guidePreStep;
    private String guideNextStep;
    private String guideConfirm;
    private String singleStepHelpTip;
    private String guideTopTitle;
    /**
     * Fixes the serialization version, so Java serialization compares this number instead of one
     * computed from the class shape; data written under a different number is rejected with an
     * InvalidClassException, while fields missing from older data read back as null. Writing an
     * instance also needs the deviceStatus list and each of its elements to be serializable, or it
     * fails with NotSerializableException.
     */
    private static final long serialVersionUID = -6356090761803383385L;

    /**
     * Leaves every field null; the explicit super call adds nothing beyond the implicit one, and
     * the public no-argument form lets reflection-based code create an empty instance before
     * filling it through the setters.
     */
    public DeviceTypeConfigBean() {
        super();
    }

    /**
     * Builds one string from the class name and then each instance field as name='value' in
     * declaration order, joined by a comma and space and closed with a brace. A null string field
     * prints as the letters null inside quotes, so ezTip='null' looks the same as a field holding
     * the text null. deviceStatus alone is printed without quotes, through the list's own
     * toString, or as null when unset. For example, with only ezTip set to Hi the output begins
     * DeviceTypeConfigBean{ezTip='Hi', ezHelpUrl='null'. The static serialVersionUID is not
     * included.
     */
    @Override
    public String toString() {
        return "DeviceTypeConfigBean{" +
                "ezTip='" + ezTip + '\'' +
                ", ezHelpUrl='" + ezHelpUrl + '\'' +
                ", ezTipIconUrl='" + ezTipIconUrl + '\'' +
                ", ezAddBtText='" + ezAddBtText + '\'' +
                ", ezHelpBtText='" + ezHelpBtText + '\'' +
                ", ezVideoUrl='" + ezVideoUrl + '\'' +
                ", ezTipConfirm='" + ezTipConfirm + '\'' +
                ", ezStatusTitle='" + ezStatusTitle + '\'' +
                ", ezStatusIconUrl='" + ezStatusIconUrl + '\'' +
                ", apTip='" + apTip + '\'' +
                ", apHelpUrl='" + apHelpUrl + '\'' +
                ", apTipIconUrl='" + apTipIconUrl + '\'' +
                ", apAddBtText='" + apAddBtText + '\'' +
                ", apHelpBtText='" + apHelpBtText + '\'' +
                ", apVideoUrl='" + apVideoUrl + '\'' +
                ", apTipConfirm='" + apTipConfirm + '\'' +
                ", hotspotName='" + hotspotName + '\'' +
                ", apStatusTitle='" + apStatusTitle + '\'' +
                ", apStatusIconUrl='" + apStatusIconUrl + '\'' +
                ", wcTip='" + wcTip + '\'' +
                ", wcHelpUrl='" + wcHelpUrl + '\'' +
                ", wcTipIconUrl='" + wcTipIconUrl + '\'' +
                ", wcAddBtText='" + wcAddBtText + '\'' +
                ", wcHelpBtText='" + wcHelpBtText + '\'' +
                ", wcVideoUrl='" + wcVideoUrl + '\'' +
                ", wcTipConfirm='" + wcTipConfirm + '\'' +
                ", qcTip='" + qcTip + '\'' +
                ", qcHelpUrl='" + qcHelpUrl + '\'' +
                ", qcTipIconUrl='" + qcTipIconUrl + '\'' +
                ", qcAddBtText='" + qcAddBtText + '\'' +
                ", qcHelpBtText='" + qcHelpBtText + '\'' +
                ", qcVideoUrl='" + qcVideoUrl + '\'' +
                ", qcScanTitle='" + qcScanTitle + '\'' +
                ", qcScanDesc='" + qcScanDesc + '\'' +
                ", qcScanImg='" + qcScanImg + '\'' +
                ", qcScanBtn='" + qcScanBtn + '\'' +
                ", qcVoiceTips='" + qcVoiceTips + '\'' +
                ", qcVoiceBtn='" + qcVoiceBtn + '\'' +
                ", qcTipConfirm='" + qcTipConfirm + '\'' +
                ", qcScanTips='" + qcScanTips + '\'' +
                ", qcScanGifUrl='" + qcScanGifUrl + '\'' +
                ", nbTip='" + nbTip + '\'' +
                ", nbHelpUrl='" + nbHelpUrl + '\'' +
                ", nbTipIconUrl='" + nbTipIconUrl + '\'' +
                ", nbAddBtText='" + nbAddBtText + '\'' +
                ", nbHelpBtText='" + nbHelpBtText + '\'' +
                ", nbVideoUrl='" + nbVideoUrl + '\'' +
                ", gprsTip='" + gprsTip + '\'' +
                ", gprsHelpUrl='" + gprsHelpUrl + '\'' +
                ", gprsTipIconUrl='" + gprsTipIconUrl + '\'' +
                ", gprsAddBtText='" + gprsAddBtText + '\'' +
                ", gprsHelpBtText='" + gprsHelpBtText + '\'' +
                ", gprsVideoUrl='" + gprsVideoUrl + '\'' +
                ", btTip='" + btTip + '\'' +
                ", btHelpUrl='" + btHelpUrl + '\'' +
                ", btTipIconUrl='" + btTipIconUrl + '\'' +
                ", btAddBtText='" + btAddBtText + '\'' +
                ", btHelpBtText='" + btHelpBtText + '\'' +
                ", btVideoUrl='" + btVideoUrl + '\'' +
                ", zigsubTip='" + zigsubTip + '\'' +
                ", zigsubHelpUrl='" + zigsubHelpUrl + '\'' +
                ", zigsubTipIconUrl='" + zigsubTipIconUrl + '\'' +
                ", zigsubAddBtText='" + zigsubAddBtText + '\'' +
                ", zigsubHelpBtText='" + zigsubHelpBtText + '\'' +
                ", zigsubVideoUrl='" + zigsubVideoUrl + '\'' +
                ", sub433Tip='" + sub433Tip + '\'' +
                ", sub433HelpUrl='" + sub433HelpUrl + '\'' +
                ", sub433TipIconUrl='" + sub433TipIconUrl + '\'' +
                ", sub433AddBtText='" + sub433AddBtText + '\'' +
                ", sub433HelpBtText='" + sub433HelpBtText + '\'' +
                ", sub433VideoUrl='" + sub433VideoUrl + '\'' +
                ", qrTip='" + qrTip + '\'' +
                ", qrHelpUrl='" + qrHelpUrl + '\'' +
                ", qrTipIconUrl='" + qrTipIconUrl + '\'' +
                ", qrAddBtText='" + qrAddBtText + '\'' +
                ", qrHelpBtText='" + qrHelpBtText + '\'' +
                ", qrVideoUrl='" + qrVideoUrl + '\'' +
                ", qccellularTip='" + qccellularTip + '\'' +
                ", qccellularHelpUrl='" + qccellularHelpUrl + '\'' +
                ", qccellularTipIconUrl='" + qccellularTipIconUrl + '\'' +
                ", qccellularAddBtText='" + qccellularAddBtText + '\'' +
                ", qccellularHelpBtText='" + qccellularHelpBtText + '\'' +
                ", qccellularVideoUrl='" + qccellularVideoUrl + '\'' +
                ", qccellularTipConfirm='" + qccellularTipConfirm + '\'' +
                ", waTip='" + waTip + '\'' +
                ", waHelpUrl='" + waHelpUrl + '\'' +
                ", waTipIconUrl='" + waTipIconUrl + '\'' +
                ", waAddBtText='" + waAddBtText + '\'' +
                ", waHelpBtText='" + waHelpBtText + '\'' +
                ", waVideoUrl='" + waVideoUrl + '\'' +
                ", routerTipIconUrl='" + routerTipIconUrl + '\'' +
                ", routerHelpUrl='" + routerHelpUrl + '\'' +
                ", routerAddBtText='" + routerAddBtText + '\'' +
                ", routerTip='" + routerTip + '\'' +
                ", bt_qrTip='" + bt_qrTip + '\'' +
                ", bt_qrTipIconUrl='" + bt_qrTipIconUrl + '\'' +
                ", bt_qrAddBtText='" + bt_qrAddBtText + '\'' +
                ", bt_qrVideoUrl='" + bt_qrVideoUrl + '\'' +
                ", bt_qrHelpUrl='" + bt_qrHelpUrl + '\'' +
                ", thing4GGatewayTipIconUrl='" + thing4GGatewayTipIconUrl + '\'' +
                ", thing4GGatewayTip='" + thing4GGatewayTip + '\'' +
                ", thing4GGatewayAddBtText='" + thing4GGatewayAddBtText + '\'' +
                ", thing4GGatewayHelpUrl='" + thing4GGatewayHelpUrl + '\'' +
                ", thing4GGatewayVideoUrl='" + thing4GGatewayVideoUrl + '\'' +
                ", deviceStatus=" + deviceStatus +
                ", wifiIconUrl='" + wifiIconUrl + '\'' +
                ", wifiContent='" + wifiContent + '\'' +
                ", wifiTitle='" + wifiTitle + '\'' +
                ", radioViewDetail='" + radioViewDetail + '\'' +
                ", guidePreStep='" + guidePreStep + '\'' +
                ", guideNextStep='" + guideNextStep + '\'' +
                ", guideConfirm='" + guideConfirm + '\'' +
                ", singleStepHelpTip='" + singleStepHelpTip + '\'' +
                ", guideTopTitle='" + guideTopTitle + '\'' +
                '}';
    }

    /**
     * The getter block opens with the wifi and detail values and the status list, then follows the
     * field order from ez through the guide values; each getter returns the stored reference with
     * no null check.
     */
    public String getWifiIconUrl() {
        return wifiIconUrl;
    }

    public String getWifiContent() {
        return wifiContent;
    }

    public String getWifiTitle() {
        return wifiTitle;
    }

    public String getRadioViewDetail() {
        return radioViewDetail;
    }

    /**
     * Returns the list given to setDeviceStatus, not a copy, so adding or removing entries on the
     * result changes this bean's contents; it is null until the setter runs.
     */
    public List<DeviceStatusBean> getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Like every string getter here, these return null for any value not yet set, so code that
     * shows the text directly needs its own fallback.
     */
    public String getEzTip() {
        return ezTip;
    }

    public String getEzHelpUrl() {
        return ezHelpUrl;
    }

    public String getEzTipIconUrl() {
        return ezTipIconUrl;
    }

    public String getEzAddBtText() {
        return ezAddBtText;
    }

    public String getEzHelpBtText() {
        return ezHelpBtText;
    }

    public String getEzVideoUrl() {
        return ezVideoUrl;
    }

    public String getEzTipConfirm() {
        return ezTipConfirm;
    }

    public String getEzStatusTitle() {
        return ezStatusTitle;
    }

    public String getEzStatusIconUrl() {
        return ezStatusIconUrl;
    }

    public String getApTip() {
        return apTip;
    }

    public String getApHelpUrl() {
        return apHelpUrl;
    }

    public String getApTipIconUrl() {
        return apTipIconUrl;
    }

    public String getApAddBtText() {
        return apAddBtText;
    }

    public String getApHelpBtText() {
        return apHelpBtText;
    }

    public String getApVideoUrl() {
        return apVideoUrl;
    }

    public String getApTipConfirm() {
        return apTipConfirm;
    }

    /**
     * hotspotName is read through getHotspotName, without the ap prefix, even though it sits among
     * the ap getters.
     */
    public String getHotspotName() {
        return hotspotName;
    }

    public String getApStatusTitle() {
        return apStatusTitle;
    }

    public String getApStatusIconUrl() {
        return apStatusIconUrl;
    }

    public String getWcTip() {
        return wcTip;
    }

    public String getWcHelpUrl() {
        return wcHelpUrl;
    }

    public String getWcTipIconUrl() {
        return wcTipIconUrl;
    }

    public String getWcAddBtText() {
        return wcAddBtText;
    }

    public String getWcHelpBtText() {
        return wcHelpBtText;
    }

    public String getWcVideoUrl() {
        return wcVideoUrl;
    }

    public String getWcTipConfirm() {
        return wcTipConfirm;
    }

    public String getQcTip() {
        return qcTip;
    }

    public String getQcHelpUrl() {
        return qcHelpUrl;
    }

    public String getQcTipIconUrl() {
        return qcTipIconUrl;
    }

    public String getQcAddBtText() {
        return qcAddBtText;
    }

    public String getQcHelpBtText() {
        return qcHelpBtText;
    }

    public String getQcVideoUrl() {
        return qcVideoUrl;
    }

    /**
     * The scan getters read only their own fields; none of them falls back to qcTip or
     * qcTipIconUrl when a scan value is null.
     */
    public String getQcScanTitle() {
        return qcScanTitle;
    }

    public String getQcScanDesc() {
        return qcScanDesc;
    }

    public String getQcScanImg() {
        return qcScanImg;
    }

    public String getQcScanBtn() {
        return qcScanBtn;
    }

    public String getQcVoiceTips() {
        return qcVoiceTips;
    }

    public String getQcVoiceBtn() {
        return qcVoiceBtn;
    }

    public String getQcTipConfirm() {
        return qcTipConfirm;
    }

    public String getQcScanTips() {
        return qcScanTips;
    }

    public String getQcScanGifUrl() {
        return qcScanGifUrl;
    }

    public String getNbTip() {
        return nbTip;
    }

    public String getNbHelpUrl() {
        return nbHelpUrl;
    }

    public String getNbTipIconUrl() {
        return nbTipIconUrl;
    }

    public String getNbAddBtText() {
        return nbAddBtText;
    }

    public String getNbHelpBtText() {
        return nbHelpBtText;
    }

    public String getNbVideoUrl() {
        return nbVideoUrl;
    }

    public String getGprsTip() {
        return gprsTip;
    }

    public String getGprsHelpUrl() {
        return gprsHelpUrl;
    }

    public String getGprsTipIconUrl() {
        return gprsTipIconUrl;
    }

    public String getGprsAddBtText() {
        return gprsAddBtText;
    }

    public String getGprsHelpBtText() {
        return gprsHelpBtText;
    }

    public String getGprsVideoUrl() {
        return gprsVideoUrl;
    }

    public String getBtTip() {
        return btTip;
    }

    public String getBtHelpUrl() {
        return btHelpUrl;
    }

    public String getBtTipIconUrl() {
        return btTipIconUrl;
    }

    public String getBtAddBtText() {
        return btAddBtText;
    }

    public String getBtHelpBtText() {
        return btHelpBtText;
    }

    public String getBtVideoUrl() {
        return btVideoUrl;
    }

    public String getZigsubTip() {
        return zigsubTip;
    }

    public String getZigsubHelpUrl() {
        return zigsubHelpUrl;
    }

    public String getZigsubTipIconUrl() {
        return zigsubTipIconUrl;
    }

    public String getZigsubAddBtText() {
        return zigsubAddBtText;
    }

    public String getZigsubHelpBtText() {
        return zigsubHelpBtText;
    }

    public String getZigsubVideoUrl() {
        return zigsubVideoUrl;
    }

    public String getSub433Tip() {
        return sub433Tip;
    }

    public String getSub433HelpUrl() {
        return sub433HelpUrl;
    }

    public String getSub433TipIconUrl() {
        return sub433TipIconUrl;
    }

    public String getSub433AddBtText() {
        return sub433AddBtText;
    }

    public String getSub433HelpBtText() {
        return sub433HelpBtText;
    }

    public String getSub433VideoUrl() {
        return sub433VideoUrl;
    }

    public String getQrTip() {
        return qrTip;
    }

    public String getQrHelpUrl() {
        return qrHelpUrl;
    }

    public String getQrTipIconUrl() {
        return qrTipIconUrl;
    }

    public String getQrAddBtText() {
        return qrAddBtText;
    }

    public String getQrHelpBtText() {
        return qrHelpBtText;
    }

    public String getQrVideoUrl() {
        return qrVideoUrl;
    }

    /**
     * The qccellular getters are independent of the qc ones even though the prefixes start alike;
     * getQccellularTip never consults qcTip.
     */
    public String getQccellularTip() {
        return qccellularTip;
    }

    public String getQccellularHelpUrl() {
        return qccellularHelpUrl;
    }

    public String getQccellularTipIconUrl() {
        return qccellularTipIconUrl;
    }

    public String getQccellularAddBtText() {
        return qccellularAddBtText;
    }

    public String getQccellularHelpBtText() {
        return qccellularHelpBtText;
    }

    public String getQccellularVideoUrl() {
        return qccellularVideoUrl;
    }

    public String getQccellularTipConfirm() {
        return qccellularTipConfirm;
    }

    public String getWaTip() {
        return waTip;
    }

    public String getWaHelpUrl() {
        return waHelpUrl;
    }

    public String getWaTipIconUrl() {
        return waTipIconUrl;
    }

    public String getWaAddBtText() {
        return waAddBtText;
    }

    public String getWaHelpBtText() {
        return waHelpBtText;
    }

    public String getWaVideoUrl() {
        return waVideoUrl;
    }

    /**
     * Router getters follow the router field order, icon link first and tip last.
     */
    public String getRouterTipIconUrl() {
        return routerTipIconUrl;
    }

    public String getRouterHelpUrl() {
        return routerHelpUrl;
    }

    public String getRouterAddBtText() {
        return routerAddBtText;
    }

    public String getRouterTip() {
        return routerTip;
    }

    /**
     * The underscore carries into the accessor names, so java.beans introspection derives the
     * property name bt_qrTip from getBt_qrTip and setBt_qrTip.
     */
    public String getBt_qrTip() {
        return bt_qrTip;
    }

    public String getBt_qrTipIconUrl() {
        return bt_qrTipIconUrl;
    }

    public String getBt_qrAddBtText() {
        return bt_qrAddBtText;
    }

    public String getBt_qrVideoUrl() {
        return bt_qrVideoUrl;
    }

    public String getBt_qrHelpUrl() {
        return bt_qrHelpUrl;
    }

    public String getThing4GGatewayTipIconUrl() {
        return thing4GGatewayTipIconUrl;
    }

    public String getThing4GGatewayTip() {
        return thing4GGatewayTip;
    }

    public String getThing4GGatewayAddBtText() {
        return thing4GGatewayAddBtText;
    }

    public String getThing4GGatewayHelpUrl() {
        return thing4GGatewayHelpUrl;
    }

    public String getThing4GGatewayVideoUrl() {
        return thing4GGatewayVideoUrl;
    }

    /**
     * The guide getters close the getter block. The setters that follow repeat the field order
     * from ez onward, with the list, wifi and detail setters placed just before the guide setters
     * instead of at the start.
     */
    public String getGuidePreStep() {
        return guidePreStep;
    }

    public String getGuideNextStep() {
        return guideNextStep;
    }

    public String getGuideConfirm() {
        return guideConfirm;
    }

    public String getSingleStepHelpTip() {
        return singleStepHelpTip;
    }

    public String getGuideTopTitle() {
        return guideTopTitle;
    }

    /**
     * Each setter assigns its argument directly, with no trimming, no null check and no change
     * notification, so a later call simply replaces the earlier value and passing null clears it.
     */
    public void setEzTip(String ezTip) {
        this.ezTip = ezTip;
    }

    public void setEzHelpUrl(String ezHelpUrl) {
        this.ezHelpUrl = ezHelpUrl;
    }

    public void setEzTipIconUrl(String ezTipIconUrl) {
        this.ezTipIconUrl = ezTipIconUrl;
    }

    public void setEzAddBtText(String ezAddBtText) {
        this.ezAddBtText = ezAddBtText;
    }

    public void setEzHelpBtText(String ezHelpBtText) {
        this.ezHelpBtText = ezHelpBtText;
    }

    public void setEzVideoUrl(String ezVideoUrl) {
        this.ezVideoUrl = ezVideoUrl;
    }

    public void setEzTipConfirm(String ezTipConfirm) {
        this.ezTipConfirm = ezTipConfirm;
    }

    public void setEzStatusTitle(String ezStatusTitle) {
        this.ezStatusTitle = ezStatusTitle;
    }

    public void setEzStatusIconUrl(String ezStatusIconUrl) {
        this.ezStatusIconUrl = ezStatusIconUrl;
    }

    public void setApTip(String apTip) {
        this.apTip = apTip;
    }

    public void setApHelpUrl(String apHelpUrl) {
        this.apHelpUrl = apHelpUrl;
    }

    public void setApTipIconUrl(String apTipIconUrl) {
        this.apTipIconUrl = apTipIconUrl;
    }

    public void setApAddBtText(String apAddBtText) {
        this.apAddBtText = apAddBtText;
    }

    public void setApHelpBtText(String apHelpBtText) {
        this.apHelpBtText = apHelpBtText;
    }

    public void setApVideoUrl(String apVideoUrl) {
        this.apVideoUrl = apVideoUrl;
    }

    public void setApTipConfirm(String apTipConfirm) {
        this.apTipConfirm = apTipConfirm;
    }

    /**
     * Like its getter, this setter drops the ap prefix even though it sits among the ap setters.
     */
    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public void setApStatusTitle(String apStatusTitle) {
        this.apStatusTitle = apStatusTitle;
    }

    public void setApStatusIconUrl(String apStatusIconUrl) {
        this.apStatusIconUrl = apStatusIconUrl;
    }

    public void setWcTip(String wcTip) {
        this.wcTip = wcTip;
    }

    public void setWcHelpUrl(String wcHelpUrl) {
        this.wcHelpUrl = wcHelpUrl;
    }

    public void setWcTipIconUrl(String wcTipIconUrl) {
        this.wcTipIconUrl = wcTipIconUrl;
    }

    public void setWcAddBtText(String wcAddBtText) {
        this.wcAddBtText = wcAddBtText;
    }

    public void setWcHelpBtText(String wcHelpBtText) {
        this.wcHelpBtText = wcHelpBtText;
    }

    public void setWcVideoUrl(String wcVideoUrl) {
        this.wcVideoUrl = wcVideoUrl;
    }

    public void setWcTipConfirm(String wcTipConfirm) {
        this.wcTipConfirm = wcTipConfirm;
    }

    public void setQcTip(String qcTip) {
        this.qcTip = qcTip;
    }

    public void setQcHelpUrl(String qcHelpUrl) {
        this.qcHelpUrl = qcHelpUrl;
    }

    public void setQcTipIconUrl(String qcTipIconUrl) {
        this.qcTipIconUrl = qcTipIconUrl;
    }

    public void setQcAddBtText(String qcAddBtText) {
        this.qcAddBtText = qcAddBtText;
    }

    public void setQcHelpBtText(String qcHelpBtText) {
        this.qcHelpBtText = qcHelpBtText;
    }

    public void setQcVideoUrl(String qcVideoUrl) {
        this.qcVideoUrl = qcVideoUrl;
    }

    public void setQcScanTitle(String qcScanTitle) {
        this.qcScanTitle = qcScanTitle;
    }

    public void setQcScanDesc(String qcScanDesc) {
        this.qcScanDesc = qcScanDesc;
    }

    public void setQcScanImg(String qcScanImg) {
        this.qcScanImg = qcScanImg;
    }

    public void setQcScanBtn(String qcScanBtn) {
        this.qcScanBtn = qcScanBtn;
    }

    public void setQcVoiceTips(String qcVoiceTips) {
        this.qcVoiceTips = qcVoiceTips;
    }

    public void setQcVoiceBtn(String qcVoiceBtn) {
        this.qcVoiceBtn = qcVoiceBtn;
    }

    public void setQcTipConfirm(String qcTipConfirm) {
        this.qcTipConfirm = qcTipConfirm;
    }

    public void setQcScanTips(String qcScanTips) {
        this.qcScanTips = qcScanTips;
    }

    public void setQcScanGifUrl(String qcScanGifUrl) {
        this.qcScanGifUrl = qcScanGifUrl;
    }

    public void setNbTip(String nbTip) {
        this.nbTip = nbTip;
    }

    public void setNbHelpUrl(String nbHelpUrl) {
        this.nbHelpUrl = nbHelpUrl;
    }

    public void setNbTipIconUrl(String nbTipIconUrl) {
        this.nbTipIconUrl = nbTipIconUrl;
    }

    public void setNbAddBtText(String nbAddBtText) {
        this.nbAddBtText = nbAddBtText;
    }

    public void setNbHelpBtText(String nbHelpBtText) {
        this.nbHelpBtText = nbHelpBtText;
    }

    public void setNbVideoUrl(String nbVideoUrl) {
        this.nbVideoUrl = nbVideoUrl;
    }

    public void setGprsTip(String gprsTip) {
        this.gprsTip = gprsTip;
    }

    public void setGprsHelpUrl(String gprsHelpUrl) {
        this.gprsHelpUrl = gprsHelpUrl;
    }

    public void setGprsTipIconUrl(String gprsTipIconUrl) {
        this.gprsTipIconUrl = gprsTipIconUrl;
    }

    public void setGprsAddBtText(String gprsAddBtText) {
        this.gprsAddBtText = gprsAddBtText;
    }

    public void setGprsHelpBtText(String gprsHelpBtText) {
        this.gprsHelpBtText = gprsHelpBtText;
    }

    public void setGprsVideoUrl(String gprsVideoUrl) {
        this.gprsVideoUrl = gprsVideoUrl;
    }

    public void setBtTip(String btTip) {
        this.btTip = btTip;
    }

    public void setBtHelpUrl(String btHelpUrl) {
        this.btHelpUrl = btHelpUrl;
    }

    public void setBtTipIconUrl(String btTipIconUrl) {
        this.btTipIconUrl = btTipIconUrl;
    }

    public void setBtAddBtText(String btAddBtText) {
        this.btAddBtText = btAddBtText;
    }

    public void setBtHelpBtText(String btHelpBtText) {
        this.btHelpBtText = btHelpBtText;
    }

    public void setBtVideoUrl(String btVideoUrl) {
        this.btVideoUrl = btVideoUrl;
    }

    public void setZigsubTip(String zigsubTip) {
        this.zigsubTip = zigsubTip;
    }

    public void setZigsubHelpUrl(String zigsubHelpUrl) {
        this.zigsubHelpUrl = zigsubHelpUrl;
    }

    public void setZigsubTipIconUrl(String zigsubTipIconUrl) {
        this.zigsubTipIconUrl = zigsubTipIconUrl;
    }

    public void setZigsubAddBtText(String zigsubAddBtText) {
        this.zigsubAddBtText = zigsubAddBtText;
    }

    public void setZigsubHelpBtText(String zigsubHelpBtText) {
        this.zigsubHelpBtText = zigsubHelpBtText;
    }

    public void setZigsubVideoUrl(String zigsubVideoUrl) {
        this.zigsubVideoUrl = zigsubVideoUrl;
    }

    /**
     * The sub433 setters, like those of every other group, change only their own field; filling
     * one mode leaves the values of all other modes as they were.
     */
    public void setSub433Tip(String sub433Tip) {
        this.sub433Tip = sub433Tip;
    }

    public void setSub433HelpUrl(String sub433HelpUrl) {
        this.sub433HelpUrl = sub433HelpUrl;
    }

    public void setSub433TipIconUrl(String sub433TipIconUrl) {
        this.sub433TipIconUrl = sub433TipIconUrl;
    }

    public void setSub433AddBtText(String sub433AddBtText) {
        this.sub433AddBtText = sub433AddBtText;
    }

    public void setSub433HelpBtText(String sub433HelpBtText) {
        this.sub433HelpBtText = sub433HelpBtText;
    }

    public void setSub433VideoUrl(String sub433VideoUrl) {
        this.sub433VideoUrl = sub433VideoUrl;
    }

    public void setQrTip(String qrTip) {
        this.qrTip = qrTip;
    }

    public void setQrHelpUrl(String qrHelpUrl) {
        this.qrHelpUrl = qrHelpUrl;
    }

    public void setQrTipIconUrl(String qrTipIconUrl) {
        this.qrTipIconUrl = qrTipIconUrl;
    }

    public void setQrAddBtText(String qrAddBtText) {
        this.qrAddBtText = qrAddBtText;
    }

    public void setQrHelpBtText(String qrHelpBtText) {
        this.qrHelpBtText = qrHelpBtText;
    }

    public void setQrVideoUrl(String qrVideoUrl) {
        this.qrVideoUrl = qrVideoUrl;
    }

    public void setQccellularTip(String qccellularTip) {
        this.qccellularTip = qccellularTip;
    }

    public void setQccellularHelpUrl(String qccellularHelpUrl) {
        this.qccellularHelpUrl = qccellularHelpUrl;
    }

    public void setQccellularTipIconUrl(String qccellularTipIconUrl) {
        this.qccellularTipIconUrl = qccellularTipIconUrl;
    }

    public void setQccellularAddBtText(String qccellularAddBtText) {
        this.qccellularAddBtText = qccellularAddBtText;
    }

    public void setQccellularHelpBtText(String qccellularHelpBtText) {
        this.qccellularHelpBtText = qccellularHelpBtText;
    }

    public void setQccellularVideoUrl(String qccellularVideoUrl) {
        this.qccellularVideoUrl = qccellularVideoUrl;
    }

    public void setQccellularTipConfirm(String qccellularTipConfirm) {
        this.qccellularTipConfirm = qccellularTipConfirm;
    }

    public void setWaTip(String waTip) {
        this.waTip = waTip;
    }

    public void setWaHelpUrl(String waHelpUrl) {
        this.waHelpUrl = waHelpUrl;
    }

    public void setWaTipIconUrl(String waTipIconUrl) {
        this.waTipIconUrl = waTipIconUrl;
    }

    public void setWaAddBtText(String waAddBtText) {
        this.waAddBtText = waAddBtText;
    }

    public void setWaHelpBtText(String waHelpBtText) {
        this.waHelpBtText = waHelpBtText;
    }

    public void setWaVideoUrl(String waVideoUrl) {
        this.waVideoUrl = waVideoUrl;
    }

    public void setRouterTipIconUrl(String routerTipIconUrl) {
        this.routerTipIconUrl = routerTipIconUrl;
    }

    public void setRouterHelpUrl(String routerHelpUrl) {
        this.routerHelpUrl = routerHelpUrl;
    }

    public void setRouterAddBtText(String routerAddBtText) {
        this.routerAddBtText = routerAddBtText;
    }

    public void setRouterTip(String routerTip) {
        this.routerTip = routerTip;
    }

    /**
     * These setters write the underscored bt_qr fields and never touch the bt fields above them.
     */
    public void setBt_qrTip(String bt_qrTip) {
        this.bt_qrTip = bt_qrTip;
    }

    public void setBt_qrTipIconUrl(String bt_qrTipIconUrl) {
        this.bt_qrTipIconUrl = bt_qrTipIconUrl;
    }

    public void setBt_qrAddBtText(String bt_qrAddBtText) {
        this.bt_qrAddBtText = bt_qrAddBtText;
    }

    public void setBt_qrVideoUrl(String bt_qrVideoUrl) {
        this.bt_qrVideoUrl = bt_qrVideoUrl;
    }

    public void setBt_qrHelpUrl(String bt_qrHelpUrl) {
        this.bt_qrHelpUrl = bt_qrHelpUrl;
    }

    public void setThing4GGatewayTipIconUrl(String thing4GGatewayTipIconUrl) {
        this.thing4GGatewayTipIconUrl = thing4GGatewayTipIconUrl;
    }

    public void setThing4GGatewayTip(String thing4GGatewayTip) {
        this.thing4GGatewayTip = thing4GGatewayTip;
    }

    public void setThing4GGatewayAddBtText(String thing4GGatewayAddBtText) {
        this.thing4GGatewayAddBtText = thing4GGatewayAddBtText;
    }

    public void setThing4GGatewayHelpUrl(String thing4GGatewayHelpUrl) {
        this.thing4GGatewayHelpUrl = thing4GGatewayHelpUrl;
    }

    public void setThing4GGatewayVideoUrl(String thing4GGatewayVideoUrl) {
        this.thing4GGatewayVideoUrl = thing4GGatewayVideoUrl;
    }

    /**
     * Stores the caller's list reference as is; a null argument clears the list and an empty list
     * stays empty, so readers can meet either state.
     */
    public void setDeviceStatus(List<DeviceStatusBean> deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * The wifi setters write values that no mode group reads, so one set of wifi texts serves
     * whichever mode fields the caller uses.
     */
    public void setWifiIconUrl(String wifiIconUrl) {
        this.wifiIconUrl = wifiIconUrl;
    }

    public void setWifiContent(String wifiContent) {
        this.wifiContent = wifiContent;
    }

    public void setWifiTitle(String wifiTitle) {
        this.wifiTitle = wifiTitle;
    }

    public void setRadioViewDetail(String radioViewDetail) {
        this.radioViewDetail = radioViewDetail;
    }

    public void setGuidePreStep(String guidePreStep) {
        this.guidePreStep = guidePreStep;
    }

    public void setGuideNextStep(String guideNextStep) {
        this.guideNextStep = guideNextStep;
    }

    public void setGuideConfirm(String guideConfirm) {
        this.guideConfirm = guideConfirm;
    }

    public void setSingleStepHelpTip(String singleStepHelpTip) {
        this.singleStepHelpTip = singleStepHelpTip;
    }

    /**
     * The last setter; like the rest it returns void, so calls cannot be chained and each value is
     * set by its own statement.
     */
    public void setGuideTopTitle(String guideTopTitle) {
        this.guideTopTitle = guideTopTitle;
    }
}

/*
 * Serializable card description holding the entrance type (one of the four CARD_ENTRANCE_TYPE
 * values) plus code, pid, i18nTime, uiinfo, link and a data point list. It has plain getters and
 * setters and a toString covering every field.
 */
package com.calverex.smart.home.adv.api.bean;

import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean;
import com.calverex.smart.sdk.bean.UiInfo;

import java.io.Serializable;
import java.util.List;

public class CardInfoBean implements Serializable {

    /**
     * 使用小程序打开
     */
    public static final int CARD_ENTRANCE_TYPE_MINI_APP = 0;
    /**
     * 使用RN打开
     */
    public static final int CARD_ENTRANCE_TYPE_RN = 1;

    /**
     * 使用原生App打开
     */
    public static final int CARD_ENTRANCE_TYPE_APP = 2;
    /**
     * 使用H5打开
     */
    public static final int CARD_ENTRANCE_TYPE_H5 = 3;

    /**
     * entranceType 0: 跳转小程序
     * 1: 跳转rn
     * 2: 跳转原生app
     * 3: 跳转h5
     */
    private int entranceType;

    /**
     * The strings start as empty rather than null, i18nTime as 0 and uiinfo as null. A setter may
     * still store null.
     */
    private String code ="";

    private String pid ="";

    private long i18nTime = 0L;

    private UiInfo uiinfo = null;

    private String link ="";

    /**
     * Unlike the strings, this list has no initializer, so it stays null until setDataPointList
     * runs. The getter returns the stored reference itself.
     */
    private List<DeviceDpDataCardBean> dataPointList;

    @Override
    public String toString() {
        // dataPointList prints through the list's own toString, or as null.
        return "CardInfoBean{" +
                "entranceType=" + entranceType +
                ", code='" + code + '\'' +
                ", pid='" + pid + '\'' +
                ", i18nTime=" + i18nTime +
                ", uiinfo=" + uiinfo +
                ", link='" + link + '\'' +
                ", dataPointList=" + dataPointList +
                '}';
    }

    public String getCode() {
        return code;
    }

    public List<DeviceDpDataCardBean> getDataPointList() {
        return dataPointList;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public long getI18nTime() {
        return i18nTime;
    }

    public String getLink() {
        return link;
    }

    public String getPid() {
        return pid;
    }

    public UiInfo getUiinfo() {
        return uiinfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataPointList(List<DeviceDpDataCardBean> dataPointList) {
        this.dataPointList = dataPointList;
    }

    /**
     * Any int is stored without a range check. A fresh bean reads 0, which equals
     * CARD_ENTRANCE_TYPE_MINI_APP.
     */
    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setI18nTime(long i18nTime) {
        this.i18nTime = i18nTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUiinfo(UiInfo uiinfo) {
        this.uiinfo = uiinfo;
    }
}

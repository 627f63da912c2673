/*
 * A flat, Parcelable snapshot of one water heater's state, and the data type that readState in
 * WaterHeaterApi returns inside GeneralEntity. Every state value is kept as a String exactly as
 * received, except deviceStatus, which is an int. Android rebuilds instances from a Parcel through
 * CREATOR, which calls the Parcel constructor. That constructor must read fields in exactly the
 * order writeToParcel writes them, because a Parcel stores values by position, not by name.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 热水器状态信息
 */
public class WaterHeaterInfoBean implements Parcelable, INoProguard {

    /**
     * Identifies the heater. It is carried alongside the state values but is never checked by this
     * class.
     */
    private String deviceId;
    /**
     * This and the following String fields are stored and returned unchanged; nothing here parses
     * them or limits their values, and each stays null until it is set or read from a Parcel.
     */
    private String reShuiQiState;
    private String jieNengState;
    private String yuGangState;
    private String anQuanDunState;
    private String danXunHuanState;
    private String yuYueState;
    private String shouDongZengYa;
    private String yuGangMan;
    private String wenDu;
    private String shuiLiang;
    private String currentRunTime;
    private String huoLi;
    private String yuReState;
    private String zengYaState;
    private String liuShuiState;
    private String disableWenDu;
    private String disableAll;
    private String guZhang;
    private String mECyc;
    private String allDayCyc;
    /**
     * The only primitive field: it defaults to 0 when never set and is marshalled with
     * writeInt/readInt rather than as a string.
     */
    private int deviceStatus;
    private String heaterType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getReShuiQiState() {
        return reShuiQiState;
    }

    public void setReShuiQiState(String reShuiQiState) {
        this.reShuiQiState = reShuiQiState;
    }

    public String getJieNengState() {
        return jieNengState;
    }

    public void setJieNengState(String jieNengState) {
        this.jieNengState = jieNengState;
    }

    public String getYuGangState() {
        return yuGangState;
    }

    public void setYuGangState(String yuGangState) {
        this.yuGangState = yuGangState;
    }

    public String getAnQuanDunState() {
        return anQuanDunState;
    }

    public void setAnQuanDunState(String anQuanDunState) {
        this.anQuanDunState = anQuanDunState;
    }

    public String getDanXunHuanState() {
        return danXunHuanState;
    }

    public void setDanXunHuanState(String danXunHuanState) {
        this.danXunHuanState = danXunHuanState;
    }

    public String getYuYueState() {
        return yuYueState;
    }

    public void setYuYueState(String yuYueState) {
        this.yuYueState = yuYueState;
    }

    public String getShouDongZengYa() {
        return shouDongZengYa;
    }

    public void setShouDongZengYa(String shouDongZengYa) {
        this.shouDongZengYa = shouDongZengYa;
    }

    public String getYuGangMan() {
        return yuGangMan;
    }

    public void setYuGangMan(String yuGangMan) {
        this.yuGangMan = yuGangMan;
    }

    public String getWenDu() {
        return wenDu;
    }

    public void setWenDu(String wenDu) {
        this.wenDu = wenDu;
    }

    public String getShuiLiang() {
        return shuiLiang;
    }

    public void setShuiLiang(String shuiLiang) {
        this.shuiLiang = shuiLiang;
    }

    public String getCurrentRunTime() {
        return currentRunTime;
    }

    public void setCurrentRunTime(String currentRunTime) {
        this.currentRunTime = currentRunTime;
    }

    public String getHuoLi() {
        return huoLi;
    }

    public void setHuoLi(String huoLi) {
        this.huoLi = huoLi;
    }

    public String getYuReState() {
        return yuReState;
    }

    public void setYuReState(String yuReState) {
        this.yuReState = yuReState;
    }

    public String getZengYaState() {
        return zengYaState;
    }

    public void setZengYaState(String zengYaState) {
        this.zengYaState = zengYaState;
    }

    public String getLiuShuiState() {
        return liuShuiState;
    }

    public void setLiuShuiState(String liuShuiState) {
        this.liuShuiState = liuShuiState;
    }

    public String getDisableWenDu() {
        return disableWenDu;
    }

    public void setDisableWenDu(String disableWenDu) {
        this.disableWenDu = disableWenDu;
    }

    public String getDisableAll() {
        return disableAll;
    }

    public void setDisableAll(String disableAll) {
        this.disableAll = disableAll;
    }

    public String getGuZhang() {
        return guZhang;
    }

    public void setGuZhang(String guZhang) {
        this.guZhang = guZhang;
    }

    /**
     * The accessor keeps the field's lowercase leading m directly after get, so any code that
     * derives property names from accessors sees it with that spelling.
     */
    public String getmECyc() {
        return mECyc;
    }

    public void setmECyc(String mECyc) {
        this.mECyc = mECyc;
    }

    public String getAllDayCyc() {
        return allDayCyc;
    }

    public void setAllDayCyc(String allDayCyc) {
        this.allDayCyc = allDayCyc;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getHeaterType() {
        return heaterType;
    }

    public void setHeaterType(String heaterType) {
        this.heaterType = heaterType;
    }

    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<WaterHeaterInfoBean> CREATOR = new Parcelable.Creator() {
        public WaterHeaterInfoBean createFromParcel(Parcel in) {
            return new WaterHeaterInfoBean(in);
        }

        // Returns an array of the requested size whose slots are all null; the framework fills
        // them afterwards.
        public WaterHeaterInfoBean[] newArray(int size) {
            return new WaterHeaterInfoBean[size];
        }
    };

    /**
     * Leaves every String null and deviceStatus 0, for callers that populate the bean through
     * setters or reflection rather than from a Parcel.
     */
    public WaterHeaterInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean carries only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes below is the parcel layout; inserting, removing or reordering a
        // line here without the same change in the Parcel constructor shifts every later value
        // into the wrong field.
        dest.writeString(this.deviceId);
        dest.writeString(this.reShuiQiState);
        dest.writeString(this.jieNengState);
        dest.writeString(this.yuGangState);
        dest.writeString(this.anQuanDunState);
        dest.writeString(this.danXunHuanState);
        dest.writeString(this.yuYueState);
        dest.writeString(this.shouDongZengYa);
        dest.writeString(this.yuGangMan);
        dest.writeString(this.wenDu);
        dest.writeString(this.shuiLiang);
        dest.writeString(this.currentRunTime);
        dest.writeString(this.huoLi);
        dest.writeString(this.yuReState);
        dest.writeString(this.zengYaState);
        dest.writeString(this.liuShuiState);
        dest.writeString(this.disableWenDu);
        dest.writeString(this.disableAll);
        dest.writeString(this.guZhang);
        dest.writeString(this.mECyc);
        dest.writeString(this.allDayCyc);
        // The int sits between strings, so the reader must call readInt at exactly this position;
        // reading it as a string would misalign heaterType.
        dest.writeInt(this.deviceStatus);
        dest.writeString(this.heaterType);
    }

    /**
     * Reads values back in the same order they were written. A null String written by writeString
     * comes back as null from readString.
     */
    public WaterHeaterInfoBean(Parcel in) {
        this.deviceId = in.readString();
        this.reShuiQiState = in.readString();
        this.jieNengState = in.readString();
        this.yuGangState = in.readString();
        this.anQuanDunState = in.readString();
        this.danXunHuanState = in.readString();
        this.yuYueState = in.readString();
        this.shouDongZengYa = in.readString();
        this.yuGangMan = in.readString();
        this.wenDu = in.readString();
        this.shuiLiang = in.readString();
        this.currentRunTime = in.readString();
        this.huoLi = in.readString();
        this.yuReState = in.readString();
        this.zengYaState = in.readString();
        this.liuShuiState = in.readString();
        this.disableWenDu = in.readString();
        this.disableAll = in.readString();
        this.guZhang = in.readString();
        this.mECyc = in.readString();
        this.allDayCyc = in.readString();
        this.deviceStatus = in.readInt();
        // Read last because it was written last; a new field must be appended at the same position
        // in both methods.
        this.heaterType = in.readString();
    }
}

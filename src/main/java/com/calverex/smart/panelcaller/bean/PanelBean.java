/*
 * Combines a device's DeviceBean with an optional PanelUiBean so callers can read one set of panel
 * values, product id, version, UiInfo and i18n time, without checking where they came from.
 * Passing a PanelUiBean sets isExtraPanelUi, and from then on every reveal* method returns the
 * values copied from it; otherwise each reveal* method reads the current DeviceBean.
 * deformPanelUiParams checks whether the extra values are usable, and the plain getters expose the
 * raw copied fields.
 */
package com.calverex.smart.panelcaller.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * 面板UI信息辅助bean
 * <P>组合设备信息{@link DeviceBean}与额外的面板UI信息，供判断及跳转使用。</P>
 */
public class PanelBean {
    /**
     * 设备信息
     */
    private DeviceBean mDeviceBean;

    /**
     * 是否使用额外面板UI信息
     */
    private boolean isExtraPanelUi;

    /**
     * 产品id，仅在isExtraPanelUi时使用
     */
    @Nullable
    private String pid;

    /**
     * 产品版本，仅在isExtraPanelUi时使用
     */
    private String pidVer;

    /**
     * 面板页面信息
     */
    @Nullable
    private UiInfo mUiInfo;

    /**
     * 面板i18n_time
     */
    private long i18nTime;

    /**
     * deviceBean must be non-null because it is read for logging before anything else; a null
     * panelUiBean leaves pid, pidVer and mUiInfo null and i18nTime 0.
     */
    public PanelBean(DeviceBean deviceBean, @Nullable PanelUiBean panelUiBean) {
        RNLog.i(RNLog.TAG_PRE, "PanelBean i18nTime = " + deviceBean.getI18nTime());
        this.mDeviceBean = deviceBean;
        isExtraPanelUi = panelUiBean != null;
        if (null != panelUiBean) {
            mUiInfo = panelUiBean.getUiInfo();
            i18nTime = panelUiBean.getI18nTime();
            pid = panelUiBean.getPid();
            pidVer = panelUiBean.getPidVer();
        }
    }

    /**
     * 使用额外面板UI信息时取其pid，否则取设备的产品id
     */
    public String revealPid() {
        return isExtraPanelUi() ? pid : mDeviceBean.getProductId();
    }

    public String revealPver() {
        return isExtraPanelUi() ? pidVer : mDeviceBean.getProductVer();
    }

    public UiInfo revealUiInfo() {
        // Without extra UI info this falls back to the device product bean's UiInfo, and yields
        // null when the device has no product bean.
        return isExtraPanelUi() ? mUiInfo : (null == mDeviceBean.getProductBean() ? null : mDeviceBean.getProductBean().getUiInfo());
    }

    public long reveralI18nTime() {
        if (isExtraPanelUi()) {
            RNLog.i(RNLog.TAG_PRE, "reveralI18nTime 1 i18nTime = " + i18nTime);
            return i18nTime;
        } else {
            RNLog.i(RNLog.TAG_PRE, "reveralI18nTime 2 i18nTime = " + mDeviceBean.getI18nTime());
            return mDeviceBean.getI18nTime();
        }
    }

    /**
     * Replacing the device does not reset isExtraPanelUi, so values copied from a PanelUiBean keep
     * priority over the new device.
     */
    public void setDeviceBean(DeviceBean deviceBean) {
        this.mDeviceBean = deviceBean;
        RNLog.i(RNLog.TAG_PRE, "PanelBean setDeviceBean i18nTime = " + deviceBean.getI18nTime());
    }

    /**
     * 额外面板UI参数是否不完整（缺少UiInfo或pid）
     */
    public boolean deformPanelUiParams() {
        // True only when extra UI info is in use and either UiInfo is missing or pid is null or
        // empty; without extra info it is always false.
        return isExtraPanelUi == true
                && (mUiInfo == null || TextUtils.isEmpty(pid));
    }

    public DeviceBean getDeviceBean() {
        return mDeviceBean;
    }

    /**
     * These getters return the copied fields as they are, with no fallback to the device, so they
     * are null or 0 when no PanelUiBean was given.
     */
    public long getI18nTime() {
        return i18nTime;
    }

    public String getPid() {
        return pid;
    }

    public String getPidVer() {
        return pidVer;
    }

    @Nullable
    public UiInfo getUiInfo() {
        return mUiInfo;
    }

    public boolean isExtraPanelUi() {
        return isExtraPanelUi;
    }
}

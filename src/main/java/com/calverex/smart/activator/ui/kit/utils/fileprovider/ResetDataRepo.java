package com.calverex.smart.activator.ui.kit.utils.fileprovider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.DeviceTypeConfigBean;
import com.calverex.smart.activator.core.kit.bean.LinkModeBean;
import com.calverex.smart.activator.core.kit.bean.LinkModeStepBean;
import com.calverex.smart.activator.core.kit.bean.SingleLeadBean;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reset guide data of the device type being paired (ActivatorContext.targetActivatorCategory).
 * The int passed to the provider is the link mode (ConfigModeEnum type): its step list and single
 * lead come from the category's link modes, the one-page texts, pictures, videos and old help
 * pages from the category's display config under that mode's prefix (ez, ap, bt ...).
 */
public final class ResetDataRepo {

    private ResetDataRepo() {
    }

    /** A provider reading the category chosen at the time of the call. */
    @NonNull
    public static Provider dataProvider() {
        return new Provider(ActivatorContext.INSTANCE.getTargetActivatorCategory());
    }

    public static final class Provider implements ResetDataProvider {

        private static final int EZ = 1;
        private static final int AP = 2;

        @Nullable
        private final CategoryLevelThirdBean category;

        Provider(@Nullable CategoryLevelThirdBean category) {
            this.category = category;
        }

        @Nullable
        private LinkModeBean linkMode(int mode) {
            if (category == null) {
                return null;
            }
            for (LinkModeBean bean : category.getLinkModes()) {
                if (bean != null && bean.getLinkMode() == mode) {
                    return bean;
                }
            }
            return null;
        }

        @Nullable
        private DeviceTypeConfigBean display() {
            return category == null ? null : category.getDisplay();
        }

        /** The display texts of one mode: tip, picture, add-button text, video and help page. */
        @Nullable
        private String[] modeTexts(int mode) {
            DeviceTypeConfigBean d = display();
            if (d == null) {
                return null;
            }
            switch (mode) {
                case 1:
                    return new String[]{d.getEzTip(), d.getEzTipIconUrl(), d.getEzAddBtText(), d.getEzVideoUrl(), d.getEzHelpUrl()};
                case 2:
                    return new String[]{d.getApTip(), d.getApTipIconUrl(), d.getApAddBtText(), d.getApVideoUrl(), d.getApHelpUrl()};
                case 3:
                    return new String[]{d.getZigsubTip(), d.getZigsubTipIconUrl(), d.getZigsubAddBtText(), d.getZigsubVideoUrl(), d.getZigsubHelpUrl()};
                case 4:
                    return new String[]{d.getQcTip(), d.getQcTipIconUrl(), d.getQcAddBtText(), d.getQcVideoUrl(), d.getQcHelpUrl()};
                case 5:
                    return new String[]{d.getNbTip(), d.getNbTipIconUrl(), d.getNbAddBtText(), d.getNbVideoUrl(), d.getNbHelpUrl()};
                case 6:
                    return new String[]{d.getGprsTip(), d.getGprsTipIconUrl(), d.getGprsAddBtText(), d.getGprsVideoUrl(), d.getGprsHelpUrl()};
                case 7:
                    return new String[]{d.getBtTip(), d.getBtTipIconUrl(), d.getBtAddBtText(), d.getBtVideoUrl(), d.getBtHelpUrl()};
                case 8:
                    return new String[]{d.getWcTip(), d.getWcTipIconUrl(), d.getWcAddBtText(), d.getWcVideoUrl(), d.getWcHelpUrl()};
                case 9:
                    return new String[]{d.getSub433Tip(), d.getSub433TipIconUrl(), d.getSub433AddBtText(), d.getSub433VideoUrl(), d.getSub433HelpUrl()};
                case 10:
                    return new String[]{d.getQrTip(), d.getQrTipIconUrl(), d.getQrAddBtText(), d.getQrVideoUrl(), d.getQrHelpUrl()};
                case 11:
                    return new String[]{d.getQccellularTip(), d.getQccellularTipIconUrl(), d.getQccellularAddBtText(), d.getQccellularVideoUrl(), d.getQccellularHelpUrl()};
                case 12:
                    return new String[]{d.getWaTip(), d.getWaTipIconUrl(), d.getWaAddBtText(), d.getWaVideoUrl(), d.getWaHelpUrl()};
                case 13:
                    return new String[]{d.getBt_qrTip(), d.getBt_qrTipIconUrl(), d.getBt_qrAddBtText(), d.getBt_qrVideoUrl(), d.getBt_qrHelpUrl()};
                case 14:
                    return new String[]{d.getRouterTip(), d.getRouterTipIconUrl(), d.getRouterAddBtText(), null, d.getRouterHelpUrl()};
                case 21:
                    return new String[]{d.getThing4GGatewayTip(), d.getThing4GGatewayTipIconUrl(), d.getThing4GGatewayAddBtText(), d.getThing4GGatewayVideoUrl(), d.getThing4GGatewayHelpUrl()};
                default:
                    return null;
            }
        }

        @NonNull
        private String modeText(int mode, int index) {
            String[] texts = modeTexts(mode);
            String text = texts == null ? null : texts[index];
            return text == null ? "" : text;
        }

        @Override
        public boolean isHasStepReset(int category) {
            return !getStepData(category).isEmpty();
        }

        /** A mode without reset steps shows the one-page reset (text, picture, video). */
        @Override
        public boolean isUseFullReset(int category) {
            return !isHasStepReset(category);
        }

        @Override
        public boolean isShowStepPageElectronicManual() {
            return !TextUtils.isEmpty(getElectronicManualUrl());
        }

        @Override
        public boolean isShowFullPageElectronicManual() {
            return !TextUtils.isEmpty(getElectronicManualUrl());
        }

        @Override
        public boolean isScanActiveShowNewGuideData(int category) {
            return isHasStepReset(category);
        }

        @Nullable
        @Override
        public SingleLeadBean getSingleLead(int category) {
            LinkModeBean bean = linkMode(category);
            return bean == null ? null : bean.getSingleLead();
        }

        @NonNull
        @Override
        public List<LinkModeStepBean> getStepData(int category) {
            LinkModeBean bean = linkMode(category);
            if (bean == null || bean.getLeadList() == null) {
                return Collections.emptyList();
            }
            return new ArrayList<>(bean.getLeadList());
        }

        @NonNull
        @Override
        public String getFullDesc(int category) {
            String tip = modeText(category, 0);
            if (TextUtils.isEmpty(tip)) {
                LinkModeBean bean = linkMode(category);
                if (bean != null && bean.getDesText() != null) {
                    return bean.getDesText();
                }
            }
            return tip;
        }

        @NonNull
        @Override
        public String getFullIconUrl(int category) {
            return modeText(category, 1);
        }

        /** The mode's reset video, or "" when it has none (callers test it with isEmpty). */
        @NonNull
        @Override
        public String getVideoUrl(int category) {
            return modeText(category, 3);
        }

        /** The single lead's add-button text wins over the display config's. */
        @NonNull
        @Override
        public String getBtnText(int category) {
            SingleLeadBean lead = getSingleLead(category);
            if (lead != null && !TextUtils.isEmpty(lead.getAddBtText())) {
                return lead.getAddBtText();
            }
            return modeText(category, 2);
        }

        @NonNull
        @Override
        public String getOldH5Url(int category) {
            return modeText(category, 4);
        }

        @NonNull
        @Override
        public String getElectronicManualUrl() {
            if (category == null || category.getManualUrl() == null) {
                return "";
            }
            return category.getManualUrl();
        }

        /** The Wi-Fi guide picture shown on the Wi-Fi input page, or null. */
        @Nullable
        public String getWifiIconUrl() {
            DeviceTypeConfigBean d = display();
            return d == null ? null : d.getWifiIconUrl();
        }

        /** True when the device type pairs by both Wi-Fi modes (EZ and AP), so the user may switch. */
        public boolean containsEzAndAp() {
            return linkMode(EZ) != null && linkMode(AP) != null;
        }

        /**
         * True when every pairing mode of the device type goes over Wi-Fi (EZ or AP) and so needs
         * the Wi-Fi name and password.
         */
        public boolean onlySupportWifi() {
            if (category == null || category.getLinkModes().isEmpty()) {
                return false;
            }
            for (LinkModeBean bean : category.getLinkModes()) {
                if (bean == null || (bean.getLinkMode() != EZ && bean.getLinkMode() != AP)) {
                    return false;
                }
            }
            return true;
        }
    }
}

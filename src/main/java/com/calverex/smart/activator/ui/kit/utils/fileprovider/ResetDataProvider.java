/*
 * Supplies reset-guide content per device category: whether step or full reset applies, the step
 * list, texts, icon, video and page URLs, plus electronic-manual flags and a URL that take no
 * category.
 */
package com.calverex.smart.activator.ui.kit.utils.fileprovider;

import com.calverex.smart.activator.core.kit.bean.LinkModeStepBean;
import com.calverex.smart.activator.core.kit.bean.SingleLeadBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 重置接口
 */
public interface ResetDataProvider {
    boolean isHasStepReset(int category);

    boolean isUseFullReset(int category);

    boolean isShowStepPageElectronicManual();

    boolean isShowFullPageElectronicManual();

    boolean isScanActiveShowNewGuideData(int category);

    @Nullable
    SingleLeadBean getSingleLead(int category);

    @NotNull
    List<LinkModeStepBean> getStepData(int category);

    @NotNull
    String getFullDesc(int category);

    @NotNull
    String getFullIconUrl(int category);

    @Nullable
    String getVideoUrl(int category);

    @NotNull
    String getBtnText(int category);

    @NotNull
    String getOldH5Url(int category);

    @NotNull
    String getElectronicManualUrl();
}

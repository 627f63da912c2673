package com.calverex.smart.activator.home.entrance.devicelist.contract.view;

import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean;
import com.calverex.smart.activator.ui.kit.bean.GrideData;

import java.util.List;

/**
 * The add-device category screen as DeviceTypePresenter drives it: the level-one tabs, the level-two
 * grid of the chosen tab, the first-time pairing guide and a failed request's message.
 */
public interface IDeviceTypeView {
    void getErrMsg(String code, String error);

    void showCategoryLevel1(List<String> categoryCodeList, List<String> categoryNameList, List<Integer> regionCodes, boolean isLargeItem, boolean isFullWidth);

    void showCategoryLevel2(List<GrideData> data);

    void showGuideSecond(ThingGuideInfoBean thingGuideInfoBean);
}

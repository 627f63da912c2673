package com.calverex.smart.message.base.view;

import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** The page adding devices to LINE, home by home, as LineFamilyDevicePresenter drives it. */
public interface ILineFamilyDeviceView {
    /** The user's homes arrived. */
    void getFamilyHomeIds(List<HomeBean> homes);

    void savePushDeviceSuccess();
}

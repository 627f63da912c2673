package com.calverex.smart.uibizcomponents.personalinfocard.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/**
 * How the personal centre's cards are configured: the icon font their icons are drawn in.
 */
public class ThingPersonalCardFeatureBean extends FeatureBaseBean {
    public String iconfontStyle = "default_iconfont";

    public String getIconfontStyle() {
        return iconfontStyle;
    }
}

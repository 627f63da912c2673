package com.calverex.smart.migration.view;

import com.calverex.smart.migration.bean.GatewayBean;

import java.util.List;

/** The target gateway picker: shows the gateways that can take the sub-devices. */
public interface IChooseGatewayView {
    void showRecyclerView(List<GatewayBean> list);
}

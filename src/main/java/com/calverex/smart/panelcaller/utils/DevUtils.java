/*
 * Turns a GroupBean into a DeviceBean so a group can be shown like a single device. The product is
 * looked up by id and version through the device plugin. When that product has no standard schema,
 * one is built from the cached ProductStandardConfig and set on the product. The group's own
 * fields are then copied onto the new DeviceBean.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.StandSchema;

import java.util.ArrayList;
import java.util.List;

public final class DevUtils {
    private DevUtils() {
    }

    public static DeviceBean getDeviceBeanIntance(GroupBean groupBean) {
        DeviceBean devBean = new DeviceBean();

        // With a null product id, the lookup is skipped and the DeviceBean carries only the fields
        // copied from the group below.
        if (groupBean.getProductId() != null) {
            IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            ProductBean productBean = null;
            // If the device plugin service is unavailable, productBean stays null and no product
            // or panel config is set.
            if (devicePlugin != null) {
                productBean = devicePlugin.getThingSmartDeviceInstance().getProductBeanByVer(groupBean.getProductId(), groupBean.getProductVer());
            }
            if (productBean != null) {
                devBean.setProductBean(productBean);
                devBean.setPanelConfig(productBean.getPanelConfig());


                // The schema is filled only when it is missing, so a schema the product already
                // has is never replaced. The built schema is set on the ProductBean that the
                // lookup returned.
                if (productBean.getsSchema() == null) {
                    ProductStandardConfig standardProductConfig = BusinessInjectManager.getInstance().getDeviceCoreCache().getStandardProductConfig(productBean.getId());
                    if (standardProductConfig != null) {

                        List<ProductStandardConfig.FunctionSchemaBean> functionSchemaBeanList = standardProductConfig.functionSchemaList;
                        List<ProductStandardConfig.StatusSchemaBean> statusSchemaBeans = standardProductConfig.statusSchemaList;

                        StandSchema standSchema = new StandSchema();

                        // A null function list leaves that part of the StandSchema unset, while an
                        // empty list sets an empty list. The status list below follows the same
                        // rule.
                        if (functionSchemaBeanList != null) {
                            List<StandSchema.FunctionSchemaListBean> functionLists = new ArrayList<>();
                            for (ProductStandardConfig.FunctionSchemaBean functionSchemaBean : functionSchemaBeanList) {
                                StandSchema.FunctionSchemaListBean bean = new StandSchema.FunctionSchemaListBean();
                                bean.setStandardCode(functionSchemaBean.standardCode);
                                bean.setStandardType(functionSchemaBean.standardType);
                                bean.setStrategyCode(functionSchemaBean.strategyCode);
                                bean.setStrategyValue(functionSchemaBean.strategyValue);
                                functionLists.add(bean);
                            }

                            standSchema.setFunctionSchemaList(functionLists);

                        }

                        if (statusSchemaBeans != null) {
                            List<StandSchema.StatusSchemaListBean> statusSchemaListBeans = new ArrayList<>();
                            // Status entries copy dpCode where function entries copy standardCode;
                            // the type, strategy code and strategy value are copied in both.
                            for (ProductStandardConfig.StatusSchemaBean functionSchemaBean : statusSchemaBeans) {
                                StandSchema.StatusSchemaListBean bean = new StandSchema.StatusSchemaListBean();
                                bean.setDpCode(functionSchemaBean.dpCode);
                                bean.setStandardType(functionSchemaBean.standardType);
                                bean.setStrategyCode(functionSchemaBean.strategyCode);
                                bean.setStrategyValue(functionSchemaBean.strategyValue);
                                statusSchemaListBeans.add(bean);
                            }
                            standSchema.setStatusSchemaList(statusSchemaListBeans);
                        }

                        productBean.setsSchema(standSchema);

                    }
                }
            }
        }

        // The numeric group id becomes the device id as a string, so group 42 becomes "42".
        devBean.setDevId(groupBean.getId() + "");
        devBean.setDps(groupBean.getDps());
        devBean.setIsShare(groupBean.isShare());
        devBean.setLocalKey(groupBean.getLocalKey());
        devBean.setProductId(groupBean.getProductId());
        devBean.setProductVer(groupBean.getProductVer());
        devBean.setTime(groupBean.getTime());
        devBean.setPv(groupBean.getPv());
        // Groups are always marked online, whatever state their member devices are in.
        devBean.setIsOnline(true);
        devBean.setName(groupBean.getName());
        devBean.setIconUrl(groupBean.getIconUrl());
        return devBean;
    }
}

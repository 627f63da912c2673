package com.calverex.smart.commonbiz.bean;

import com.calverex.smart.sdk.bean.ProductBean;

import java.util.Map;

/** Holds a client's product, data points and dp names; update replaces them. */
public class ClientParseBean implements IClientParseBean {
    private ProductBean mProductBean;
    private Map<String, Object> mDps;
    private Map<String, String> mDpNames;

    public ClientParseBean(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpNames) {
        update(productBean, dps, dpNames);
    }

    @Override
    public void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpNames) {
        mProductBean = productBean;
        mDps = dps;
        mDpNames = dpNames;
    }
}

/*
 * Holds a locally stored device list together with the product data that describes those devices:
 * products, standard configs and product references. Its only logic is getProduct, which
 * DeviceRespBeanEx.updateMeta uses to resolve a schema id from a product id. The remaining members
 * are plain accessors.
 */
package com.calverex.sdk.home.bean;

import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.List;

public class ThingLocalDeviceListDataBean {
    private List<ProductBeanEx> productList;
    private List<ProductStandardConfig> productStandardConfigs;

    private List<DeviceRespBeanEx> deviceList;

    private List<ProductRefBean> productExtList;


    /**
     * Linear search returning the first product whose id equals productId, or null when the id is
     * null or nothing matches. productList must already be set, because the loop dereferences it.
     */
    public ProductBeanEx getProduct(String productId) {
        if (productId == null) {
            return null;
        }
        for (ProductBeanEx productBeanEx : this.productList) {
            if (productId.equals(productBeanEx.getId())) {
                return productBeanEx;
            }
        }
        return null;
    }

    public List<DeviceRespBeanEx> getDeviceList() {
        return this.deviceList;
    }

    public List<ProductRefBean> getProductExtList() {
        return this.productExtList;
    }

    public List<ProductBeanEx> getProductList() {
        return this.productList;
    }

    public List<ProductStandardConfig> getProductStandardConfigs() {
        return productStandardConfigs;
    }

    /**
     * Setters keep the caller's list reference, so later changes the caller makes to that list
     * show through here.
     */
    public void setDeviceList(List<DeviceRespBeanEx> devices) {
        this.deviceList = devices;
    }

    public void setProductExtList(List<ProductRefBean> productsExt) {
        this.productExtList = productsExt;
    }

    public void setProductList(List<ProductBeanEx> productList) {
        this.productList = productList;
    }

    public void setProductStandardConfigs(List<ProductStandardConfig> productStandardConfigs) {
        this.productStandardConfigs = productStandardConfigs;
    }
}

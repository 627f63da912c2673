/*
 * A public-field holder for a product's id, name and icon, all strings, printed together by
 * toString.
 */
package com.calverex.smart.sdk.bean;

public class ThingMatterProductInfoBean {

    /**
     * productID
     */
    public String productId;

    public String name;

    public String icon;


    @Override
    public String toString() {
        return "ThingMatterProductInfoBean{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}

package com.calverex.smart.uibizcomponents.bean;

/**
 * Base of a UI business component's feature settings (the beans the UI component service hands out
 * by component name).
 */
public class FeatureBaseBean {
}

package com.calverex.smart.panel.usecase.panelmore.bean;

/**
 * The cloud's information answer about one device (or mesh sub-device). No caller reads a field of
 * it yet, so none is kept.
 */
public class DevInfoBean {
}

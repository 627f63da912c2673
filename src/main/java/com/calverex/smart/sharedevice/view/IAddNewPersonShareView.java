package com.calverex.smart.sharedevice.view;

/** The page that shares devices or a group with an account typed in. */
public interface IAddNewPersonShareView {
    String getFirstDeviceId();

    String getMobile();

    void setCountry(String country, String mobilePrefix);

    void setMobile(String mobile);
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** The picture asked about: a path, a file: or content: address or a web address. */
public class GetImageInfoParams {
    public String src;
}

package com.calverex.smart.plugin.tuniiapmanager.bean;

/** Which billing the app has: 0 none, 2 the store's, 3 the store's with the user's choice of billing. */
public class TypeResponse {
    public Integer data;
}

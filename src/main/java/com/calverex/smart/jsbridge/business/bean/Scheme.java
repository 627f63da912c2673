package com.calverex.smart.jsbridge.business.bean;

/** The app's url scheme, as the appInfo component answers it: {"data":{"scheme":...}}. */
public class Scheme {

    public Data data;

    public static class Data {
        public String scheme;
    }
}

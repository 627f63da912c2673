/*
 * Mutable holder with public fields: app-wide defaults plus a models list with one ModelsBean per
 * entry. Both classes use the implicit no-arg constructor, so models stays null until assigned,
 * and toString then prints "models=null". FileData.toString renders the list through
 * List.toString, which calls each ModelsBean.toString.
 */
package com.qn.device.bean;

import java.util.List;

public class FileData {

    public String appId;
    public int serverType;
    public String packageNameArray;
    public int connectOther;
    public String defaultModel;
    public int defaultMethod;
    public long defaultIndexFlag;
    public int defaultAddedFlag;
    public long updateTimeStamp;
    public List<ModelsBean> models;


    @Override
    public String toString() {
        return "FileData{" +
                "appId='" + appId + '\'' +
                ", serverType=" + serverType +
                ", packageNameArray='" + packageNameArray + '\'' +
                ", connectOther=" + connectOther +
                ", defaultModel='" + defaultModel + '\'' +
                ", defaultMethod=" + defaultMethod +
                ", defaultIndexFlag=" + defaultIndexFlag +
                ", defaultAddedFlag=" + defaultAddedFlag +
                ", updateTimeStamp=" + updateTimeStamp +
                ", models=" + models +
                '}';
    }

    public static class ModelsBean {


        public String model;
        public int method;
        public String internalModel;
        public long bodyIndexFlag;
        public int addedIndexFlag;

        @Override
        public String toString() {
            return "ModelsBean{" +
                    "model='" + model + '\'' +
                    ", method=" + method +
                    ", internalModel='" + internalModel + '\'' +
                    ", bodyIndexFlag=" + bodyIndexFlag +
                    ", addedIndexFlag=" + addedIndexFlag +
                    '}';
        }

        /**
         * Shifts bodyIndexFlag right by ss and tests the lowest bit, since the shift binds before
         * &; e.g. flag 0b1010 gives true for ss=1 and false for ss=0. A long shift uses only the
         * low six bits of ss, so ss=65 behaves like ss=1.
         */
        public boolean hasFlag(int ss) {
            return 1 == (bodyIndexFlag >> ss & 1);
        }

    }
}

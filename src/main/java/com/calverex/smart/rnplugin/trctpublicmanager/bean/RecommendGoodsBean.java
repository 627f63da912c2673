package com.calverex.smart.rnplugin.trctpublicmanager.bean;

/** The cloud's answer whether a device offers recommended goods; no app code reads its fields. */
public class RecommendGoodsBean {
}

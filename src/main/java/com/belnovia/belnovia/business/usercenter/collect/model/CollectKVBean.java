package com.belnovia.belnovia.business.usercenter.collect.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * A key with its text, e.g. the goods status of a collected good (key 1 on sale).
 */
public class CollectKVBean implements INoProguard {

    private int key;
    private String value;

    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}

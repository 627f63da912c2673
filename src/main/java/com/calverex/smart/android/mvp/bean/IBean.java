package com.calverex.smart.android.mvp.bean;

/** Marks the data beans of the MVP screens. */
public interface IBean {
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/** A mini-program's picture pick request: where from and how many at most. */
public class ChooseImageBean {
    public List<String> sourceType;
    public Integer count;
}

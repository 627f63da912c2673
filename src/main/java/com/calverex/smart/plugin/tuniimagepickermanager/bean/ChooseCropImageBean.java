package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/** A mini-program's request for a picture to crop: where from ("album", "camera"; both or none offer a choice). */
public class ChooseCropImageBean {
    public List<String> sourceType;
}

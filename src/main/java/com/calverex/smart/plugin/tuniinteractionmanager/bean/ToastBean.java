package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A toast a mini-app shows: its text, how long (ms), and an icon name or an image of the mini-app's assets. */
public class ToastBean {
    public String title;
    public String icon = "none";
    public String image;
    public int duration = 1500;
}

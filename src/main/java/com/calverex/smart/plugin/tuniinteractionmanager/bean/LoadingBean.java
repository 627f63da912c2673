package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A loading tip a mini-app shows; with mask the screen behind is dimmed. */
public class LoadingBean {
    public String title;
    public boolean mask;
}

package com.calverex.smart.ipc.panel.api.bean;

/** A row that another module gives the camera settings list (a click, check-click or button row). */
public interface SettingItemBean {
}

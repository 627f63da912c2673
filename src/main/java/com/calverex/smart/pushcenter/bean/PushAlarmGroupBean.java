package com.calverex.smart.pushcenter.bean;

/**
 * Posted on the SDK's event bus when another device alarm arrives while the full-screen alarm
 * page is shown; the page counts them.
 */
public class PushAlarmGroupBean {
}

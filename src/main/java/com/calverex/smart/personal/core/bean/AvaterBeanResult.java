package com.calverex.smart.personal.core.bean;

/** The default avatars the cloud offers the user (no caller reads a member yet). */
public class AvaterBeanResult {
}

package com.calverex.smart.personal.core.bean;

/** A third-party account bound to the user (no caller reads a member yet). */
public class ThirdBindInfo {
}

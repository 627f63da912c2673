package com.calverex.smart.personal.core.bean;

/** A cloud project the user belongs to (no caller reads a member yet). */
public class CloudProjectBean {
}

package com.calverex.smart.personal.core.bean;

import java.io.Serializable;

/**
 * One time zone of the cloud's list.
 */
public class TimezoneBean implements Serializable {
}

package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;

/**
 * How many alarm calls or messages the user's alarm service has left.
 */
public class AlarmTimesCount implements Serializable {
}

package com.calverex.sdk.home.bean;

import java.io.Serializable;

/**
 * One of the user's homes as the cloud's home list answers it.
 */
public class HomeResponseBean implements Serializable {
}

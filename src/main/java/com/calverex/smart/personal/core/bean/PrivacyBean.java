package com.calverex.smart.personal.core.bean;

import java.io.Serializable;

/**
 * The user's privacy settings, as the cloud answers them.
 */
public class PrivacyBean implements Serializable {
}

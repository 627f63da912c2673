package com.calverex.smart.personal.core.bean;

import java.io.Serializable;

/**
 * The debug language resource of a language bucket, as the cloud answers it.
 */
public class LanguageResourceBean implements Serializable {
}

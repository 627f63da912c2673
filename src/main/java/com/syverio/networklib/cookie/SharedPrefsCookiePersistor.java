/*
 * CookiePersistor implementation with an empty body and Android's CommitPrefEdits lint check
 * suppressed.
 */
package com.syverio.networklib.cookie;

import android.annotation.SuppressLint;

@SuppressLint("CommitPrefEdits")
public class SharedPrefsCookiePersistor implements CookiePersistor {

}

package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import androidx.annotation.Keep;

/** Which assistant is shown (the speech service's SpeechDisplayType value). */
@Keep
public class SpeechDisplayType {
    public int type;
}

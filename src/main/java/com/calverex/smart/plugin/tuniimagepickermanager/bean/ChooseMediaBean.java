package com.calverex.smart.plugin.tuniimagepickermanager.bean;

import java.util.List;

/**
 * A mini-program's media pick request: where from ("album", "camera"; both offer a choice), how
 * many at most and how long a recorded video may be (seconds).
 */
public class ChooseMediaBean {
    public List<String> sourceType;
    public Integer count;
    public Integer maxClipDuration;
}

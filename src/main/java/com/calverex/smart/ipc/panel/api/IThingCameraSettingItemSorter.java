package com.calverex.smart.ipc.panel.api;

import java.util.List;

/** Orders (and may leave out) a camera's settings items by tag; its answer alone decides the list. */
public interface IThingCameraSettingItemSorter {
    List<String> process(String devId, List<String> tags);
}

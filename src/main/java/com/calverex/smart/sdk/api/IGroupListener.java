package com.calverex.smart.sdk.api;

import java.util.Map;

/**
 * Hears one group: new data point values (as the JSON text of id to value, or by data point
 * code), its info (name, icon) changed, or the group removed.
 */
public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);

    default void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap) {
    }

    void onGroupInfoUpdate(long groupId);

    void onGroupRemoved(long groupId);
}

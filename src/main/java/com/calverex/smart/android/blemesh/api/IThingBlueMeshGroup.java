package com.calverex.smart.android.blemesh.api;

import com.calverex.smart.sdk.api.IThingGroup;

/**
 * A group inside a Bluetooth mesh: its members are added and removed over the mesh (the group's
 * address is written into each node), its data points multicast to them.
 */
public interface IThingBlueMeshGroup extends IThingGroup {
}

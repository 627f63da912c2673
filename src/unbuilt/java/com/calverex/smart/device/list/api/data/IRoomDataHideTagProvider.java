/*
 * Extends IRoomDataProvider2 with a way to set one room's hide flag by room id.
 */
package com.calverex.smart.device.list.api.data;

public interface IRoomDataHideTagProvider extends IRoomDataProvider2 {

    void changeRoomDataHideTag(long roomId, boolean isHide);

}

package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.base.IResponse;
import com.calverex.smart.family.bean.RoomGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A home's rooms grouped by room tags: reading them, and making, naming, ordering and removing
 * tags and the rooms in them. The ids are the ids of the home or tag the call is about.
 */
public interface IRoomTagUseCase {

    void getAllRoomLists(long homeId, IResponse<ArrayList<RoomGroupBean>> callback);

    /** The last room lists read for the home, from this device, ordered by tag. */
    List<RoomGroupBean> getAllRoomsListFromLocal(long homeId);

    void getRoomTagList(long homeId, IResponse<ArrayList<RoomGroupBean>> callback);

    /** Puts the home's tags in the given order and each tag's rooms (by tag id) in theirs. */
    void managerAndSortRoomInTagsList(long homeId, List<String> roomTagIds, Map<String, List<String>> roomGroupIds, IResponse<String> callback);

    void removeRoomTag(long homeId, IResponse<Boolean> callback);

    void addRoomWithTag(long homeId, String name, List<String> roomTagIds, IResponse<String> callback);

    void addRoomTag(long homeId, String name, IResponse<String> callback);

    void updateRoomTagName(long homeId, String name, IResponse<String> callback);

    void updateRoomTagSortInList(long homeId, List<String> roomTagIds, IResponse<String> callback);

    void onDestroy();
}

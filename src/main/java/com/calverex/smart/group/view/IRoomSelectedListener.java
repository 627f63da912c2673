package com.calverex.smart.group.view;

import java.util.HashSet;

/**
 * Told by the room filter popup which rooms were chosen when it is confirmed.
 */
public interface IRoomSelectedListener {

    void selectedRooms(HashSet<Long> selectedRooms);
}

package com.calverex.smart.group.view;

/**
 * Told by the room grid when a room is ticked or unticked.
 */
public interface IRoomSelectListener {

    void selectRoom(long roomId);

    void unselectRoom(long roomId);
}

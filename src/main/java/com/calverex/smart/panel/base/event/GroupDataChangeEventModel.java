package com.calverex.smart.panel.base.event;

/** A group's members or data changed; open group panels load the group again. */
public class GroupDataChangeEventModel {
}

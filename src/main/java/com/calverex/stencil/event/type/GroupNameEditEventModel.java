package com.calverex.stencil.event.type;

/** A group's name was changed; group panels read their group again. */
public class GroupNameEditEventModel {
}

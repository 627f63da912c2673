package com.calverex.stencil.event.type;

/** Says that a device or group was shared with another account, so share lists load again. */
public class AddUserEventModel {
}

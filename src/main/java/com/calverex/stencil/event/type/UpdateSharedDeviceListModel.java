package com.calverex.stencil.event.type;

/** The devices shared with a user changed; the share detail page loads them again. */
public class UpdateSharedDeviceListModel {
}

package com.calverex.stencil.event.type;

/** Asks the open pages that listen for it (device detail, panels, sharing) to close. */
public class PageCloseEventModel {
}

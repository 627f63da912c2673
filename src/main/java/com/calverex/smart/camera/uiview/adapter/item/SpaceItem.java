package com.calverex.smart.camera.uiview.adapter.item;

/** A blank gap row between groups in a camera settings list. */
public class SpaceItem implements IDisplayableItem<SpaceItem> {
}

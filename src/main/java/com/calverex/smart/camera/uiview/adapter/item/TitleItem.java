package com.calverex.smart.camera.uiview.adapter.item;

/** A heading row above a group of rows in a camera settings list. */
public class TitleItem extends NormaItem<TitleItem> {
}

package com.calverex.smart.camera.uiview.utils;

import androidx.recyclerview.widget.LinearSnapHelper;

/** Snaps a horizontal gallery list so that one item comes to rest in view after a fling. */
public class GallerySnapHelper extends LinearSnapHelper {
}

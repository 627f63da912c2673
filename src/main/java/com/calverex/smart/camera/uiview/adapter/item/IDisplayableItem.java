package com.calverex.smart.camera.uiview.adapter.item;

/** A row of a camera settings list; the adapter's delegates pick their rows by its type. */
public interface IDisplayableItem<T> {
    /** The row's id: the function, data point or tag it stands for. */
    String getId();
}

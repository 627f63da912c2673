package com.calverex.scene.core.model;

/** A scene condition (the trigger or state a linkage rule waits for). The scene pages are built over these types. */
public interface ICondition {
}

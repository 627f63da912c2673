package com.calverex.scene.core.model;

/** A scene action (what a linkage rule does when it runs). The scene pages are built over these types. */
public interface IAction {
}

package com.calverex.scene.core.model;

/** A linkage rule: a scene or automation with its conditions and actions. The scene pages are built over these types. */
public interface ILinkageRule {
}

/*
 * Contract for rebuilding a list of linked scenes and resolving an entity id to its linked scene
 * name, which may be null.
 */
package com.calverex.smart.scene.edit.plug.api.action.protocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISceneLinkedNameGetterContainer {

    void refreshLinkedList();

    @Nullable
    String getLinkedSceneNameByEntityId(@NotNull String entityId);
}

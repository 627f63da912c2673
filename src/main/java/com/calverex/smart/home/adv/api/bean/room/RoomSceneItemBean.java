package com.calverex.smart.home.adv.api.bean.room;

import com.calverex.smart.home.adv.api.bean.SceneRuleInRoomBean;

/** A scene of a room card. */
public class RoomSceneItemBean extends RoomItemBean {
    private SceneRuleInRoomBean sceneInRoom;

    public RoomSceneItemBean(int style, SceneRuleInRoomBean sceneInRoom) {
        super(style);
        this.sceneInRoom = sceneInRoom;
    }

    public SceneRuleInRoomBean getSceneInRoom() {
        return sceneInRoom;
    }

    @Override
    public boolean isSameContent(RoomItemBean obj) {
        return BeanUtilsKt.sameContent(this, obj);
    }

    @Override
    public boolean isSameId(RoomItemBean obj) {
        return BeanUtilsKt.sameId(this, obj);
    }
}

package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row with an id (the function or dp it stands for), a title and its place in its group. */
public abstract class NormaItem<T> implements IDisplayableItem<T> {

    /** Where the row sits in its group of rows. */
    public enum LOCATE {
        SINGLE,
        START,
        MIDDLE,
        END
    }

    private String id;
    private String title;
    private LOCATE locate = LOCATE.SINGLE;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }
}

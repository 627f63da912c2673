package com.calverex.smart.home.adv.api.bean.room;

/** The hint row of a room card (for its devices or its scenes), folded open or shut. */
public class RoomHintItemBean extends RoomItemBean {
    private final boolean device;
    private boolean open;
    private String hint;

    public RoomHintItemBean(int style, boolean device, boolean open, String hint) {
        super(style);
        this.device = device;
        this.open = open;
        this.hint = hint;
    }

    public boolean isDevice() {
        return device;
    }

    public boolean isOpen() {
        return open;
    }

    public String getHint() {
        return hint;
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
